/*
 * Shows CPU temperature in a list row. bind shows the temperature icon and curve, hides the usage
 * icon, and fetches a first reading on the app scope. It then subscribes to CpuInfoManager, so
 * each later temperature change updates the text and appends a curve point, while frequency
 * changes are ignored. bind must run before callbacks arrive because the listener uses boundView,
 * and unbind unsubscribes.
 */
package com.caldazo.boat.presenter

import android.view.View
import app.AppScope
import res.R
import com.caldazo.boat.manager.CpuInfoManager
import list.ListItem
import theme.ThemeManager
import theme.ThemeViews
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.theme.ThemeIcon
import java.math.BigDecimal
import kotlinx.coroutines.launch

class CpuTempPresenter : BasePresenter() {

    private val listener = object: CpuInfoManager.CpuListener {
        override fun onTempChanged(temp: Int) {
            setValue(ThemeManager.formatTemperature(temp))
            boundView.findViewById<MathCurveView>(R.id.math_curve).addPoint(BigDecimal(temp))
        }
        override fun onFreqChanged(freqCurs: List<Int>) {}
    }

    override fun bind(item: ListItem) {
        super.bind(item)

        boundView.findViewById<ThemeIcon>(R.id.usage_icon).visibility = View.GONE
        boundView.findViewById<ThemeIcon>(R.id.temp_icon).visibility = View.VISIBLE
        boundView.findViewById<MathCurveView>(R.id.math_curve).visibility = View.VISIBLE
        // Temperature points are plotted against a fixed ceiling of 100.
        boundView.findViewById<MathCurveView>(R.id.math_curve).setMaxPoint(BigDecimal(100))

        AppScope.scope().launch {
            val temp = CpuInfoManager.getTemperature()
            setValue(ThemeManager.formatTemperature(temp))
        }

        ThemeViews.setupTempView(boundView)
        CpuInfoManager.addListener(listener)
    }

    /**
     * Removing the listener stops further callbacks from writing into this row's view.
     */
    override fun unbind() {
        CpuInfoManager.removeListener(listener)
    }
}
