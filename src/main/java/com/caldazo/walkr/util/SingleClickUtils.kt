/*
 * Wraps click listeners so that clicks within one second of the last accepted one are dropped,
 * keeping that time in the view's tag.
 */
@file:JvmName("SingleClickUtils")

package com.caldazo.walkr.util

import android.view.View

fun View.setSingleClickListener(listener: View.OnClickListener) {
    setOnClickListener { innerV -> debounceClick(this, listener, innerV) }
}

private fun debounceClick(v: View, listener: View.OnClickListener, innerV: View?) {
    val currentTime = System.currentTimeMillis()
    // Any non-null tag that is not a Long makes this cast throw.
    if (v.tag != null && currentTime - (v.tag as Long) < 1000) {
        return
    }
    v.tag = currentTime
    listener.onClick(innerV)
}
