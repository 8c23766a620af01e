/*
 * Maps each of the home entry panel's eight slots to a stored action key and an icon. Keys come
 * from preferences, with built-in defaults. The icons for mute, brightness and rotation read the
 * device state at call time, so callers must fetch the icon again after a toggle to show the
 * change.
 */
package entry

import android.content.Context
import app.navigation.AccessibilityActions
import com.caldazo.avengers.floating.FloatingController
import com.caldazo.avengers.floating.FloatingControls
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.util.PrefsUtils

/**
 * The floating home entry's eight entries, 1-4 and 6-9 around the panel's centre.
 */
object AppScope {
    /**
     * Slot 5 and any other number missing from this map fall back to an empty key.
     */
    private val defaultKeys = mapOf(
        1 to "entry_back", 2 to "entry_home", 3 to "entry_recent", 4 to "entry_lock",
        6 to "entry_volume_add", 7 to "entry_volume_sub", 8 to "entry_screenshot", 9 to "entry_power_menu"
    )

    /**
     * The action of entry n, as stored under "key_entry_n"; an entry never set has its default.
     */
    fun getEntryKey(n: Int): String = PrefsUtils.getString("key_entry_$n", defaultKeys[n] ?: "")

    /**
     * The entry's icon; a toggle's icon shows its current state.
     */
    fun getIconRes(n: Int, context: Context): Int = when (getEntryKey(n)) {
        "entry_back" -> R.drawable.ic_entry_back
        "entry_home" -> R.drawable.ic_entry_home
        "entry_lock" -> R.drawable.ic_entry_lock
        "entry_power_menu" -> R.drawable.ic_entry_power_menu
        "entry_recent" -> R.drawable.ic_entry_recent
        "entry_screenshot" -> R.drawable.ic_entry_screenshot
        "entry_volume_add" -> R.drawable.ic_entry_volume_add
        "entry_volume_sub" -> R.drawable.ic_entry_volume_sub
        "entry_volume_mute" ->
            if (FloatingControls.isMuted(context)) R.drawable.ic_entry_volume_muted else R.drawable.ic_entry_volume_mute
        "entry_flashlight" -> R.drawable.ic_entry_flashlight
        "entry_phone" -> R.drawable.ic_entry_phone
        "entry_auto_brightness" ->
            if (FloatingControls.isAutoBrightness(context)) R.drawable.ic_entry_brightness_auto else R.drawable.ic_entry_brightness_manual
        "entry_auto_rotate" ->
            if (FloatingControls.isAutoRotate(context)) R.drawable.ic_entry_rotate_auto else R.drawable.ic_entry_rotate_locked
        else -> 0
    }

    /**
     * Returns the same AccessibilityActions object on every call, typed as FloatingController.
     */
    fun getActionHandler(): FloatingController? = AccessibilityActions
}
