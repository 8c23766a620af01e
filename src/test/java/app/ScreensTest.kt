/*
 * Robolectric tests that start HomeActivity and check that the upgrade and settings screens open
 * from it. Each test builds the home screen through home(), clicks a view, takes the intent that
 * the shadow activity recorded as started, and checks its target class. It then builds that target
 * activity from the same intent and compares the texts it shows. home() has to run first, because
 * it finishes setup and runs the posted main-looper work before any row or menu is clicked.
 */
package app

import android.os.Looper
import android.view.View
import com.caldazo.avengers.setting.SettingFloatingActivity
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.home.HomeActivity
import com.caldazo.walkr.common.UpgradeActivity
import com.caldazo.walkr.view.WRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class ScreensTest {
    private fun home(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun upgradeOpensFromItsRowAndItsMenuWithTheModel() {
        val activity = home()
        activity.findViewById<WRecyclerView>(R.id.list).getChildAt(5).performClick()
        // nextStartedActivity removes the intent it returns, so the next call after the menu click
        // gets only the menu's intent.
        val fromRow = shadowOf(activity).nextStartedActivity
        activity.findViewById<View>(R.id.menu_upgrade).performClick()
        val fromMenu = shadowOf(activity).nextStartedActivity
        for (intent in listOf(fromRow, fromMenu)) {
            assertEquals(UpgradeActivity::class.java.name, intent.component!!.className)
            // Building each screen from its own intent shows that both the row and the menu put
            // into the intent whatever the screen reads from it.
            val screen = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
            assertEquals(
                listOf("Back", "Upgrade", "The upgrade removes the ads from the app. Every feature stays the same."),
                texts(screen.window.decorView)
            )
        }
    }

    @Test
    fun settingsOpensFromItsMenuAndItsToolbarGoesBack() {
        val activity = home()
        activity.findViewById<View>(R.id.menu_setting).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingFloatingActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SettingFloatingActivity::class.java, intent).setup().get()
        assertEquals(listOf("Back", "Settings"), texts(screen.window.decorView))
        screen.findViewById<View>(R.id.toolbar_back).performClick()
        // isFinishing is true only once finish has been called, so the toolbar back view must end
        // the screen.
        assertTrue(screen.isFinishing)
    }
}
