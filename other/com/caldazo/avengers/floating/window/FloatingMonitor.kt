/*
 * Builds a floating window that shows temperature, RAM usage and battery level as three text
 * labels, with no curve or control panel. onCreateView binds the labels, fills all three once in a
 * single coroutine and then registers one DeviceManager listener per label. Each listener writes
 * only to its own label. onDestroy removes all three listeners, matching each add.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.view.View
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds2
import common.AppScope
import common.ValueFormatter
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.util.DrawableUtils
import kotlinx.coroutines.launch

class FloatingMonitor : FloatingWindow {

    private lateinit var contentView: TextView
    private lateinit var textRam: TextView
    private lateinit var textBat: TextView

    private val contentListener = object : DeviceManager.TemperatureListener {
        override fun update(temperature: Int) {
            FloatingControls.setText(contentView, ValueFormatter.format(temperature))
        }
    }
    /**
     * Ignores the total, free, used and percent arguments and queries getRamUsage() again, so the
     * label always shows that call's value.
     */
    private val ramListener = object : DeviceManager.MemoryListener {
        override fun onMemoryChanged(total: Long, free: Long, used: Long, percent: Long) {
            textRam.text = DeviceManager.getRamUsage().toString()
        }
    }
    private val batteryListener = object : DeviceManager.BatteryListener {
        override fun onBatteryChanged(battery: DeviceManager.BatteryInfo) {
            // The battery level is shown as its plain toString form.
            textBat.text = battery.level.toString()
        }
    }

    override fun onCreateView(context: Context): View {
        val view = DrawableUtils.inflate(context, LayoutRes.layoutFloatingMonitor)
        // bind data
        contentView = view.findViewById(ResourceIds2.contentText)
        textRam = view.findViewById(ResourceIds2.ramText)
        textBat = view.findViewById(ResourceIds2.batteryText)
        // Fills temperature, then RAM, then battery in one coroutine, using the same calls the
        // listeners use.
        AppScope.scope.launch {
            FloatingControls.setText(contentView, ValueFormatter.format(DeviceManager.fetchTemperature()))
            textRam.text = DeviceManager.getRamUsage().toString()
            textBat.text = DeviceManager.getBatteryLevel().toString()
        }
        FloatingControls.bindMonitor(view)

        // bind listeners
        DeviceManager.addTemperatureListener(contentListener)
        DeviceManager.addMemoryListener(ramListener)
        DeviceManager.addBatteryListener(batteryListener)
        return view
    }

    override fun getKey(): String {
        return "key_floating_monitor"
    }

    override fun onDestroy() {
        // Each removal passes the same field instance that was added, so all three subscriptions
        // end together.
        DeviceManager.removeTemperatureListener(contentListener)
        DeviceManager.removeMemoryListener(ramListener)
        DeviceManager.removeBatteryListener(batteryListener)
    }
}
