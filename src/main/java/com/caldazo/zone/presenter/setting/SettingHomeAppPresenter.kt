/*
 * Drives a settings row with eight app slots and lets the user assign an app from
 * AppHelper.getAppInfos() to each. Tapping a slot opens a selection dialog with a leading none
 * row. Tapping a row passes the slot number and package name to the shared AppListViewModel, then
 * closes the dialog shortly after. The row and every dialog row observe the same per-slot
 * LiveData. A pick therefore redraws the slot icon here and on any floating window view found for
 * targetClass, and moves the check mark in the open dialog. An empty package name marks a slot as
 * unassigned.
 */
package com.caldazo.zone.presenter.setting

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.caldazo.avengers.floating.FloatingManager as PluginManager
import com.caldazo.boat.presenter.BasePresenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.AppHelper
import com.caldazo.walkr.view.RoundImageView
import com.caldazo.walkr.view.WRecyclerView
import util.ViewHelper
import adapter.AppListAdapter
import viewmodel.AppListViewModel
import dialog.AppSelectDialog
import kotlinx.coroutines.launch
import model.ItemData as ListItem
import com.caldazo.walkr.presenter.Presenter as BaseItemViewHolder
import com.caldazo.floating.apps.assistive.touch.R
import widget.AppPanelFragment

class SettingHomeAppPresenter : BasePresenter() {

    /**
     * All eight slot views share this listener, and the slot is known only from the view's tag.
     * The tag must be a String holding an integer, or the cast or toInt throws. A fresh dialog,
     * adapter and item list are built on every tap.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        val number = (view.tag as String).toInt()

        val dialog = AppSelectDialog(host.context(), R.style.STYLE_BOAT_TRANS_PANEL)

        val rv = dialog.findViewById<WRecyclerView>(R.id.id_app_select_recycler)
        val adapter = AppListAdapter()
        rv.adapter = adapter

        val viewModel = host.getViewModel(AppListViewModel::class.java)
        // The rows are filled in a coroutine on the view model's scope. dialog.show() below is
        // called before the launched block sets the rows.
        viewModel.viewModelScope.launch {
            val items = arrayListOf<ListItem>()
            // The first row carries a null app, which the holder draws as the none choice and
            // treats as an empty package name. Every row uses item type 1030 and shares the same
            // slot number, view model and dialog.
            items.add(ListItem(1030, AppItemModel(null, number, viewModel, dialog)))
            val list = AppHelper.getAppInfos()
            for (app in list) {
                items.add(ListItem(1030, AppItemModel(app, number, viewModel, dialog)))
            }
            adapter.setItems(items)
        }

        dialog.show()
    }

    override fun bind(item: ListItem) {
        super.bind(item)

        view.findViewById<ThemeTextView>(R.id.id_item_title).setText(R.string.setting_app_location)
        view.findViewById<ThemeTextView>(R.id.id_item_summary).setText(R.string.setting_app_location_desc)
        view.findViewById<ThemeIcon>(R.id.id_item_icon).setImageResId(R.drawable.ic_app)
        view.findViewById<View>(R.id.id_switch).visibility = View.GONE
        view.findViewById<View>(R.id.id_arrow).visibility = View.VISIBLE

        // The slot views must carry tags whose numbers match the ones the dialog rows later pass
        // to pickApp.
        view.findViewById<View>(R.id.id_slot_1).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_2).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_3).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_4).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_5).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_6).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_7).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.id_slot_8).setOnClickListener(clickListener)

        val viewModel = host.getViewModel(AppListViewModel::class.java)
        // The observers route slot1 through slot8 to onAppPicked1 through onAppPicked8 in order,
        // so each slot LiveData redraws only its own icons.
        host.observe(viewModel.slot1()) { onAppPicked1(it) }
        host.observe(viewModel.slot2()) { onAppPicked2(it) }
        host.observe(viewModel.slot3()) { onAppPicked3(it) }
        host.observe(viewModel.slot4()) { onAppPicked4(it) }
        host.observe(viewModel.slot5()) { onAppPicked5(it) }
        host.observe(viewModel.slot6()) { onAppPicked6(it) }
        host.observe(viewModel.slot7()) { onAppPicked7(it) }
        host.observe(viewModel.slot8()) { onAppPicked8(it) }
    }

    /**
     * Releases the floating window view found for targetClass, when one exists, and then this
     * row's own view.
     */
    override fun onRecycle() {
        PluginManager.findWindowView(targetClass)?.let { ViewHelper.release(it) }
        ViewHelper.release(view)
    }

