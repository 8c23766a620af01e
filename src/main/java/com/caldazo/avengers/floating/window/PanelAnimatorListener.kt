/*
 * Sets the visibility of the entry button and the panel around one cross-fade. show true means the
 * panel ends visible, and false means the button does.
 */
package com.caldazo.avengers.floating.window

import android.animation.Animator
import android.view.View
import com.caldazo.walkr.util.AnimatorAdapter

/**
 * Shows the entry button and the panel together while they cross-fade; at the end only the one
 * shown stays, and the window takes toggles again.
 */
class PanelAnimatorListener(
    private val button: View,
    private val panel: View,
    private val window: HomeEntryWindow,
    private val show: Boolean
) : AnimatorAdapter() {
    override fun onAnimationStart(animation: Animator) {
        button.visibility = View.VISIBLE
        panel.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        window.setBusy(false)
        // For example, show true leaves the button GONE and the panel VISIBLE, and show false does
        // the reverse.
        button.visibility = if (show) View.GONE else View.VISIBLE
        panel.visibility = if (show) View.VISIBLE else View.GONE
    }
}
