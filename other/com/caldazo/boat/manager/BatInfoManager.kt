/*
 * Holds the latest battery snapshot and pushes each new one to registered listeners. The system
 * battery-changed broadcast reaches the receiver, which parses the intent into a fresh
 * BatteryInfo, replaces batteryInfo, then calls each listener in the order it was added. It
 * neither overrides tick nor calls start, so updates come only from that broadcast.
 */
package com.caldazo.boat.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.caldazo.walkr.theme.ThemeManager
import model.BatteryInfo

object BatInfoManager: BaseManager() {

    var batteryInfo: BatteryInfo = BatteryInfo()
    private val listeners: MutableList<BatteryListener> = mutableListOf()

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                batteryInfo = parseIntent(intent)
                for (listener in listeners) {
                    listener.onChanged(batteryInfo)
                }
            }
        }
    }

    init {
        // Registered on first use; the sticky broadcast gives the current state at once.
        ThemeManager.instance.context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    private fun parseIntent(intent: Intent): BatteryInfo {
        val info = BatteryInfo()
        info.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        info.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
        info.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
        info.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
        info.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        info.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        // The extra is in tenths of a degree Celsius; integer division truncates, so 287 becomes
        // 28.
        info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
        // Gives a fraction, not a percentage: level 45 over scale 100 is 0.45. Because this is
        // float division, a missing scale (default 0) yields Infinity, or NaN when level is also
        // 0, rather than throwing.
        info.percent = info.level.toFloat() / info.scale
        return info
    }

    fun addListener(batteryListener: BatteryListener) {
        // Duplicates are skipped so a listener is notified only once per broadcast.
        if (!listeners.contains(batteryListener)) {
            listeners.add(batteryListener)
        }
    }

    fun removeListener(batteryListener: BatteryListener) {
        if (listeners.contains(batteryListener)) {
            listeners.remove(batteryListener)
        }
    }

    interface BatteryListener {
        fun onChanged(info: BatteryInfo)
    }

}
