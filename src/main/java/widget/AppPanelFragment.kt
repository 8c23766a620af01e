/*
 * Inflates the floating panel and binds it once through a HomeAppPresenter attached to a Host for
 * the context; the item is a bare ItemData of type 0 with no value. The root is kept only so
 * release can stop its animations and drop it.
 */
package widget

import android.content.Context
import android.view.View
import com.caldazo.avengers.floating.window.FloatingWindow
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.presenter.Host
import com.caldazo.walkr.util.DrawableUtils
import com.caldazo.zone.presenter.floating.HomeAppPresenter
import model.ItemData
import util.ViewHelper

/**
 * The floating app panel, bound by HomeAppPresenter.
 */
class AppPanelFragment : FloatingWindow {
    private var view: View? = null

    override fun getKey() = "key_floating_home_app"

    override fun createView(context: Context): View {
        val root = DrawableUtils.inflate(context, R.layout.floating_app_panel)
        HomeAppPresenter().apply {
            attach(Host.of(context), root)
            bind(ItemData(0))
        }
        view = root
        return root
    }

    override fun release() {
        view?.let { ViewHelper.release(it) }
        view = null
    }
}
