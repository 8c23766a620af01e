/*
 * Measures the display frame rate for a floating label: a self-reposting Choreographer callback
 * counts frames, and a main-thread runnable divides that count by elapsed time once a second,
 * shows the result and resets both. startMeasuring must run before the first refresh so startTime
 * is set, and release stops both loops.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds2
import com.caldazo.walkr.util.DrawableUtils

class FrameRateWindow : FloatingWindow {
    private lateinit var rootView: View
    private lateinit var contentView: TextView

    /**
     * getInstance returns the calling thread's Choreographer, so this class must be constructed on
     * a thread with a Looper.
     */
    private val choreographer = Choreographer.getInstance()
    private val handler = Handler(Looper.getMainLooper())
    private var frameCount = 0
    private var startTime = 0L

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // Reposting from inside doFrame keeps one callback per frame until stopMeasuring
            // removes it.
            frameCount++
            choreographer.postFrameCallback(this)
        }
    }

    private val refreshRunnable = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            val elapsedSeconds = (now - startTime) / 1000f
            // For example, 59 frames over 1.02 s gives 57.8, which truncates to 57.
            val frameRate = (frameCount / elapsedSeconds).toInt()

            contentView.text = frameRate.toString()
            frameCount = 0
            startTime = now
            handler.postDelayed(this, 1000)
        }
    }

    override fun getKey(): String {
        return "key_floating_pfs"
    }

    override fun createView(context: Context): View {
        rootView = DrawableUtils.inflate(context, LayoutRes.frameRateWindow)
        contentView = rootView.findViewById(ResourceIds2.frameRateText)
        startMeasuring()
        return rootView
    }

    override fun release() {
        stopMeasuring()
    }

    private fun startMeasuring() {
        frameCount = 0
        startTime = System.currentTimeMillis()
        choreographer.postFrameCallback(frameCallback)
        handler.postDelayed(refreshRunnable, 1000)
    }

    private fun stopMeasuring() {
        choreographer.removeFrameCallback(frameCallback)
        handler.removeCallbacks(refreshRunnable)
    }
}
