/*
 * Builds the home screen list. It supplies its layout and a HomeListAdapter, and wires the
 * settings and upgrade menu buttons to start their activities. It then fills the adapter with an
 * ad item, two titled entry sections and an upgrade item, in that order.
 */
package app.navigation

import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import com.caldazo.avengers.setting.SettingFloatingActivity
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.base.BaseListFragment
import com.caldazo.walkr.common.AdConfig
import com.caldazo.walkr.common.CommonItemTypes
import com.caldazo.walkr.common.UpgradeActivity
import com.caldazo.walkr.view.WRecyclerView
import main.HomeItemTypes
import main.HomeListAdapter
import main.UpgradeConfig
import model.ItemData
import util.roundToPixels

class HomeFragment : BaseListFragment() {
    override fun createAdapter(): WRecyclerView.ItemAdapter = HomeListAdapter()

    override fun setupClickListeners() {
        rootView.findViewById<View>(R.id.menu_setting).setOnClickListener {
            openSettings(it)
        }

        rootView.findViewById<View>(R.id.menu_upgrade).setOnClickListener {
            openUpgrade(it)
        }
    }

    override fun getLayoutResId(): Int = R.layout.home_fragment

    /**
     * The whole list is built first and handed to the adapter in a single setData call.
     */
    override fun loadMenuItems() {
        val items = mutableListOf<ItemData>()
        val dp = 16f

        // The dp values 16, 16 and 8 are turned into pixels with the system display metrics and
        // rounded by roundToPixels before going into AdConfig.
        items.add(ItemData(CommonItemTypes.typeAd(), AdConfig(
            2,
            "YOUR_ADMOB_NATIVE_AD_UNIT_ID",
            R.layout.admob_native_ad_dark,
            true,
            roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)),
            0,
            roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)),
            roundToPixels(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics))
        )))

        items.add(ItemData(HomeItemTypes.typeTitle(), getString(R.string.floating_indicator_home_entry)))
        items.add(ItemData(HomeItemTypes.typeHomeEntry()))

        items.add(ItemData(HomeItemTypes.typeTitle(), getString(R.string.floating_indicator_home_app)))
        items.add(ItemData(HomeItemTypes.typeHomeApp()))

        items.add(ItemData(CommonItemTypes.typeUpgrade(), UpgradeConfig.upgradeItem()))

        adapter.setData(items)
    }

    private fun openSettings(view: View) {
        // Started from the fragment; the clicked view's context is only used to build the intent.
        Intent(view.context, SettingFloatingActivity::class.java).apply {
            startActivity(this)
        }
    }

    private fun openUpgrade(view: View) {
        val intent = Intent(view.context, UpgradeActivity::class.java)
        // The upgrade screen receives its model under the upgrade_model extra key.
        intent.putExtra("upgrade_model", UpgradeConfig.upgradeModel())
        startActivity(intent)
    }
}
