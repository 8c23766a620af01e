/*
 * Holds the preference key for the floating home entry's off switch, which DeviceManager writes
 * and isOptionDisabled reads.
 */
package app.config

import com.caldazo.walkr.util.PrefsUtils

object AppScope {
    const val KEY_OPTION_DISABLED = "key_option_disabled"

    /**
     * Whether the floating home entry is turned off; it is until the user turns it on.
     */
    fun isOptionDisabled(): Boolean = PrefsUtils.getBoolean(KEY_OPTION_DISABLED, true)
}
