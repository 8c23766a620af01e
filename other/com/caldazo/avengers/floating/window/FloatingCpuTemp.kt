/*
 * Builds a floating window that shows CPU temperature as text and as a running curve. onCreateView
 * inflates the CPU layout, which is shared with the usage window, and switches it to the
 * temperature indicator. It then configures the curve, fills the text once from a coroutine and
 * registers tempListener, which pushes every later reading into both the label and the curve.
 * onDestroy unregisters that same listener instance. A click area toggles a control panel, and the
 * panel is scheduled to hide 2.5 seconds after creation.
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
import common.ValueFormatter
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.util.DrawableUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch

class FloatingCpuTemp : FloatingWindow {

    private lateinit var curveView: MathCurveView
    private lateinit var contentView: TextView

    /**
     * Held in a field so onDestroy removes the exact instance that was added. Each reading updates
     * the label and appends one point to the curve.
     */
    private val tempListener = object : DeviceManager.TemperatureListener {
        override fun update(temperature: Int) {
            FloatingControls.setText(contentView, ValueFormatter.format(temperature))
            curveView.addPoint(BigDecimal(temperature))
        }
    }

    private fun hideView(viewGroup: View) {
        FloatingControls.setVisible(viewGroup, false)
    }

    private fun toggleView(viewGroup: View, view: View) {
        // Asks for visible only when the panel is currently GONE, so a tap shows a hidden panel
        // and hides a visible or INVISIBLE one.
        FloatingControls.setVisible(viewGroup, viewGroup.visibility == View.GONE)
    }

    override fun onCreateView(context: Context): View {
        val view = DrawableUtils.inflate(context, LayoutRes.layoutFloatingCpu)

        // The usage window inflates the same layout, so each window picks which indicator is
        // visible.
        view.findViewById<View>(ResourceIds2.usageIndicator).visibility = View.GONE
        view.findViewById<View>(ResourceIds2.tempIndicator).visibility = View.VISIBLE

        // bind data
        contentView = view.findViewById(ResourceIds2.contentText)
        curveView = view.findViewById(ResourceIds2.curveView)
        curveView.visibility = View.VISIBLE
        curveView.setMaxPoint(BigDecimal(100))
        curveView.setShowDots(false)
        curveView.setShowAxis(false)
        curveView.setShowSecondary(false)
        curveView.setPrimaryColor(view.resources.getColor(ColorRes.colorCurve))
        curveView.setShadowAlpha(0.25f)

        // The first reading is fetched asynchronously. The label keeps whatever text the layout
        // gives it until the result or a listener update arrives.
        AppScope.scope.launch {
            FloatingControls.setText(contentView, ValueFormatter.format(DeviceManager.fetchTemperature()))
        }
        FloatingControls.bindTemp(view)

        // bind listeners
        DeviceManager.addTemperatureListener(tempListener)
        FloatingControls.bindCurve(curveView)

        val controlPanel = view.findViewById<View>(ResourceIds2.controlPanel)
        view.findViewById<View>(ResourceIds2.clickArea).setOnClickListener { toggleView(controlPanel, it) }
        val handler = Handler(Looper.getMainLooper())
        // Hides the control panel once, 2500 ms after the view is created, whatever its state is
        // at that time.
        handler.postDelayed({ hideView(controlPanel) }, 2500)
        // ~bind listeners

        return view
    }

    override fun getKey(): String {
        return "key_floating_cpu_temp"
    }

    override fun onDestroy() {
        // Unregisters the listener so new readings stop reaching this window's views.
        DeviceManager.removeTemperatureListener(tempListener)
    }
}
