/*
 * Helpers shared by the tests: they read the texts a view tree shows, wait on the main looper for
 * work from other threads, and register a launchable app with Robolectric's package manager.
 */
package app

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The texts that a view shows, depth first, blank ones left out. */
fun texts(view: View): List<String> = when {
    // A hidden or gone view hides its whole subtree, so its children are never visited.
    view.visibility != View.VISIBLE -> emptyList()
    // Buttons and other TextView subclasses stop here, before the ViewGroup branch.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Runs the main looper until the condition holds, while work on other threads finishes. */
fun idleUntil(condition: () -> Boolean) {
    // 500 rounds with a 10 ms sleep give about five seconds before the failure.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/** Installs an app with a launcher activity, "$pkg.Main", and an icon. */
fun installLauncherApp(pkg: String, label: CharSequence, version: String? = "1") {
    val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    // nonLocalizedLabel is read as it stands, so no string resource is needed for the label.
    val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    packages.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info; versionName = version })
    packages.setApplicationIcon(pkg, ColorDrawable(Color.GREEN))
    val component = ComponentName(pkg, "$pkg.Main")
    packages.addActivityIfNotPresent(component)
    // The MAIN and LAUNCHER filter makes the activity appear when launcher activities are queried.
    packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}
