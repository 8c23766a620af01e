package com.caldazo.walkr.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates standalone views. With no parent, the root's XML layout parameters are dropped, so the
 * caller supplies its own.
 */
object DrawableUtils {
    /**
     * Inflates a layout with no parent, as a floating window's root.
     */
    fun inflate(context: Context, layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, null)
}
