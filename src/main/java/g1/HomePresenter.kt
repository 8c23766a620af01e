/*
 * Binds an ad row from its AdConfig: the root's margin params take the config's four margins, and
 * only an autoLoad config sends its unit id through AdEvents to every listener.
 */
package g1

import android.view.ViewGroup
import com.caldazo.walkr.common.AdConfig
import com.caldazo.walkr.presenter.Presenter
import i1.AdEvents
import model.ItemData

/**
 * The ad row: takes its margins from the AdConfig and asks for an ad by its unit id.
 */
class HomePresenter : Presenter() {
    override fun bind(data: ItemData?) {
        // A null item, or a value that is not an AdConfig, fails this cast with an exception.
        val config = data?.value as AdConfig
        (root().layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom)
        if (config.autoLoad) AdEvents.loadAd(config.unitId)
    }
}
