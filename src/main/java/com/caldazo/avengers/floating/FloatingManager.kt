/*
 * Keeps one FloatingWindow and at most one attached view per class, both keyed by that class. show
 * builds the view with the application context, adds it to the WindowManager as a non-focusable
 * overlay centred on the start edge, and records it. remove detaches the view and then calls
 * release on the window.
 */
package com.caldazo.avengers.floating

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.caldazo.avengers.floating.window.FloatingWindow
import com.caldazo.walkr.util.PermissionUtils
import com.caldazo.zone.ZoneApp

/**
 * The floating windows of the app: each is registered once and shown over other apps on demand.
 */
object FloatingManager {
    private val windows = HashMap<Class<*>, FloatingWindow>()
    private val views = HashMap<Class<*>, View>()

    fun register(window: FloatingWindow) {
        windows[window.javaClass] = window
    }

    /**
     * Adds the window's view once; false when no such window is registered or overlays are not
     * allowed.
     */
    fun show(windowClass: Class<*>?): Boolean {
        val window = windows[windowClass] ?: return false
        // A window already on screen is left as it is and still counts as shown.
        if (views.containsKey(windowClass)) return true
        val context: Context = ZoneApp.instance
        if (!PermissionUtils.canDrawOverlays(context)) return false
        val view = window.createView(context)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.CENTER_VERTICAL }
        context.getSystemService(WindowManager::class.java).addView(view, params)
        // The view is recorded only after addView returns, so an addView that throws leaves
        // nothing to remove.
        views[window.javaClass] = view
        return true
    }

    fun remove(windowClass: Class<*>?) {
        // Nothing happens for a window that was never shown. release runs only after its view has
        // been detached.
        val view = views.remove(windowClass) ?: return
        view.context.getSystemService(WindowManager::class.java).removeView(view)
        windows[windowClass]?.release()
    }

    fun findWindowView(windowClass: Class<*>?): View? = views[windowClass]
}
