/*
 * Shows a floating clock in one of two forms, chosen by the clock style setting: a flip clock that
 * runs on its own once started, or a text clock that rewrites its text every second. The text
 * clock loops on a main-thread handler. updateTime sets the text, lets updateClockWidth resize the
 * view, then posts itself again one second later, until onDestroyView clears the handler. Text
 * size picks the layout in both forms and also sets the width of the text clock.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import clock.ClockSizes
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.avengers.floating.view.FlipClockView
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.util.DateUtils
import com.caldazo.walkr.util.DrawableUtils
import common.AppScope
import app.res.ExtraResourceIds
import app.res.LayoutRes
import app.res.ResourceIds2
import java.util.Date

class ClockWindow : FloatingWindow {

    /**
     * Set only in the text branch. It stays null for the flip clock, where no update loop runs.
     */
    private var clockView: TextView? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the seconds setting that the current width was computed for. It starts as true, so if
     * seconds are on, the first call leaves the inflated width unchanged.
     */
    private var showSecond = true

    /**
     * Rereads the 24-hour and seconds settings on each tick, so a change shows within a second
     * without rebuilding the view. The local showSecond hides the field of the same name.
     */
    private fun updateTime(context: Context) {
        val show24h = AppScope.is24Hour()
        val showSecond = AppScope.isShowSecond()
        if (show24h) {
            if (showSecond) {
                clockView?.text = DateUtils.toHourMinuteSecond(Date())
            } else {
                clockView?.text = DateUtils.toHourMinute(Date())
            }
        } else {
            if (showSecond) {
                clockView?.text = DateUtils.toHourMinuteSecond12(Date())
            } else {
                clockView?.text = DateUtils.toHourMinute12(Date())
            }
        }
        updateClockWidth(context)

        // Reschedules itself, so the single call from onCreateView keeps the clock running until
        // the handler's callbacks are removed.
        handler.postDelayed({ updateTime(context) }, 1000)
    }

    /**
     * The width changes only when the seconds setting differs from the cached one. For example,
     * medium text goes from 140 dp to 118 dp when seconds are turned off.
     */
    private fun updateClockWidth(context: Context) {
        if (showSecond != AppScope.isShowSecond()) {
            showSecond = AppScope.isShowSecond()
            val paramsClock = clockView!!.layoutParams
            when (AppScope.getTextSize()) {
                "text_size_largest" -> paramsClock.width =
                    DrawableUtils.dpToPx(if (showSecond) 300f else 252f, context)

                "text_size_large" -> paramsClock.width =
                    DrawableUtils.dpToPx(if (showSecond) 200f else 168f, context)

                "text_size_medium" -> paramsClock.width =
                    DrawableUtils.dpToPx(if (showSecond) 140f else 118f, context)

                "text_size_small" -> paramsClock.width =
                    DrawableUtils.dpToPx(if (showSecond) 70f else 60f, context)

                else -> paramsClock.width =
                    DrawableUtils.dpToPx(if (showSecond) 100f else 84f, context)
            }
            clockView!!.layoutParams = paramsClock
        }
    }

    override fun onCreateView(context: Context): View {
        if (AppScope.getClockStyle() == "clock_style_flip") {
            val flipClock = when (AppScope.getTextSize()) {
                "text_size_largest" -> DrawableUtils.inflate(context, LayoutRes.flipClockLargest)
                "text_size_large" -> DrawableUtils.inflate(context, LayoutRes.flipClockLarge)
                "text_size_medium" -> DrawableUtils.inflate(context, LayoutRes.flipClockMedium)
                "text_size_small" -> DrawableUtils.inflate(context, LayoutRes.flipClockSmall)
                else -> DrawableUtils.inflate(context, LayoutRes.flipClock)
            }
            FloatingControls.initFlipClock(flipClock, AppScope.getWindowSetting("key_floating_clock"))

            val clockBg = flipClock.findViewById<ThemeRectRelativeLayout>(ResourceIds2.clockBackground)
            val clockText = flipClock.findViewById<FlipClockView>(ResourceIds2.flipClock)
            val clockPadding = context.resources.getDimensionPixelSize(ExtraResourceIds.clockPadding)

            // With a scaled width of 90, the background radius is 2*90/9 = 20 plus the padding,
            // and each side margin is 90/6 = 15 plus the padding.
            val clockRadius = ClockSizes.getScaledWidth(clockText.clockWidth, AppScope.getTextSize())
            clockBg.setRadius((2 * clockRadius / 9).toInt() + clockPadding)
            val paramsClock: RelativeLayout.LayoutParams =
                clockText.layoutParams as RelativeLayout.LayoutParams
            val clockLeftMargin = clockPadding + (clockRadius / 6).toInt()
            paramsClock.leftMargin = clockLeftMargin
            paramsClock.rightMargin = clockLeftMargin
            clockText.layoutParams = paramsClock

            // These settings are copied onto the flip clock once. Unlike the text clock, this
            // class does not refresh them later.
            clockText.showSecond = AppScope.isShowSecond()
            clockText.textSize = AppScope.getTextSize()
            clockText.show24h = AppScope.is24Hour()
            clockText.start()
            return flipClock
        } else {
            val clock = when (AppScope.getTextSize()) {
                "text_size_largest" -> DrawableUtils.inflate(context, LayoutRes.floatingClockLargest)
                "text_size_large" -> DrawableUtils.inflate(context, LayoutRes.floatingClockLarge)
                "text_size_medium" -> DrawableUtils.inflate(context, LayoutRes.floatingClockMedium)
                "text_size_small" -> DrawableUtils.inflate(context, LayoutRes.floatingClockSmall)
                else -> DrawableUtils.inflate(context, LayoutRes.floatingClock)
            }
            clockView = clock.findViewById(ResourceIds2.content)
            updateClockWidth(context)
            // Starts the once-a-second loop, which needs clockView to be set first.
            updateTime(context)

            FloatingControls.initClock(clock, AppScope.getWindowSetting("key_floating_clock"))
            return clock
        }
    }

    override fun getKey(): String {
        return "key_floating_clock"
    }

    override fun onDestroyView() {
        // Stops the text clock's once-a-second update.
        handler.removeCallbacksAndMessages(null)
    }
}
