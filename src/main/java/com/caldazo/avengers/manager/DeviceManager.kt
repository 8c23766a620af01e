/*
 * Switches the floating home entry on or off from settings, keeping the stored flag and the
 * overlay window in step.
 */
package com.caldazo.avengers.manager

import android.content.Context
import app.config.AppScope
import com.caldazo.avengers.floating.FloatingManager
import com.caldazo.avengers.floating.window.HomeEntryWindow
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.util.PermissionUtils
import com.caldazo.walkr.util.PrefsUtils

object DeviceManager {
    /**
     * Stores whether the floating home entry is off, then removes or shows it. Without the overlay
     * permission, the screen in context asks for it instead of showing the entry.
     */
    fun setOptionDisabled(disabled: Boolean, context: Context) {
        // The flag is stored first, even when the overlay permission turns out to be missing, so
        // it holds the user's choice rather than what is on screen.
        PrefsUtils.putBoolean(AppScope.KEY_OPTION_DISABLED, disabled)
        if (disabled) {
            FloatingManager.remove(HomeEntryWindow::class.java)
        } else if (!PermissionUtils.requestOverlayPermission(context, R.string.permission_overlay)) {
            FloatingManager.show(HomeEntryWindow::class.java)
        }
    }
}
