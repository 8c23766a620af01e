/*
 * Shows a floating grid of per-core CPU bars: createView splits cells over two columns, gives each
 * a random start value, then registers a frequency listener that rewrites bars and labels in
 * place. Cells are appended to progressBars and textViews in creation order, left then right per
 * pass, so list index i is the cell that frequency[i] updates. release unregisters the listener
 * that createView added.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds2
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.manager.DeviceManager
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.DrawableUtils
import kotlin.random.Random

class CpuProgressWindow : FloatingWindow {
    private val progressBars = mutableListOf<ThemeProgressbar>()
    private val textViews = mutableListOf<TextView>()

    private val frequencyListener = object : DeviceManager.CpuFrequencyListener {
        override fun onFrequencyUpdate(
            frequency: MutableList<Long>,
            mins: MutableList<Long>,
            maxs: MutableList<Long>,
            temperature: Int,
        ) {
            for (index in frequency.indices) {
                // Skips reported cores that have no cell.
                if (index >= progressBars.size) {
                    continue
                }
                // Integer percent of the core's max, e.g. 1200000 * 100 / 2400000 = 50;
                // multiplying first keeps the Long division from truncating to 0.
                val value = frequency[index] * 100 / maxs[index]
                progressBars[index].updateProgress(value, true)
                textViews[index].text = value.toString()
            }
        }
    }

    override fun getKey(): String {
        return "key_floating_cpu_progress"
    }

    override fun createView(context: Context): View {
        val rootView = DrawableUtils.inflate(context, LayoutRes.cpuProgressWindow)
        val leftSide = rootView.findViewById<LinearLayout>(ResourceIds2.leftSide)
        val rightSide = rootView.findViewById<LinearLayout>(ResourceIds2.rightSide)
        // Each pass adds one cell to each column, so the cores are split over both
        for (i in 0 until DeviceManager.cpuCoreCount() step 2) {
            // With an odd core count such as 5, three passes build six cells, and the sixth gets
            // no update unless frequency has six entries.
            leftSide.addView(createCpuCell(rootView))
            rightSide.addView(createCpuCell(rootView))
        }
        FloatingControls.setupCpuProgress(rootView)
        DeviceManager.addCpuListener(frequencyListener)
        return rootView
    }

    private fun createCpuCell(root: View): View {
        val cpuCell = DrawableUtils.inflate(root.context, LayoutRes.cpuProgressItem)
        val progressBar = cpuCell.findViewById<ThemeProgressbar>(ResourceIds2.progressBar)
        val textView = cpuCell.findViewById<ThemeTextView>(ResourceIds2.progressText)
        // Random start value shown until the first update: nextFloat is in [0, 1), so this lies in
        // 20..99, e.g. 20 + 0.5 * 80 = 60.
        val percent = (20 + Random.nextFloat() * 80).toLong()
        progressBars.add(progressBar)
        textViews.add(textView)
        progressBar.setProgress(percent)
        textView.text = percent.toString()
        return cpuCell
    }

    override fun release() {
        DeviceManager.removeCpuListener(frequencyListener)
    }
}
