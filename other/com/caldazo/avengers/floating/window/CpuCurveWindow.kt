/*
 * Draws one usage curve per CPU core in two columns and adds a new point to each curve whenever
 * DeviceManager reports core frequencies. Curves are created in onCreateView and kept in
 * curveViews in creation order. The listener matches its data to curves by that same index. The
 * listener is removed in onDestroyView.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.util.DrawableUtils
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ResourceIds2
import java.math.BigDecimal

class CpuCurveWindow : FloatingWindow {
    private val curveViews = ArrayList<MathCurveView>()
    private val frequencyListener by lazy { CpuFrequencyListener() }

    override fun onCreateView(context: Context): View {
        val view = DrawableUtils.inflate(context, LayoutRes.floatingCpuCurve)
        val left = view.findViewById<LinearLayout>(ResourceIds2.leftContainer)
        val right = view.findViewById<LinearLayout>(ResourceIds2.rightContainer)
        // One curve per core, split over two columns
        var i = 0
        // Each pass adds one curve to each column, so 8 cores take 4 passes. curveViews then
        // alternates left, right, so core 0 is top left and core 1 is top right.
        while (i < DeviceManager.getCpuCount()) {
            left.addView(createCurveView(view))
            right.addView(createCurveView(view))
            i += 2
        }
        FloatingControls.initCpuCurve(view)
        DeviceManager.addCpuListener(frequencyListener)
        return view
    }

    override fun getKey(): String {
        return "key_floating_cpu_curve"
    }

    override fun onDestroyView() {
        DeviceManager.removeCpuListener(frequencyListener)
    }

    private fun createCurveView(parent: View): View {
        val curveViewLayout = DrawableUtils.inflate(parent.context, LayoutRes.floatingCpuCurveItem)
        val curveView = curveViewLayout.findViewById<MathCurveView>(ResourceIds2.cpuCurve)
        curveViews.add(curveView)
        // Curves use a 0 to 100 scale, matching the percent values the listener adds.
        curveView.setMaxPoint(BigDecimal(100))
        curveView.setShowDots(false)
        curveView.setShowAxis(false)
        curveView.setShowSecondary(false)
        curveView.setPrimaryColor(parent.resources.getColor(ColorRes.colorCurve))
        curveView.setShadowAlpha(0.25f)
        return curveViewLayout
    }

    private inner class CpuFrequencyListener : DeviceManager.CpuUsageCallback {
        /**
         * Plots each frequency as a percent of that core's maximum, multiplying in Long before
         * dividing: 1200000 * 100 / 2400000 = 50.
         */
        override fun onFrequencyChanged(frequency: List<Long>, mins: List<Long>, maxs: List<Long>, type: Int) {
            val size = frequency.size
            for (i in 0 until size) {
                // Reported cores beyond the number of curves created are ignored.
                if (i < curveViews.size) {
                    val v = frequency[i] * 100 / maxs[i]
                    curveViews[i].addPoint(BigDecimal(v))
                }
            }
        }
    }
}
