/*
 * Sends one ad request to each listener in a process-wide list, in the order they were added; with
 * no listener, loadAd does nothing.
 */
package i1

import com.caldazo.walkr.util.AdEventListener

/**
 * Hands the screens' ad requests to the listeners that the application registers.
 */
object AdEvents {
    private val listeners = mutableListOf<AdEventListener>()

    fun addListener(listener: AdEventListener) {
        listeners.add(listener)
    }

    fun loadAd(unitId: String) = listeners.forEach { it.loadAd(unitId) }
}
