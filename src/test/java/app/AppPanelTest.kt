/*
 * Robolectric tests of the floating app panel and its home-list row. Picking in a slot's dialog
 * stores the package for that position, the row and the shown panel then show its icon, and None
 * clears the position again. A tap on the panel launches the stored app, or HomeActivity for an
 * empty slot. Each test starts with two launcher apps installed and overlays allowed, and the
 * panel is removed afterwards because FloatingManager keeps its windows across tests.
 */
package app

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import com.caldazo.avengers.floating.FloatingManager
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.home.HomeActivity
import com.caldazo.walkr.view.WRecyclerView
import dialog.AppSelectDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import settings.AppShortcutStore
import widget.AppPanelFragment

/**
 * The tall screen lets the list lay out all its rows, so the row views can be found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class AppPanelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notes = "org.example.notes"

    @Before
    fun installNotes() {
        installLauncherApp(notes, "Notes")
        // A styled label and no version name.
        installLauncherApp("org.example.clock", SpannedString("Clock"), null)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun removePanel() = FloatingManager.remove(AppPanelFragment::class.java)

    /** Opens the picker of a slot of the home-app row and waits for its rows. */
    private fun pick(slot: View): Pair<AppSelectDialog, List<View>> {
        // The tap opens the picker, whose list fills later; more than one child means that app
        // rows have arrived beside the None row.
        slot.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AppSelectDialog
        val list = dialog.findViewById<WRecyclerView>(R.id.id_app_select_recycler)
        idleUntil { list.childCount > 1 }
        return dialog to (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A row counts as picked when its check mark is visible.
     */
    private fun View.checked() = findViewById<View>(R.id.id_app_checked).visibility == View.VISIBLE

    @Test
    fun pickingAnAppForPositionSixStoresItAndTheRowAndPanelFollow() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The panel is shown with the home list.
        val panel = FloatingManager.findWindowView(AppPanelFragment::class.java)!!
        val slot = activity.findViewById<View>(R.id.id_slot_5)
        // The row's fifth slot carries position 6, because position 5 is the panel's centre.
        assertEquals("6", slot.tag)

        // Declared with var so the second pick can reassign both.
        var (dialog, rows) = pick(slot)
        assertEquals(listOf("None"), texts(rows[0]))
        val notesRow = rows.single { texts(it) == listOf("Notes") }
        rows.single { texts(it) == listOf("Clock") }
        // Nothing is stored yet, so None is the picked row.
        assertTrue(rows[0].checked())
        assertFalse(notesRow.checked())
        notesRow.performClick()
        // The click stores the package at once, before any idling.
        assertEquals(notes, AppShortcutStore.getApp(6))
        assertTrue(notesRow.checked())
        assertFalse(rows[0].checked())
        // The icon loads later. Once it is there, the add marker is hidden and the panel shows the
        // same slot filled.
        idleUntil { activity.findViewById<ImageView>(R.id.id_app_icon_5).drawable != null }
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.id_app_add_5).visibility)
        assertNotNull(panel.findViewById<ImageView>(R.id.id_app_icon_5).drawable)
        assertEquals(View.INVISIBLE, panel.findViewById<View>(R.id.id_app_add_5).visibility)
        // The picker closes itself after a delay that 500 ms covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(dialog.isShowing)

        // "None" clears the position.
        pick(slot).let { dialog = it.first; rows = it.second }
        assertTrue(rows.single { texts(it) == listOf("Notes") }.checked())
        rows[0].performClick()
        // None stores the empty string, the store's value for no app.
        assertEquals("", AppShortcutStore.getApp(6))
        // The add marker comes back, and both icons are cleared.
        idleUntil { activity.findViewById<View>(R.id.id_app_add_5).visibility == View.VISIBLE }
        assertNull(activity.findViewById<ImageView>(R.id.id_app_icon_5).drawable)
        assertNull(panel.findViewById<ImageView>(R.id.id_app_icon_5).drawable)
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.id_app_add_5).visibility)
    }

    @Test
    fun panelTapLaunchesTheStoredAppOrTheHomeActivityOnAnEmptySlot() {
        // Stored before the panel is shown, so the panel starts with it.
        AppShortcutStore.setApp(1, notes)
        // show succeeds because installNotes allowed overlays.
        assertTrue(FloatingManager.show(AppPanelFragment::class.java))
        val panel = FloatingManager.findWindowView(AppPanelFragment::class.java)!!
        idleUntil { panel.findViewById<ImageView>(R.id.id_app_icon_1).drawable != null }
        assertEquals(View.INVISIBLE, panel.findViewById<View>(R.id.id_app_add_1).visibility)
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.id_app_add_2).visibility)

        panel.findViewById<View>(R.id.panel_slot_1).performClick()
        // The launch targets the package's .Main activity, which installLauncherApp registered.
        assertEquals(ComponentName(notes, "$notes.Main"), shadowOf(app).nextStartedActivity.component)
        panel.findViewById<View>(R.id.panel_slot_2).performClick()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The intent is started from the application rather than from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
