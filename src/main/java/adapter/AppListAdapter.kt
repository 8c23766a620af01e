/*
 * Fills the app picker list with rows. Every row inflates item_app and gets a new
 * AppItemViewHolder presenter whatever its view type, and setItems replaces the whole list.
 */
package adapter

import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.view.WRecyclerView
import com.caldazo.zone.presenter.setting.SettingHomeAppPresenter
import model.ItemData

/**
 * The app picker's rows (type 1030), each bound by AppItemViewHolder.
 */
class AppListAdapter : WRecyclerView.ItemAdapter() {
    fun setItems(items: List<ItemData>) = setData(items)

    override fun getLayoutId(viewType: Int) = R.layout.item_app

    override fun createPresenter(viewType: Int): Presenter = SettingHomeAppPresenter.Companion.AppItemViewHolder()
}
