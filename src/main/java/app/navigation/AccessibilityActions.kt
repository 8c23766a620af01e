/*
 * Carries out system navigation actions for the floating controls through an accessibility service
 * registered via setService. Each action except goHome first calls openAccessibilitySettings.
 * While no service is set, that call shows a toast and opens the system accessibility settings,
 * and the action stops there. goHome instead falls back to a launcher intent. The service stays
 * held in this singleton until setService replaces or clears it.
 */
package app.navigation

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View

import com.caldazo.avengers.floating.FloatingController
import com.caldazo.avengers.floating.FloatingManager
import com.caldazo.avengers.floating.window.HomeEntryWindow
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.home.EntryAccessibilityService
import com.caldazo.walkr.util.ToastUtil
import com.caldazo.zone.ZoneApp

@SuppressLint("StaticFieldLeak")
object AccessibilityActions : FloatingController {
    private var service: AccessibilityService? = null

    private fun showFloatingWindow() {
        FloatingManager.findWindowView(HomeEntryWindow::class.java)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true only when it opened settings because no service is set; callers then skip their
     * action. The flattened component name of EntryAccessibilityService is passed both as an extra
     * and inside the bundle under the settings fragment-argument keys.
     */
    private fun openAccessibilitySettings(): Boolean {
        if (service == null) {
            ToastUtil.INSTANCE.showResToast(R.string.permission_accessibility)
            val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val token = ComponentName(ZoneApp.instance, EntryAccessibilityService::class.java).flattenToString()
            val bundle = Bundle()
            bundle.putString(":settings:fragment_args_key", token)
            intent.putExtra(":settings:fragment_args_key", token)
            intent.putExtra(":settings:show_fragment_args", bundle)
            ZoneApp.instance.startActivity(intent)
            return true
        }
        return false
    }

    override fun goBack() {
        if (openAccessibilitySettings()) return
        service?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    }

    override fun lockScreen() {
        if (openAccessibilitySettings()) return
        service?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
    }

    override fun showPowerMenu() {
        if (openAccessibilitySettings()) return
        service?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
    }

    override fun showRecents() {
        if (openAccessibilitySettings()) return
        service?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
    }

    /**
     * Works without the service by starting the HOME category activity in a new task from the
     * given context.
     */
    override fun goHome(context: Context) {
        if (null != service) {
            service?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
        } else {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(startMain)
        }
    }

    override fun takeScreenshot() {
        if (openAccessibilitySettings()) return
        // Hide the floating entry while the screenshot is taken, then show it again
        FloatingManager.findWindowView(HomeEntryWindow::class.java)?.let {
            it.visibility = View.INVISIBLE
        }
        service?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
        // The entry window is shown again 2000 ms later on the main thread, whether or not the
        // screenshot succeeded.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                showFloatingWindow()
            },
            2000
        )
    }

    /**
     * Passing null clears it, which makes the actions open settings again.
     */
    fun setService(service: AccessibilityService?) {
        this.service = service
    }
}
