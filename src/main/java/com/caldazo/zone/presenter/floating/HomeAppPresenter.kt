/*
 * Binds a floating panel of app shortcut slots. bind loads each slot's stored app on the main
 * thread, shows its icon or a placeholder, wires the click listeners, and schedules the panel to
 * collapse after 2.5 s. Tapping a slot launches the stored app, or the home activity if the slot
 * is empty, and collapses the panel 1 s later. animatePanel cross-fades the open icon with the
 * panel while resizing the panel; the animating flag, cleared by PanelAnimatorListener, drops any
 * request that arrives during an animation. Slots 1–4 and 6–9 are handled; there is no slot 5.
 */
package com.caldazo.zone.presenter.floating

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.util.AnimatorAdapter
import com.caldazo.walkr.util.AppHelper
import com.caldazo.walkr.view.RoundImageView
import com.caldazo.zone.ZoneApp
import util.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ItemData as ListItem
import com.caldazo.walkr.presenter.Presenter as BaseItemViewHolder
import res.ResourceIds
import settings.AppShortcutStore

class HomeAppPresenter : BaseItemViewHolder() {

    /**
     * Main-thread handler that runs the delayed collapse callbacks posted by bind and launchSlot.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while an open or close animation runs; set in animatePanel and cleared only in
     * PanelAnimatorListener.onAnimationEnd.
     */
    private var animating = false
    /**
     * Full panel size, taken from the first nonzero measurement and then reused as the end size
     * for opens and the start size for closes; 0 means not yet measured.
     */
    private var panelWidth = 0

