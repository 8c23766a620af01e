/*
 * Robolectric tests that check how the home screen's bars, ThemeTextView colours and the stored
 * language follow the theme and locale. Night mode is switched on while activities and views are
 * still alive, and their colours are read again afterwards. The test expects a change to reach
 * them through the application's onConfigurationChanged and the app's ThemeManager.
 */
package app

import android.os.Looper
import android.view.View
import com.caldazo.home.HomeActivity
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.ThemeConfig

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private fun switchToNight() {
        // "+night" adds night mode to the current qualifiers and keeps the others.
        RuntimeEnvironment.setQualifiers("+night")
        val app = RuntimeEnvironment.getApplication()
        // The application is told of the change by hand, and the assertions after it rely on it
        // passing the change on to live activities and views.
        app.onConfigurationChanged(app.resources.configuration)
    }

    /**
     * Kotlin's infix and binds tighter than !=, so the flag is masked first and then compared with
     * zero.
     */
    private fun lightStatusBar(activity: HomeActivity) =
        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0

    @Test
    fun barsFollowTheThemeInLightAndDarkMode() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(ThemeConfig.homeBarLight, activity.window.statusBarColor)
        assertEquals(ThemeConfig.homeBarLight, activity.window.navigationBarColor)
        assertEquals(true, lightStatusBar(activity))
        // This activity is destroyed before the switch, so its bar staying light shows that
        // destroy stops it from hearing of changes.
        val closed = Robolectric.buildActivity(HomeActivity::class.java).setup().destroy().get()

        switchToNight()
        assertEquals(ThemeConfig.homeBarDark, activity.window.statusBarColor)
        assertEquals(ThemeConfig.homeBarDark, activity.window.navigationBarColor)
        assertEquals(false, lightStatusBar(activity))
        // A destroyed activity is told of no more changes.
        assertEquals(ThemeConfig.homeBarLight, closed.window.statusBarColor)
    }

    @Test
    fun textFollowsAThemeChangeUnlessItsColourIsFixed() {
        val context = RuntimeEnvironment.getApplication()
        val themed = ThemeTextView(context)
        val fixed = ThemeTextView(context).apply { fixedColor = 0xFF00FF00.toInt() }
        // The test expects a new ThemeTextView to take entry 5 of the light table.
        assertEquals(ThemeConfig.lightColors[5], themed.currentTextColor)

        switchToNight()
        assertEquals(ThemeConfig.darkColors[5], themed.currentTextColor)
        // A fixedColor set before the switch is kept, and the theme does not overwrite it.
        assertEquals(0xFF00FF00.toInt(), fixed.currentTextColor)
        // A pie colour follows its index.
        themed.colorMode = ThemeConfig.PIE_COLOR_MODE
        themed.pieIndex = 3
        assertEquals(ThemeManager.getThemeColor(ThemeConfig.PIE_COLOR_MODE, 3), themed.currentTextColor)
        // Indexes 3 and 2 must give different colours, so the assertNotEquals shows the index is
        // used and not one shared pie colour.
        assertNotEquals(ThemeManager.getThemeColor(ThemeConfig.PIE_COLOR_MODE, 2), themed.currentTextColor)
    }

    @Test
    fun storedLanguageReachesTheActivity() {
        // The tag is stored before the activity is built, and "fr-CA" must end up as language fr
        // and country CA.
        PrefsUtils.putString("key_language", "fr-CA")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val locale = activity.resources.configuration.locales[0]
        assertEquals("fr", locale.language)
        assertEquals("CA", locale.country)
    }
}
