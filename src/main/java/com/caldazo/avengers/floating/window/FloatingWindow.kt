/*
 * A window builds its view for a given context and frees what it holds once FloatingManager
 * removes it.
 */
package com.caldazo.avengers.floating.window

import android.content.Context
import android.view.View

/**
 * A view that FloatingManager shows over other apps, found again by its class.
 */
interface FloatingWindow {
    fun getKey(): String

    fun createView(context: Context): View

    fun release()
}
