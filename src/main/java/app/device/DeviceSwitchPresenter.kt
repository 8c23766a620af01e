/*
 * Binds a fixed settings row whose switch reflects a stored disabled flag. The switch is shown as
 * checked when AppScope reports the option as not disabled. A click writes the inverse of the
 * switch's new checked state back through DeviceManager, so the displayed state and the stored
 * flag stay opposite.
 */
package app.device

import android.view.View
import android.widget.CompoundButton
import app.config.AppScope
import model.ItemData
import app.res.ResourceIds
import app.res.StringRes
import app.res.ViewIds
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.theme.ThemeTextView

class DeviceSwitchPresenter : Presenter() {

    /**
     * Created once per presenter, so every bind attaches the same listener instance.
     */
    private val clickListener = View.OnClickListener { onSwitchClicked(it) }

    override fun bind(data: ItemData?) {
        root().findViewById<ThemeIcon>(ViewIds.itemIcon).setImageResId(ResourceIds.icDeviceSwitch)
        root().findViewById<ThemeTextView>(ViewIds.itemTitle).setText(StringRes.deviceSwitchTitle)
        root().findViewById<ThemeTextView>(ViewIds.itemContent).setText(StringRes.deviceSwitchContent)
        root().findViewById<ThemeSwitch>(ViewIds.itemSwitch).apply {
            setOnClickListener(clickListener)
            // The switch shows the inverse of the stored disabled flag
            isChecked = !AppScope.isOptionDisabled()
        }
    }

    private fun onSwitchClicked(v: View) {
        // CompoundButton toggles its checked state before the click listener runs. For example,
        // turning the switch on gives isChecked true and stores disabled as false. The cast
        // requires the clicked view to be a CompoundButton.
        DeviceManager.setOptionDisabled(!(v as CompoundButton).isChecked, v.context)
    }

}
