/*
 * Shows CPU usage, used-RAM rate and battery level for a bound list item and keeps them current.
 * bind fills all three values once in a coroutine from AppScopes, applies the monitor theme, then
 * registers one listener with each manager. Each listener refreshes only its own value in the
 * current view. unbind removes the same three listener instances, so calls to bind and unbind are
 * expected to come in pairs.
 */
package com.caldazo.boat.presenter

import com.caldazo.boat.R
import com.caldazo.boat.manager.BatInfoManager
import com.caldazo.boat.manager.CpuInfoManager
import com.caldazo.boat.manager.MemInfoManager
import com.caldazo.walkr.theme.ThemeTextView
import scope.AppScopes
import theme.ThemeBinder
import theme.ThemeManager
import kotlinx.coroutines.launch
import info.BatteryInfo
import model.ListItem

class MonitorPresenter : BasePresenter() {

    /**
     * Temperature callbacks do nothing, so the CPU value changes only on frequency updates.
     */
    private val cpuListener = object : CpuInfoManager.CpuListener {
        override fun onTempChanged(temp: Int) {}

        // Each frequency update brings a fresh usage reading.
        override fun onFreqChanged(freqCurs: List<Int>) {
            AppScopes.scope().launch {
                setValue(ThemeManager.formatUsage(CpuInfoManager.getCpuUsage()))
            }
        }
    }

    private val memListener = object : MemInfoManager.MemoryListener {
        // The totalMem argument is not used; the text shows the manager's current used-RAM rate
        // instead.
        override fun onRamChanged(totalMem: Long) {
            AppScopes.scope().launch {
                view.findViewById<ThemeTextView>(R.id.ramText).
                        setText(MemInfoManager.getCurrentUsedRamRate().toString())
            }
        }
    }

    private val batteryListener = object : BatInfoManager.BatteryListener {
        override fun onChanged(batInfo: BatteryInfo) {
            // Unlike the other two listeners, this one sets the text directly without launching a
            // coroutine, and it reads the level from the manager rather than from batInfo.
            view.findViewById<ThemeTextView>(R.id.batteryText).
                    setText(BatInfoManager.getBatteryInfo().level().toString())
        }
    }

    override fun bind(item: ListItem) {
        super.bind(item)
        AppScopes.scope().launch {
            setValue(ThemeManager.formatUsage(CpuInfoManager.getCpuUsage()))
            view.findViewById<ThemeTextView>(R.id.ramText).
                    setText(MemInfoManager.getCurrentUsedRamRate().toString())
            view.findViewById<ThemeTextView>(R.id.batteryText).
                    setText(BatInfoManager.getBatteryInfo().level().toString())
        }

        ThemeBinder.bindMonitorTheme(view)

        CpuInfoManager.addListener(cpuListener)
        MemInfoManager.addListener(memListener)
        BatInfoManager.addListener(batteryListener)
    }

    /**
     * Removes the exact objects added in bind, so this presenter stops getting updates from all
     * three managers.
     */
    override fun unbind() {
        CpuInfoManager.removeListener(cpuListener)
        MemInfoManager.removeListener(memListener)
        BatInfoManager.removeListener(batteryListener)
    }
}
