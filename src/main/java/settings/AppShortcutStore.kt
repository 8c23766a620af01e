/*
 * Stores one package name per panel position in preferences, under a key that ends in the
 * position; a position with nothing stored reads as empty.
 */
package settings

import com.caldazo.walkr.util.PrefsUtils

/**
 * The package picked for each position of the floating app panel; "" for none.
 */
object AppShortcutStore {
    fun getApp(position: Int): String = PrefsUtils.getString("key_app_shortcut_$position", "")

    fun setApp(position: Int, pkgName: String) = PrefsUtils.putString("key_app_shortcut_$position", pkgName)
}
