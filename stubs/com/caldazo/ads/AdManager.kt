package com.caldazo.ads

import android.app.Activity

/**
 * Stand-in for the ad service, which is not part of this build: it serves no ad. It keeps the
 * unit ids that were asked for, so that a request can be seen.
 */
object AdManager {
    val requestedUnitIds = mutableListOf<String>()

    fun attach(activity: Activity) {}

    fun load(unitId: String) {
        requestedUnitIds.add(unitId)
    }
}
