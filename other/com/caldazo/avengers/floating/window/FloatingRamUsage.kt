/*
 * Shows RAM use as a percent, both as text and as a curve. It is filled once at creation, then
 * updated by a memory listener until onDestroyView removes it. A button row, toggled by the more
 * view, is hidden 2.5 seconds after the window is created.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.util.DrawableUtils
import common.AppScope
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ResourceIds2
import java.math.BigDecimal

class FloatingRamUsage : FloatingWindow {

    private lateinit var contentView: TextView
    private lateinit var curveView: MathCurveView

    /**
     * Made lazily once, so the same instance is added and later removed.
     */
    private val ramListener by lazy { RamUsageListener() }

    override fun onCreateView(context: Context): View {
        val window = DrawableUtils.inflate(context, LayoutRes.floatingRamUsage)
        contentView = window.findViewById(ResourceIds2.content)
        curveView = window.findViewById(ResourceIds2.ramCurve)

        curveView.setMaxPoint(BigDecimal(100))
        curveView.setShowDots(false)
        curveView.setShowAxis(false)
        curveView.setShowSecondary(false)
        curveView.setPrimaryColor(window.resources.getColor(ColorRes.colorCurve))
        curveView.setShadowAlpha(0.25f)

        // The first reading runs in a coroutine on the main scope, so the text appears before any
        // listener event. It adds no point to the curve.
        AppScope.mainScope().launch {
            val total = DeviceManager.getTotalMemory()
            val used = total - DeviceManager.getAvailableMemory()
            // Multiplying by 1.0f forces float division. For example, 6000 used of 8000 total
            // gives 0.75 * 100 = 75, where integer division would give 0.
            val rate = (1.0f * used / total * 100).toInt()
            FloatingControls.updateText(contentView, "$rate")
        }
        FloatingControls.initRamUsage(window)

        DeviceManager.addMemoryListener(ramListener)
        FloatingControls.initCurve(curveView)
        val buttons = window.findViewById<View>(ResourceIds2.buttonContainer)
        val more = window.findViewById<View>(ResourceIds2.more)
        more.setOnClickListener { v -> toggleVisible(buttons, v) }
        // Hide the buttons a short while after the window is shown
        Handler(Looper.getMainLooper()).postDelayed({ hideView(buttons) }, 2500)
        return window
    }

    override fun getKey(): String {
        return "key_floating_ram_usage"
    }

    override fun onDestroyView() {
        DeviceManager.removeMemoryListener(ramListener)
    }

    private inner class RamUsageListener : DeviceManager.MemoryListener {
        /**
         * The oom values are ignored. The percent is recomputed from total and available memory,
         * the same way as at creation.
         */
        override fun onMemoryChanged(
            oomTotalM: Long,
            oomCacheM: Long,
            oomServiceM: Long,
            oomForeM: Long,
        ) {
            val total = DeviceManager.getTotalMemory()
            val used = total - DeviceManager.getAvailableMemory()
            val rate = (1.0f * used / total * 100).toInt()
            FloatingControls.updateText(contentView, "$rate")
            curveView.addPoint(BigDecimal(rate))
        }
    }

    /**
     * Shows the view when it is GONE and hides it in any other state.
     */
    private fun toggleVisible(view: View, hideBtn: View) {
        FloatingControls.setVisible(view, view.visibility == View.GONE)
    }

    private fun hideView(buttons: View) {
        FloatingControls.setVisible(buttons, false)
    }
}
