/*
 * Runs a floating launcher: a button expands a panel of eight shortcut tiles whose icons and
 * actions AppScope resolves from the number in each tile's tag, while two eye views blink on a 10
 * s loop. One main-thread handler holds every scheduled hide and the blink loop, so clearing it
 * cancels all of them at once. Panel changes go through animatePanel, which fades the button and
 * the panel against each other and resizes the panel, and the busy flag drops toggles while one is
 * marked running.
 */
package com.caldazo.avengers.floating.window

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import app.res.LayoutRes
import app.res.ResourceIds2
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.util.DrawableUtils
import entry.AppScope

class HomeEntryWindow : FloatingWindow {
    private lateinit var rootView: View
    private lateinit var leftEye: View
    private lateinit var rightEye: View
    private val handler = Handler(Looper.getMainLooper())
    // Set while a panel animation runs; further toggles are ignored until it is cleared
    private var busy: Boolean = false
    /**
     * Cached on the first animation, because each hide sets the panel's layout size to 0 and a
     * later measure would no longer give the full width.
     */
    private var panelWidth = 0

    private val clickListener = View.OnClickListener { view ->
        onItemClick(view)
    }

    override fun getKey(): String {
        return "key_floating_home_entry"
    }

    override fun createView(context: Context): View {
        rootView = DrawableUtils.inflate(context, LayoutRes.homeEntryWindow)
        FloatingControls.setupHomeEntry(rootView)
        leftEye = rootView.findViewById(ResourceIds2.leftSide)
        rightEye = rootView.findViewById(ResourceIds2.rightSide)
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon1).setImageResId(AppScope.getIconRes(1, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon2).setImageResId(AppScope.getIconRes(2, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon3).setImageResId(AppScope.getIconRes(3, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon4).setImageResId(AppScope.getIconRes(4, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon6).setImageResId(AppScope.getIconRes(6, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon7).setImageResId(AppScope.getIconRes(7, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon8).setImageResId(AppScope.getIconRes(8, context))
        rootView.findViewById<ThemeIcon>(ResourceIds2.entryIcon9).setImageResId(AppScope.getIconRes(9, context))
        rootView.findViewById<View>(ResourceIds2.entry1).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry2).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry3).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry4).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry6).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry7).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry8).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entry9).setOnClickListener(clickListener)
        rootView.findViewById<View>(ResourceIds2.entryButton).setOnClickListener { view -> showPanel(view) }
        rootView.findViewById<View>(ResourceIds2.closeButton).setOnClickListener { view -> hidePanel(view) }
        // Collapses the panel 2.5 s after creation unless a click clears the handler first; a
        // blink started before then also cancels it.
        handler.postDelayed({ hideAfterInitialDelay() }, 2500)
        return rootView
    }

    // Drops the pending hides and the blink loop with the window.
    override fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    fun triggerBlink() = startBlink()

    /**
     * Lets outside code reset the guard; animatePanel itself only ever sets busy to true.
     */
    fun setBusy(value: Boolean) {
        busy = value
    }

    private fun startBlink() {
        // Clearing the whole handler keeps a single blink pending, but it also cancels any pending
        // panel hide.
        handler.removeCallbacksAndMessages(null)
        // Keyframes 1, 0.3, 1, 0.3, 1 over 600 ms close each eye twice, and both animations run
        // together.
        val leftAnim = ObjectAnimator.ofFloat(leftEye, "scaleY", 1f, 0.3f, 1f, 0.3f, 1f)
        val rightAnim = ObjectAnimator.ofFloat(rightEye, "scaleY", 1f, 0.3f, 1f, 0.3f, 1f)
        AnimatorSet().apply {
            duration = 600
            interpolator = AccelerateInterpolator()
            play(leftAnim).with(rightAnim)
            start()
        }
        handler.postDelayed({ blinkAgain() }, 10000)
    }

    private fun blinkAgain() = startBlink()

    private fun hideAfterInitialDelay() = animatePanel(false)

    private fun animatePanel(visible: Boolean) {
        // A request made while busy is dropped, not queued, so a hide fired by a timer during that
        // time does nothing.
        if (busy) return
        busy = true
        val leftView = rootView.findViewById<View>(ResourceIds2.entryButton)
        val rightPanel = rootView.findViewById<View>(ResourceIds2.entryPanel)

        if (panelWidth == 0) {
            panelWidth = rightPanel.measuredWidth
        }

        // For visible = true the button fades from 1 to 0 while the panel fades from 0 to 1; false
        // swaps both ranges.
        val fadeLeft = ObjectAnimator.ofFloat(leftView, "alpha", if (visible) 1f else 0f, if (visible) 0f else 1f)
        val fadeRight = ObjectAnimator.ofFloat(rightPanel, "alpha", if (visible) 0f else 1f, if (visible) 1f else 0f)
        // With panelWidth 300, showing animates 0 to 300 and hiding 300 to 0, both over the set's
        // 400 ms.
        val shrinkAnim = ValueAnimator.ofInt(
            if (visible) 0 else panelWidth,
            if (visible) panelWidth else 0
        ).apply {
            addUpdateListener { applyAnimatedSize(rightPanel, it) }
            addListener(PanelAnimatorListener(leftView, rightPanel, this@HomeEntryWindow, visible))
        }
        AnimatorSet().apply {
            playTogether(fadeLeft, fadeRight, shrinkAnim)
            duration = 400
            start()
        }
    }

    private fun applyAnimatedSize(view: View, valueAnimator: ValueAnimator) {
        val size = valueAnimator.animatedValue as Int
        val params = view.layoutParams
        // Width and height take the same value, so the panel grows and shrinks as a square.
        params.width = size
        params.height = size
        view.layoutParams = params
    }

    private fun refreshIcon(view: View) {
        // Expects the tile to be a ViewGroup whose first child is its ThemeIcon and whose tag is
        // its number as text, e.g. "7" gives getIconRes(7, ...).
        val entry = view as ViewGroup
        val icon = entry.getChildAt(0) as ThemeIcon
        val id = (entry.tag as String).toInt()
        icon.setImageResId(AppScope.getIconRes(id, rootView.context))
    }

    private fun hideAfterBack() = animatePanel(false)

    private fun hideAfterScreenshot() = animatePanel(false)

    private fun hideAfterVolumeAdd() = animatePanel(false)

    private fun hideAfterVolumeSub() = animatePanel(false)

    private fun hideAfterAction() = animatePanel(false)

    /**
     * Both ignore the clicked view; the entry button shows the panel and the close button hides
     * it.
     */
    private fun showPanel(view: View) = animatePanel(true)

    private fun hidePanel(view: View) = animatePanel(false)

    private fun onItemClick(view: View) {
        // The tag string, e.g. "3", becomes an Int that AppScope maps to an entry key, and keys
        // not listed here fall through to the 1 s hide.
        when (AppScope.getEntryKey((view.tag as String).toInt())) {
            "entry_back" -> {
                AppScope.getActionHandler()?.goBack()
                // Clearing first replaces any earlier hide and stops the blink loop, so repeated
                // presses keep pushing the 3 s hide back.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ hideAfterBack() }, 3000)
                // Returning skips the 1 s hide at the end.
                return
            }

            "entry_home" -> AppScope.getActionHandler()?.goHome(rootView.context)
            "entry_lock" -> AppScope.getActionHandler()?.lockScreen()
            "entry_volume_add" -> {
                FloatingControls.volumeUp(rootView.context)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ hideAfterVolumeAdd() }, 3000)
                return
            }

            "entry_volume_sub" -> {
                FloatingControls.volumeDown(rootView.context)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ hideAfterVolumeSub() }, 3000)
                return
            }

            "entry_flashlight" -> FloatingControls.toggleFlashlight()
            "entry_phone" -> FloatingControls.openPhone(rootView.context)
            "entry_screenshot" -> {
                AppScope.getActionHandler()?.takeScreenshot()
                // Unlike back and volume, the handler is not cleared here, so an earlier pending
                // hide or blink still runs alongside this one.
                handler.postDelayed({ hideAfterScreenshot() }, 3000)
                return
            }

            "entry_auto_brightness" -> {
                FloatingControls.toggleAutoBrightness(rootView.context)
                // Reloads the tile's icon after the toggle, then falls through to the 1 s hide.
                refreshIcon(view)
            }

            "entry_power_menu" -> AppScope.getActionHandler()?.showPowerMenu()
            "entry_recent" -> AppScope.getActionHandler()?.showRecents()
            "entry_auto_rotate" -> {
                FloatingControls.toggleAutoRotate(rootView.context)
                refreshIcon(view)
            }

            "entry_volume_mute" -> {
                FloatingControls.toggleVolumeMute(rootView.context)
                refreshIcon(view)
            }
        }
        // Reached by every key without its own return, including unmatched ones.
        handler.postDelayed({ hideAfterAction() }, 1000)
    }
}
