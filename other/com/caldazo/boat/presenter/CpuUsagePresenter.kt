/*
 * Shows CPU usage in a list row, mirroring the temperature presenter with the icon visibilities
 * swapped. bind fetches an initial usage value on the app scope, sets up the usage view, and
 * subscribes to CpuInfoManager. Temperature callbacks are ignored. Each frequency change triggers
 * a fresh usage read that updates the text and appends a curve point. unbind removes the listener.
 */
package com.caldazo.boat.presenter

import android.view.View
import app.AppScope
import res.R
import com.caldazo.boat.manager.CpuInfoManager
import list.ListItem
import theme.ThemeViews
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.theme.ThemeIcon
import java.math.BigDecimal
import kotlinx.coroutines.launch

class CpuUsagePresenter : BasePresenter() {

    private val cpuListener = object: CpuInfoManager.CpuListener {
        override fun onTempChanged(temp: Int) {}
        // A frequency change serves only as the refresh signal. Usage itself is re-read in a
        // coroutine rather than taken from the callback's list.
        override fun onFreqChanged(freqCurs: List<Int>) {
            AppScope.scope().launch {
                val usage = CpuInfoManager.getUsage()
                setValue(usage.toString())
                // The point is drawn against the ceiling of 100 set in bind.
                boundView.findViewById<MathCurveView>(R.id.math_curve).addPoint(BigDecimal(usage))
            }
        }
    }

    override fun bind(item: ListItem) {
        super.bind(item)

        boundView.findViewById<ThemeIcon>(R.id.usage_icon).visibility = View.VISIBLE
        boundView.findViewById<ThemeIcon>(R.id.temp_icon).visibility = View.GONE
        boundView.findViewById<MathCurveView>(R.id.math_curve).visibility = View.VISIBLE
        boundView.findViewById<MathCurveView>(R.id.math_curve).setMaxPoint(BigDecimal(100))

        AppScope.scope().launch {
            val usage = CpuInfoManager.getUsage()
            setValue(usage.toString())
        }

        ThemeViews.setupUsageView(boundView)
        CpuInfoManager.addListener(cpuListener)
    }

    override fun unbind() {
        CpuInfoManager.removeListener(cpuListener)
    }

}