    /**
     * Reads state from the same AppListViewModel that the slots and dialog rows share.
     */
    override val stateLiveData: LiveData<Boolean>
        get() = host.getViewModel(AppListViewModel::class.java).stateLiveData
    override val targetClass: Class<*>?
        get() = AppPanelFragment::class.java

    /**
     * Redraws one slot from its four view ids. With an empty pkgName, it clears the app and home
     * icons, shows the add overlay and sets the empty inner circle. With a non-empty name, it
     * loads the icon once through AppHelper.getAppIcon and puts it in both image views.
     */
    private fun updateIcon(pkgName: String, appIconId: Int, overlayAddId: Int, homeIconId: Int, innerCircleId: Int) {
        host.getViewModel(AppListViewModel::class.java).viewModelScope.launch {
            // Stays null in the empty case, so the floating view below gets the same cleared
            // state.
            var drawable: Drawable? = null
            if (pkgName.isEmpty()) {
                view.findViewById<RoundImageView>(appIconId).setImageDrawable(null)
                view.findViewById<RoundImageView>(homeIconId).setImageDrawable(null)
                view.findViewById<View>(overlayAddId).visibility = View.VISIBLE
                view.findViewById<ThemeIcon>(innerCircleId).setImageResId(R.drawable.inner_circle_none)
            } else {
                drawable = AppHelper.getAppIcon(pkgName)
                view.findViewById<RoundImageView>(appIconId).setImageDrawable(drawable)
                view.findViewById<RoundImageView>(homeIconId).setImageDrawable(drawable)
                view.findViewById<View>(overlayAddId).visibility = View.INVISIBLE
                view.findViewById<ThemeIcon>(innerCircleId).setImageResId(R.drawable.inner_circle)
            }

            // Mirror the icon onto the plugin view when there is one.
            val plugin = PluginManager.findWindowView(targetClass)
            // Only the floating view's app icon and add overlay are updated here, not its home
            // icon or inner circle. Its overlay is chosen by whether the drawable is null, not by
            // whether the name is empty.
            plugin?.apply {
                this.findViewById<RoundImageView>(appIconId).setImageDrawable(drawable)
                if (drawable == null) {
                    this.findViewById<View>(overlayAddId).visibility = View.VISIBLE
                } else {
                    this.findViewById<View>(overlayAddId).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Each slot has one such wrapper passing its four ids. A new slot needs new ids, a wrapper, a
     * listener in bind and an observer.
     */
    private fun onAppPicked1(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_1, R.id.id_app_add_1, R.id.id_home_icon_1, R.id.id_home_inner_circle_1)

    private fun onAppPicked2(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_2, R.id.id_app_add_2, R.id.id_home_icon_2, R.id.id_home_inner_circle_2)

    private fun onAppPicked3(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_3, R.id.id_app_add_3, R.id.id_home_icon_3, R.id.id_home_inner_circle_3)

    private fun onAppPicked4(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_4, R.id.id_app_add_4, R.id.id_home_icon_4, R.id.id_home_inner_circle_4)

    private fun onAppPicked5(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_5, R.id.id_app_add_5, R.id.id_home_icon_5, R.id.id_home_inner_circle_5)

    private fun onAppPicked6(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_6, R.id.id_app_add_6, R.id.id_home_icon_6, R.id.id_home_inner_circle_6)

    private fun onAppPicked7(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_7, R.id.id_app_add_7, R.id.id_home_icon_7, R.id.id_home_inner_circle_7)

    private fun onAppPicked8(pkgName: String) = updateIcon(pkgName, R.id.id_app_icon_8, R.id.id_app_add_8, R.id.id_home_icon_8, R.id.id_home_inner_circle_8)

    companion object {

        // Draws one row of the selection dialog and keeps its check mark in step with the slot the
        // dialog was opened for.
        class AppItemViewHolder : BaseItemViewHolder() {
            override fun bind(model: ListItem) {
                val itemModel = model.value as AppItemModel
                // A null app is the none row: the icon is hidden, a placeholder is shown, and the
                // name comes from a string resource. Otherwise the icon and name come from the app
                // info through the binder.
                if (itemModel.appInfo == null) {
                    itemView.also {
                        it.findViewById<View>(R.id.id_app_item_icon).visibility = View.INVISIBLE
                        it.findViewById<View>(R.id.id_app_none).visibility = View.VISIBLE
                        it.findViewById<ThemeTextView>(R.id.id_item_name).setText(R.string.menu_none)
                    }
                } else {
                    itemView.also {
                        it.findViewById<View>(R.id.id_app_item_icon).visibility = View.VISIBLE
                        it.findViewById<View>(R.id.id_app_none).visibility = View.INVISIBLE
                    }
                    binder.view(R.id.id_app_item_icon).setDrawable(itemModel.appInfo.icon)
                    binder.view(R.id.id_item_name).text(itemModel.appInfo.name)
                }

                // The none row compares as the empty string, the same value that updateIcon treats
                // as an unassigned slot.
                val pkgName = if (itemModel.appInfo == null) "" else itemModel.appInfo.pkgName
                itemView.setOnClickListener { onItemClick(itemModel, pkgName, it) }

                // The number is parsed from the slot view's tag; 5 has no slot.
                when (itemModel.number) {
                    // Numbers 1 to 4 observe slot1 to slot4, while 6 to 9 observe slot5 to slot8,
                    // so number 7 follows slot6. Any other number attaches no observer, and that
                    // row's check mark is never set by this code.
                    1 -> owner.observe(itemModel.viewModel.slot1()) { onSlot1Changed(pkgName, it) }
                    2 -> owner.observe(itemModel.viewModel.slot2()) { onSlot2Changed(pkgName, it) }
                    3 -> owner.observe(itemModel.viewModel.slot3()) { onSlot3Changed(pkgName, it) }
                    4 -> owner.observe(itemModel.viewModel.slot4()) { onSlot4Changed(pkgName, it) }
                    6 -> owner.observe(itemModel.viewModel.slot5()) { onSlot5Changed(pkgName, it) }
                    7 -> owner.observe(itemModel.viewModel.slot6()) { onSlot6Changed(pkgName, it) }
                    8 -> owner.observe(itemModel.viewModel.slot7()) { onSlot7Changed(pkgName, it) }
                    9 -> owner.observe(itemModel.viewModel.slot8()) { onSlot8Changed(pkgName, it) }
                }
            }

            /**
             * Every slot handler forwards to updateColorMode with its arguments swapped into
             * (picked, pkgName) order.
             */
            private fun onSlot1Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot2Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot3Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot4Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot5Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot6Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot7Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            private fun onSlot8Changed(pkgName: String, picked: String) = updateColorMode(picked, pkgName)

            /**
             * Marks the row as chosen when the slot's current package equals this row's. A match
             * sets colour mode 2 and shows the check. Anything else sets mode 5 and removes the
             * check from layout.
             */
            private fun updateColorMode(picked: String, pkgName: String) {
                if (picked == pkgName) {
                    itemView.findViewById<ThemeTextView>(R.id.id_item_name).colorMode = 2
                    itemView.findViewById<View>(R.id.id_app_checked).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ThemeTextView>(R.id.id_item_name).colorMode = 5
                    itemView.findViewById<View>(R.id.id_app_checked).visibility = View.GONE
                }
            }

            companion object {
                /**
                 * Records the pick under the row's own number. It then dismisses the dialog
                 * through a post on the tapped view 500 ms later, so the dialog stays on screen
                 * for half a second after the pick.
                 */
                private fun onItemClick(itemModel: AppItemModel, pkgName: String, view: View) {
                    itemModel.viewModel.pickApp(itemModel.number, pkgName)
                    view.postDelayed({ dismissDialog(itemModel) }, 500)
                }

                private fun dismissDialog(itemModel: AppItemModel) = itemModel.dialog.dismiss()
            }

        }

        // There is one model per dialog row. appInfo is null only for the leading none row, and
        // number is the tag value of the slot that opened the dialog.
        data class AppItemModel(val appInfo: AppHelper.AppInfo?, val number: Int, val viewModel: AppListViewModel, val dialog: AppSelectDialog)
    }

}
