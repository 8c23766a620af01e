/*
 * Maps each home-list view type to a row layout and to the presenter that binds it. Ad and upgrade
 * types come from CommonItemTypes, the rest from HomeItemTypes. Both when blocks must name the
 * same types, because a type that only one block knows throws IllegalArgumentException from the
 * other.
 */
package main

import android.widget.TextView
import app.device.DeviceSwitchPresenter
import app.device.UpgradePresenter
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.common.CommonItemTypes
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.view.WRecyclerView
import com.caldazo.zone.ZoneApp
import com.caldazo.zone.presenter.setting.SettingHomeAppPresenter
import model.ItemData

/**
 * The home list's rows by type.
 */
class HomeListAdapter : WRecyclerView.ItemAdapter() {
    override fun getLayoutId(viewType: Int) = when (viewType) {
        CommonItemTypes.typeAd() -> R.layout.admob_native_ad_dark
        HomeItemTypes.typeTitle() -> R.layout.item_title
        HomeItemTypes.typeHomeEntry() -> R.layout.item_setting
        HomeItemTypes.typeHomeApp() -> R.layout.item_home_app
        CommonItemTypes.typeUpgrade() -> R.layout.item_upgrade
        else -> throw IllegalArgumentException("no row for type $viewType")
    }

    override fun createPresenter(viewType: Int): Presenter = when (viewType) {
        CommonItemTypes.typeAd() -> ZoneApp.instance.createPresenter()
        HomeItemTypes.typeTitle() -> TitlePresenter()
        // The home-entry row is the row whose switch shows or hides the floating home entry.
        HomeItemTypes.typeHomeEntry() -> DeviceSwitchPresenter()
        HomeItemTypes.typeHomeApp() -> SettingHomeAppPresenter()
        CommonItemTypes.typeUpgrade() -> UpgradePresenter()
        else -> throw IllegalArgumentException("no presenter for type $viewType")
    }

    /** A section title: the row shows the item's string. */
    private class TitlePresenter : Presenter() {
        /**
         * The item's value must be a String and the row's root a TextView; otherwise a cast
         * throws.
         */
        override fun bind(data: ItemData?) {
            (root() as TextView).text = data?.value as String
        }
    }
}
