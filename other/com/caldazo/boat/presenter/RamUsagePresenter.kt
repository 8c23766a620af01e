/*
 * Shows RAM usage as a whole percentage and plots used RAM on a curve chart. bind computes the
 * percentage once in a coroutine, applies the RAM theme and registers a memory listener. Each
 * later RAM change recomputes the percentage and appends a point to the chart. unbind removes that
 * listener.
 */
package com.caldazo.boat.presenter

import android.view.View
import com.caldazo.boat.R
import com.caldazo.boat.manager.MemInfoManager
import com.caldazo.walkr.math.MathCurveView
import scope.AppScopes
import theme.ThemeBinder
import kotlinx.coroutines.launch
import model.ListItem
import java.math.BigDecimal

class RamUsagePresenter : BasePresenter() {

    private val memoryListener = object : MemInfoManager.MemoryListener {
        override fun onRamChanged(totalMem: Long) {
            AppScopes.scope().launch {
                val totalRam = MemInfoManager.getCurrentTotalRam()
                // Used RAM is total minus available. For example, total 8000 and available 2000
                // give 6000, and 6000 / 8000 * 100 = 75, shown as "75". toInt truncates rather
                // than rounds.
                val currentRam = totalRam - MemInfoManager.getCurrentAvailRam()
                setValue(((currentRam.toFloat() / totalRam) * 100).toInt().toString())
                val ramEffectView = view.findViewById<MathCurveView>(R.id.ramChart)
                // The chart is first shown on the first update after it is hidden. Only then is
                // its maximum set, to the total RAM read at that moment.
                if (ramEffectView.visibility != View.VISIBLE) {
                    ramEffectView.visibility = View.VISIBLE
                    ramEffectView.setMaxPoint(BigDecimal(totalRam))
                }
                ramEffectView.addPoint(BigDecimal(currentRam))
            }
        }
    }

    override fun bind(item: ListItem) {
        super.bind(item)
        AppScopes.scope().launch {
            val totalRam = MemInfoManager.getCurrentTotalRam()
            val currentRam = totalRam - MemInfoManager.getCurrentAvailRam()
            setValue(((currentRam.toFloat() / totalRam) * 100).toInt().toString())
        }

        ThemeBinder.bindRamTheme(view)

        MemInfoManager.addListener(memoryListener)
    }

    override fun unbind() {
        MemInfoManager.removeListener(memoryListener)
    }
}
