/*
 * Returns the available memory, in bytes, that ActivityManager reports, using the context from
 * ThemeManager.
 */
package com.caldazo.avengers.manager

import android.app.ActivityManager
import android.content.Context
import com.caldazo.walkr.theme.ThemeManager

suspend fun scheduleMemAvail(): Long {
    val info = ActivityManager.MemoryInfo()
    val am = ThemeManager.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    am.getMemoryInfo(info)
    return info.availMem
}