    override fun bind(item: ListItem) {
        ViewHelper.prepare(itemView)
        // Each slot shows its app icon, or the placeholder icon when no app is set
        ZoneApp.instance.scope.launch(Dispatchers.Main) {
            // takeIf turns an empty string into null, so the elvis branch runs and shows the
            // placeholder. For example, if getApp(1) is "", the placeholder becomes VISIBLE and
            // the icon view keeps whatever drawable it had before.
            AppShortcutStore.getApp(1).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot1Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot1Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot1Placeholder).visibility = View.VISIBLE
            }
            AppShortcutStore.getApp(2).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot2Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot2Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot2Placeholder).visibility = View.VISIBLE
            }
            AppShortcutStore.getApp(3).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot3Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot3Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot3Placeholder).visibility = View.VISIBLE
            }
            AppShortcutStore.getApp(4).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot4Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot4Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot4Placeholder).visibility = View.VISIBLE
            }
            // The lookups jump from slot 4 to slot 6.
            AppShortcutStore.getApp(6).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot6Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot6Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot6Placeholder).visibility = View.VISIBLE
            }
            AppShortcutStore.getApp(7).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot7Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot7Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot7Placeholder).visibility = View.VISIBLE
            }
            AppShortcutStore.getApp(8).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot8Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot8Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot8Placeholder).visibility = View.VISIBLE
            }
            AppShortcutStore.getApp(9).takeIf { it.isNotEmpty() }?.let {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot9Placeholder).visibility = View.INVISIBLE
                itemView.findViewById<RoundImageView>(ResourceIds.slot9Icon)
                    .setImageDrawable(AppHelper.getAppIcon(it))
            } ?: run {
                itemView.findViewById<ThemeIcon>(ResourceIds.slot9Placeholder).visibility = View.VISIBLE
            }
        }
        // These listeners are set outside the coroutine, so they are wired as soon as bind runs.
        // The launch on Dispatchers.Main posts its work, so icons load after bind returns.
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot1Container)
            .setOnClickListener { this.onSlot1Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot2Container)
            .setOnClickListener { this.onSlot2Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot3Container)
            .setOnClickListener { this.onSlot3Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot4Container)
            .setOnClickListener { this.onSlot4Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot6Container)
            .setOnClickListener { this.onSlot6Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot7Container)
            .setOnClickListener { this.onSlot7Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot8Container)
            .setOnClickListener { this.onSlot8Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.slot9Container)
            .setOnClickListener { this.onSlot9Click(it) }
        itemView.findViewById<ThemeRectRelativeLayout>(ResourceIds.panelOpen)
            .setOnClickListener { this.onPanelOpenClick(it) }
        itemView.findViewById<RelativeLayout>(ResourceIds.panelClose)
            .setOnClickListener { this.onPanelCloseClick(it) }

        // Each bind posts one more collapse 2500 ms later; if the panel is still animating at that
        // moment, the collapse is dropped.
        handler.postDelayed({ this.autoHidePanel() }, 2500)
    }

    private fun autoHidePanel() {
        animatePanel(false)
    }

    private fun onPanelOpenClick(v: View) {
        animatePanel(true)
    }

    private fun onPanelCloseClick(v: View) {
        animatePanel(false)
    }

    private fun onSlot1Click(v: View) {
        launchSlot(1)
    }

    private fun onSlot2Click(v: View) {
        launchSlot(2)
    }

    private fun onSlot3Click(v: View) {
        launchSlot(3)
    }

    private fun onSlot4Click(v: View) {
        launchSlot(4)
    }

    private fun onSlot6Click(v: View) {
        launchSlot(6)
    }

    private fun onSlot7Click(v: View) {
        launchSlot(7)
    }

    private fun onSlot8Click(v: View) {
        launchSlot(8)
    }

    private fun onSlot9Click(v: View) {
        launchSlot(9)
    }

    /**
     * An empty slot opens the subclass's home activity instead of an app. FLAG_ACTIVITY_NEW_TASK
     * lets startActivity succeed from a context that is not an Activity.
     */
    private fun launchSlot(slotId: Int) {
        val target = AppShortcutStore.getApp(slotId)
        if (target.isEmpty()) {
            Intent(host.context, ZoneApp.instance.homeActivityClass).run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                host.context.startActivity(this)
            }
        } else {
            AppHelper.launchApp(target)
        }
        // Runs after either launch path, so the panel folds up 1000 ms after any slot tap.
        handler.postDelayed({ this.hidePanelDelayed() }, 1000)
    }

    private fun hidePanelDelayed() {
        animatePanel(false)
    }

    private fun animatePanel(open: Boolean) {
        // Calls made during an animation return without queueing. For example, if auto-hide fires
        // while a user-started open is still animating, the panel stays open.
        if (animating) return
        animating = true
        val iconView: View = itemView.findViewById(ResourceIds.panelOpen)
        val panelView: View = itemView.findViewById(ResourceIds.panel)
        // If the panel measured 0 (for example, it was not yet laid out), panelWidth stays 0 and
        // is read again on the next call.
        if (panelWidth == 0) {
            panelWidth = panelView.measuredWidth
        }
        // Opening fades the icon from 1 to 0 and the panel from 0 to 1; closing reverses both.
        val iconFade =
            ObjectAnimator.ofFloat(iconView, "alpha", if (open) 1f else 0f, if (open) 0f else 1f)
        val panelFade =
            ObjectAnimator.ofFloat(panelView, "alpha", if (open) 0f else 1f, if (open) 1f else 0f)
        // With panelWidth 300, opening animates 0→300 and closing animates 300→0. The listener is
        // attached only to this animator, but all three animators share the set's timing.
        val size =
            ValueAnimator.ofInt(if (open) 0 else panelWidth, if (open) panelWidth else 0).apply {
                addUpdateListener { resizeView(panelView, it) }
                addListener(PanelAnimatorListener(iconView, panelView, this@HomeAppPresenter, open))
            }
        // playTogether starts all three animators at once, and the 400 ms duration set on the
        // AnimatorSet applies to each of them.
        AnimatorSet().apply {
            playTogether(iconFade, panelFade, size)
            duration = 400
        }.start()
    }

    /**
     * The same animated value is written to both width and height, so the panel stays square and
     * reaches a side of panelWidth when fully open.
     */
    private fun resizeView(view: View, animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        val params = view.layoutParams
        params.width = value
        params.height = value
        view.layoutParams = params
    }

    /**
     * show is true when opening.
     */
    private class PanelAnimatorListener(
        private val iconView: View,
        private val panelView: View,
        private val presenter: HomeAppPresenter,
        private val show: Boolean
    ) : AnimatorAdapter() {
        /**
         * Both views are visible during the cross-fade so that both alpha changes can be seen.
         */
        override fun onAnimationStart(animation: Animator) {
            iconView.visibility = View.VISIBLE
            panelView.visibility = View.VISIBLE
        }

        /**
         * Clears the flag so that the next animatePanel call can run. The view being faded out is
         * then set to GONE: the icon after opening, or the panel after closing.
         */
        override fun onAnimationEnd(animation: Animator) {
            presenter.animating = false
            if (show) {
                panelView.visibility = View.VISIBLE
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                panelView.visibility = View.GONE
            }
        }
    }
}
