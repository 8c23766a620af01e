/*
 * Shows the battery temperature as formatted text. It is filled once from DeviceManager at
 * creation and then rewritten by the listener on every battery change, until onDestroyView
 * unregisters it.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.view.View
import android.widget.TextView
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.util.DrawableUtils
import common.ValueFormatter
import app.res.LayoutRes
import app.res.ResourceIds2

class BatteryTempWindow : FloatingWindow {

    private lateinit var view: View
    private lateinit var contentView: TextView

    /**
     * Made lazily once per window, so the object removed in onDestroyView is the one added in
     * onCreateView.
     */
    private val batteryTempListener by lazy { BatteryTempListener() }

    override fun onCreateView(context: Context): View {
        view = DrawableUtils.inflate(context, LayoutRes.floatingBatteryTemp)
        contentView = view.findViewById(ResourceIds2.content)
        FloatingControls.updateText(contentView, ValueFormatter.formatTemperature(DeviceManager.getBatteryTemperature()))
        FloatingControls.initBatteryTemp(view)
        DeviceManager.addBatteryListener(batteryTempListener)
        return view
    }

    override fun getKey(): String {
        return "key_floating_battery_temp"
    }

    override fun onDestroyView() {
        DeviceManager.removeBatteryListener(batteryTempListener)
    }

    private inner class BatteryTempListener : DeviceManager.BatteryListener {
        override fun onBatteryChanged(battery: DeviceManager.BatteryInfo) {
            // Uses the temperature carried in the change event instead of asking DeviceManager
            // again.
            FloatingControls.updateText(contentView, ValueFormatter.formatTemperature(battery.getTemperature()))
        }
    }
}
