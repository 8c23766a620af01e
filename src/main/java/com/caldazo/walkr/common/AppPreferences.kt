/*
 * Reads the chosen language from preferences under key_language for callers in every app.
 */
package com.caldazo.walkr.common

import com.caldazo.walkr.util.PrefsUtils

object AppPreferences {
    /**
     * The stored language tag, or "system_language" when none was stored.
     */
    fun getLanguage(): String = PrefsUtils.getString("key_language", "system_language")
}
