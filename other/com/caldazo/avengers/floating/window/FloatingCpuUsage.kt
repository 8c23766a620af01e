/*
 * Builds a floating window that shows overall CPU usage as a number and a running curve. It
 * inflates the same CPU layout as the temperature window and shows the usage indicator instead.
 * onCreateView sets up the curve, shows a first value fetched in a coroutine and registers
 * usageListener for later updates. onDestroy removes that listener. A tap on the click area
 * toggles the control panel, and a delayed post hides the panel after 2.5 seconds.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ResourceIds2
import common.AppScope
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.util.DrawableUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch

class FloatingCpuUsage : FloatingWindow {

    private lateinit var curveView: MathCurveView
    private lateinit var contentView: TextView

    /**
     * The callback also receives per-core frequency, min and max lists, but only the single usage
     * integer is displayed and plotted.
     */
    private val usageListener = object : DeviceManager.CpuUsageCallback {
        override fun onUsageChanged(frequency: List<Long>, mins: List<Long>, maxs: List<Long>, usage: Int) {
            // Shown with toString, so a usage of 42 appears as "42" without the ValueFormatter
            // used for temperature.
            FloatingControls.setText(contentView, usage.toString())
            curveView.addPoint(BigDecimal(usage))
        }
    }

    private fun hideView(viewGroup: View) {
        FloatingControls.setVisible(viewGroup, false)
    }

    private fun toggleView(viewGroup: View, view: View) {
        FloatingControls.setVisible(viewGroup, viewGroup.visibility == View.GONE)
    }

    override fun onCreateView(context: Context): View {
        val view = DrawableUtils.inflate(context, LayoutRes.layoutFloatingCpu)
        view.findViewById<View>(ResourceIds2.usageIndicator).visibility = View.VISIBLE
        view.findViewById<View>(ResourceIds2.tempIndicator).visibility = View.GONE

        // bind data
        contentView = view.findViewById(ResourceIds2.contentText)
        curveView = view.findViewById(ResourceIds2.curveView)
        curveView.visibility = View.VISIBLE
        // The curve's maximum point is set to 100, the same bound the temperature window uses.
        curveView.setMaxPoint(BigDecimal(100))
        curveView.setShowDots(false)
        curveView.setShowAxis(false)
        curveView.setShowSecondary(false)
        curveView.setPrimaryColor(view.resources.getColor(ColorRes.colorCurve))
        curveView.setShadowAlpha(0.25f)

        AppScope.scope.launch {
            FloatingControls.setText(contentView, DeviceManager.fetchCpuUsage().toString())
        }
        FloatingControls.bindUsage(view)

        // bind listeners
        DeviceManager.addCpuUsageListener(usageListener)
        FloatingControls.bindCurve(curveView)

        val controlPanel = view.findViewById<View>(ResourceIds2.controlPanel)
        view.findViewById<View>(ResourceIds2.clickArea).setOnClickListener { toggleView(controlPanel, it) }
        val handler = Handler(Looper.getMainLooper())
        // The 2500 ms delay is counted from view creation, not from the last tap.
        handler.postDelayed({ hideView(controlPanel) }, 2500)
        // ~bind listeners

        return view
    }

    override fun getKey(): String {
        return "key_floating_cpu_usage"
    }

    override fun onDestroy() {
        DeviceManager.removeCpuUsageListener(usageListener)
    }
}
