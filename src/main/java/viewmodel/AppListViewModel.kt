/*
 * Mirrors AppShortcutStore as one LiveData per panel position, read from storage once when the
 * view model is built. pickApp writes storage first and then the LiveData, so observers see what
 * is stored.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import settings.AppShortcutStore

/**
 * The app picked for each position of the floating app panel. slot1()..slot8() are positions 1-4
 * and 6-9; 5 is the panel's centre.
 */
class AppListViewModel : ViewModel() {
    /**
     * Keyed by position. Position 5 has no entry, so getValue throws for 5 and for any number
     * outside these eight.
     */
    private val slots = listOf(1, 2, 3, 4, 6, 7, 8, 9).associateWith { MutableLiveData(AppShortcutStore.getApp(it)) }

    /** The panel has no switch of its own: it is shown while the home list is. */
    val stateLiveData: LiveData<Boolean> = MutableLiveData(true)

    fun slot1(): LiveData<String> = slots.getValue(1)

    fun slot2(): LiveData<String> = slots.getValue(2)

    fun slot3(): LiveData<String> = slots.getValue(3)

    fun slot4(): LiveData<String> = slots.getValue(4)

    /**
     * From slot5 on, each accessor returns the next position up to skip the centre: slot5 is 6 and
     * slot8 is 9.
     */
    fun slot5(): LiveData<String> = slots.getValue(6)

    fun slot6(): LiveData<String> = slots.getValue(7)

    fun slot7(): LiveData<String> = slots.getValue(8)

    fun slot8(): LiveData<String> = slots.getValue(9)

    /**
     * Stores pkgName for the panel position; an empty name clears it.
     */
    fun pickApp(number: Int, pkgName: String) {
        AppShortcutStore.setApp(number, pkgName)
        // Setting value must happen on the main thread.
        slots.getValue(number).value = pkgName
    }
}
