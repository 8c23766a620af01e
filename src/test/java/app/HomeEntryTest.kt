/*
 * Robolectric tests of the floating home entry. The home list's switch shows or hides its window;
 * without the overlay permission, the switch goes through a dialog and PermissionActivity to the
 * system settings page. The entry key stored for each position decides what a tap does, from
 * accessibility global actions to volume, rotation, brightness, torch and dialling. The window's
 * timed collapse, reopening and removal are checked against the main looper's clock. After each
 * test both floating windows are removed and the service is cleared, since FloatingManager and
 * AccessibilityActions keep them between tests.
 */
package app

import android.accessibilityservice.AccessibilityService
import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config.AppScope
import app.navigation.AccessibilityActions
import com.caldazo.avengers.floating.FloatingManager
import com.caldazo.avengers.floating.window.HomeEntryWindow
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.home.EntryAccessibilityService
import com.caldazo.home.HomeActivity
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.util.PrefsUtils
import com.caldazo.walkr.view.PermissionActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import widget.AppPanelFragment

/**
 * The tall screen lets the home list lay out the switch row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class HomeEntryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun removeWindows() {
        FloatingManager.remove(HomeEntryWindow::class.java)
        FloatingManager.remove(AppPanelFragment::class.java)
        AccessibilityActions.setService(null)
    }

    /**
     * Builds and resumes HomeActivity, then runs the main looper so the list's rows are bound
     * before the switch is looked up.
     */
    private fun homeEntrySwitch(): Pair<HomeActivity, ThemeSwitch> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById(R.id.item_switch)
    }

    private fun entryWindow(vararg keys: Pair<Int, String>): View {
        // Each key is written under its position before the window is shown, so the window's
        // entries find them.
        keys.forEach { (n, key) -> PrefsUtils.putString("key_entry_$n", key) }
        // The overlay permission is granted first so that the window can be shown.
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(FloatingManager.show(HomeEntryWindow::class.java))
        return FloatingManager.findWindowView(HomeEntryWindow::class.java)!!
    }

    private fun View.tap(n: Int) {
        // A slot is found by a tag equal to its position; idling then runs the work that the tap
        // posts.
        findViewWithTag<View>("$n").performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The slot's first child is its icon, and createdFromResId tells which drawable resource it
     * shows, so a state change can be read from the icon.
     */
    private fun View.iconRes(n: Int) =
        shadowOf((findViewWithTag<ViewGroup>("$n").getChildAt(0) as ImageView).drawable).createdFromResId

    @Test
    fun switchShowsTheEntryWithThePermissionAndRemovesIt() {
        ShadowSettings.setCanDrawOverlays(true)
        val (_, switch) = homeEntrySwitch()
        assertFalse(switch.isChecked)
        // The permission is granted, so this tap clears the disabled flag and shows the window at
        // once.
        switch.performClick()
        assertFalse(AppScope.isOptionDisabled())
        assertNotNull(FloatingManager.findWindowView(HomeEntryWindow::class.java))
        // Started again with the flag stored, the application shows the entry by itself.
        FloatingManager.remove(HomeEntryWindow::class.java)
        app.onCreate()
        assertNotNull(FloatingManager.findWindowView(HomeEntryWindow::class.java))
        // The second tap sets the disabled flag and removes the window.
        switch.performClick()
        assertTrue(AppScope.isOptionDisabled())
        assertNull(FloatingManager.findWindowView(HomeEntryWindow::class.java))
    }

    @Test
    fun switchAsksForTheOverlayPermissionWithoutIt() {
        ShadowSettings.setCanDrawOverlays(false)
        val (activity, switch) = homeEntrySwitch()
        switch.performClick()
        // Without the permission, the tap shows a dialog and no window.
        assertNull(FloatingManager.findWindowView(HomeEntryWindow::class.java))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The positive button closes the dialog and starts PermissionActivity, naming the overlay
        // settings action in the permission_name extra.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component!!.className)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getStringExtra("permission_name"))

        // PermissionActivity started with that intent opens the overlay settings page for this
        // package through a package: URI, and finishes itself at once.
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
        val settings = shadowOf(permission).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:com.caldazo.floating.apps.assistive.touch", settings.dataString)
        assertTrue(permission.isFinishing)
    }

    @Test
    fun entriesRunTheirGlobalActionsThroughTheService() {
        // The service is set up first, so the entries' actions go through it rather than to
        // accessibility settings.
        val service = Robolectric.setupService(EntryAccessibilityService::class.java)
        val window = entryWindow(
            1 to "entry_back", 2 to "entry_home", 3 to "entry_lock", 4 to "entry_power_menu",
            6 to "entry_recent", 7 to "entry_screenshot"
        )
        // Position 5 is skipped, and the actions are recorded in tap order.
        listOf(1, 2, 3, 4, 6, 7).forEach { window.tap(it) }
        assertEquals(
            listOf(
                AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN, AccessibilityService.GLOBAL_ACTION_POWER_DIALOG,
                AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT
            ),
            shadowOf(service).globalActionsPerformed
        )
        // The entry hides while the screenshot is taken and comes back 2 s later.
        assertEquals(View.INVISIBLE, window.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(View.VISIBLE, window.visibility)
    }

    @Test
    fun withoutTheServiceAnActionOpensAccessibilitySettingsAndHomeGoesHome() {
        // No service is set up here, because @After cleared any earlier one.
        val window = entryWindow(1 to "entry_back", 2 to "entry_home")
        window.tap(1)
        // Back then asks for the service with a toast and opens accessibility settings.
        assertEquals(app.getString(R.string.permission_accessibility), ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Home needs no service: it starts the home intent.
        window.tap(2)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun deviceEntriesChangeTheSystemState() {
        val audio = app.getSystemService(AudioManager::class.java)
        val camera = app.getSystemService(CameraManager::class.java)
        // A camera with a flash unit is registered under id "0", so the flashlight entry has a
        // torch to switch.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", characteristics)
        val window = entryWindow(
            1 to "entry_volume_add", 2 to "entry_volume_sub", 3 to "entry_volume_mute", 4 to "entry_auto_rotate",
            6 to "entry_auto_brightness", 7 to "entry_flashlight", 8 to "entry_phone"
        )
        // The level is read back rather than assumed, and each tap is checked as one step away
        // from it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        window.tap(1)
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        window.tap(2)
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // The mute entry's icon follows the stream's state: mute before the tap, muted after it.
        assertEquals(R.drawable.ic_entry_volume_mute, window.iconRes(3))
        window.tap(3)
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        assertEquals(R.drawable.ic_entry_volume_muted, window.iconRes(3))
        window.tap(3)
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))

        // Without the permission to write system settings, a tap opens its page.
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        // Without the permission, the tap goes to PermissionActivity for the write-settings page,
        // and the rotation icon stays locked.
        window.tap(4)
        val request = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component!!.className)
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getStringExtra("permission_name"))
        assertEquals(R.drawable.ic_entry_rotate_locked, window.iconRes(4))
        // With the permission back, the same tap turns ACCELEROMETER_ROTATION on and the icon
        // shows auto rotation.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        window.tap(4)
        assertEquals(1, Settings.System.getInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0))
        assertEquals(R.drawable.ic_entry_rotate_auto, window.iconRes(4))
        // Brightness, with the permission still held, switches to automatic mode.
        window.tap(6)
        assertEquals(
            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
            Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
        )
        assertEquals(R.drawable.ic_entry_brightness_auto, window.iconRes(6))

        // Each tap flips the torch of camera "0".
        window.tap(7)
        assertTrue(shadowOf(camera).getTorchMode("0"))
        window.tap(7)
        assertFalse(shadowOf(camera).getTorchMode("0"))

        // The phone entry opens the dialer with ACTION_DIAL.
        window.tap(8)
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun removedEntryRunsNoMoreDelayedWork() {
        // The panel view is taken before the removal so that its state can still be read
        // afterwards.
        val panel = entryWindow().findViewById<View>(R.id.entry_panel)
        FloatingManager.remove(HomeEntryWindow::class.java)
        // The collapse that was due 2.5 s after the start is dropped with the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(View.VISIBLE, panel.visibility)
    }

    @Test
    fun panelOpensAndClosesAgainAndAgain() {
        val window = entryWindow()
        // Measured and laid out by hand so that the panel has a measured width to compare later.
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window.layout(0, 0, window.measuredWidth, window.measuredHeight)
        val button = window.findViewById<View>(R.id.entry_button)
        val panel = window.findViewById<View>(R.id.entry_panel)
        // The open width before the first collapse; every reopen must restore it in layoutParams.
        val width = panel.measuredWidth
        // It collapses by itself 2.5 s after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, button.visibility)
        // Done twice, to show that a second open and close still work after the first.
        repeat(2) {
            button.performClick()
            // 500 ms lets the opening finish before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(View.VISIBLE, panel.visibility)
            assertEquals(View.GONE, button.visibility)
            assertEquals(width, panel.layoutParams.width)
            window.findViewById<View>(R.id.close_button).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(View.GONE, panel.visibility)
            assertEquals(View.VISIBLE, button.visibility)
        }
    }
}
