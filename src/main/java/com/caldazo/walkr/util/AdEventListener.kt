/*
 * Receives requests to show an ad on an activity or to load one by unit id.
 */
package com.caldazo.walkr.util

import android.app.Activity

/**
 * Takes the ad requests that the app's screens make through AdEvents.
 */
interface AdEventListener {
    fun showAd(activity: Activity)

    fun loadAd(unitId: String)
}
