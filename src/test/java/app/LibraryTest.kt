/*
 * Robolectric tests that pin the shared utilities to worked numbers: dates, preferences, colours,
 * LiveData, clicks, system bars, charts, apps and memory. Each test builds its own inputs on the
 * application context and reads the results back, often through Robolectric shadows.
 */
package app

import android.app.Activity
import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chart.LineChartRenderer
import app.chart.PieColors
import com.caldazo.boat.manager.MemInfoManager
import com.caldazo.walkr.util.AppHelper
import com.caldazo.walkr.util.CommonUtils
import com.caldazo.walkr.util.DateUtils
import com.caldazo.walkr.util.LiveDataUtils
import com.caldazo.walkr.util.PrefsUtils
import com.caldazo.walkr.util.StatusBarUtil
import com.caldazo.walkr.util.SystemBarUtil
import com.caldazo.walkr.util.setSingleClickListener
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import settings.ThemeConfig

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clearing the calendar zeroes every unset field, milliseconds included, so equal dates
     * compare equal. Months are Calendar's zero-based constants, and the year is fixed.
     */
    private fun date(month: Int, day: Int, hour: Int = 0, minute: Int = 0, second: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(2026, month, day, hour, minute, second) }.time

    @Test
    fun dateUtilsDurationsPeriodsAndWeekOffsets() {
        // Durations round to the nearest second: 3,599,600 ms is 3,599.6 s and shows as one hour,
        // while 499 ms shows as zero.
        assertEquals("01:00:00", DateUtils.formatDuration(3_599_600))
        assertEquals("00:00:00", DateUtils.formatDuration(499))
        // Hours do not wrap at 24.
        assertEquals("25:00:00", DateUtils.formatDuration(25 * 3_600_000L))
        assertEquals("010000", DateUtils.formatDurationCompact(3_599_600))

        val march10 = date(Calendar.MARCH, 10, 9, 30)
        // A period starts on the given day of the month. March 10 comes before March 15, so that
        // period began on February 15, while days 5 and 1 fall in March.
        assertEquals(date(Calendar.FEBRUARY, 15), DateUtils.getPeriodStart(march10, 15))
        assertEquals(date(Calendar.MARCH, 5), DateUtils.getPeriodStart(march10, 5))
        assertEquals(date(Calendar.MARCH, 1), DateUtils.getPeriodStart(march10, 1))
        // The end is the second before the next period starts, here March 14 at 23:59:59.
        assertEquals(date(Calendar.MARCH, 14, 23, 59, 59), DateUtils.getPeriodEnd(march10, 15))
        // A day that February lacks starts its period on February's last day.
        assertEquals(date(Calendar.FEBRUARY, 28), DateUtils.getPeriodStart(date(Calendar.MARCH, 1), 30))

        // March 15, 2026 is a Sunday. The offset counts days from the given first weekday, so
        // Sunday is 6 from Monday and 0 from Sunday.
        val sunday = date(Calendar.MARCH, 15)
        val monday = date(Calendar.MARCH, 16)
        assertEquals(6, DateUtils.getDayOfWeekOffset(sunday, Calendar.MONDAY))
        assertEquals(0, DateUtils.getDayOfWeekOffset(monday, Calendar.MONDAY))
        assertEquals(0, DateUtils.getDayOfWeekOffset(sunday, Calendar.SUNDAY))
        assertEquals(1, DateUtils.getDayOfWeekOffset(monday, Calendar.SUNDAY))
        // The pattern comes from the string resources.
        assertEquals("03/10", DateUtils.formatShortDate(march10))
    }

    @Test
    fun prefsUtilsStringLists() {
        // An empty list and a missing key both read back as an empty list, not null.
        PrefsUtils.putStringList("list", listOf("a", "b"))
        assertEquals(listOf("a", "b"), PrefsUtils.getStringList("list"))
        PrefsUtils.putStringList("list", emptyList())
        assertEquals(emptyList<String>(), PrefsUtils.getStringList("list"))
        assertEquals(emptyList<String>(), PrefsUtils.getStringList("missing"))
    }

    @Test
    fun commonUtilsColourMaths() {
        // The factor sets alpha to factor times 255, not to factor times the old alpha. A factor
        // of 0.5 gives 127 (0x7F), and a factor of 2 gives 510, capped at 255, even from alpha 0.
        assertEquals(0x7F112233, CommonUtils.withAlpha(0xFF112233.toInt(), 0.5f))
        assertEquals(0xFF112233.toInt(), CommonUtils.withAlpha(0x00112233, 2f))
        // Darkening scales only red, green and blue and keeps alpha. A factor of 2 takes 200, 100,
        // 50 to 400, 200, 100, and 400 is capped at 255.
        assertEquals(Color.argb(128, 100, 50, 25), CommonUtils.darkenColor(Color.argb(128, 200, 100, 50), 0.5f))
        assertEquals(Color.argb(255, 255, 200, 100), CommonUtils.darkenColor(Color.argb(255, 200, 100, 50), 2f))

        // An argument of -1024 gives way to ThemeConfig's palette at the index. In light mode the
        // first colour wins; after the night qualifier, which holds for the rest of this test, the
        // second colour wins.
        assertEquals(ThemeConfig.lightColors[5], CommonUtils.resolveColor(-1024, 0xFF00FF00.toInt(), 5))
        assertEquals(0xFF123456.toInt(), CommonUtils.resolveColor(0xFF123456.toInt(), 0xFF00FF00.toInt(), 5))
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(0xFF00FF00.toInt(), CommonUtils.resolveColor(0xFF123456.toInt(), 0xFF00FF00.toInt(), 5))
        assertEquals(ThemeConfig.darkColors[5], CommonUtils.resolveColor(-1024, -1024, 5))
    }

    /**
     * Held in RESUMED so that an observer is active and gets the current value as soon as it is
     * added.
     */
    private class Owner : LifecycleOwner {
        private val registry = LifecycleRegistry(this)

        init {
            registry.currentState = Lifecycle.State.RESUMED
        }

        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun liveDataRegistryKeepsOnlyTheLastBinding() {
        val owner = Owner()
        val data = MutableLiveData("a")
        val registry = LiveDataUtils.ObserverRegistry()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        // The second binding on the same registry removes the first, which saw only the initial a;
        // unbindAll then leaves no observer.
        LiveDataUtils.observeWithRegistry(owner, registry, data, Observer { first += it })
        LiveDataUtils.observeWithRegistry(owner, registry, data, Observer { second += it })
        data.value = "b"
        assertEquals(listOf("a"), first)
        assertEquals(listOf("a", "b"), second)
        registry.unbindAll()
        assertFalse(data.hasObservers())
    }

    @Test
    fun singleClickDropsClicksWithinOneSecond() {
        val view = View(app)
        var clicks = 0
        // The listener keeps the last click time in the view's tag. A second click at once is
        // dropped, and moving the tag 1000 ms back lets the next click through.
        view.setSingleClickListener { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        view.tag = System.currentTimeMillis() - 1000
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun barUtilsChangeOnlyTheirFlagsAndColours() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = activity.window.decorView
        // LAYOUT_STABLE is set first to show that each call changes only its own flag.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        assertTrue(StatusBarUtil.enableLightStatusBar(activity))
        assertTrue(SystemBarUtil.enableLightNavigationIcons(activity))
        assertEquals(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
            decor.systemUiVisibility
        )
        StatusBarUtil.disableLightStatusBar(activity)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, decor.systemUiVisibility)
        SystemBarUtil.disableLightNavigationIcons(activity)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.systemUiVisibility)

        StatusBarUtil.setStatusBarColorWithAlpha(activity, 0xFF808080.toInt(), 128)
        // With alpha 128, the opaque 0x80 grey darkens to 0x40 per channel and stays opaque.
        assertEquals(0xFF404040.toInt(), activity.window.statusBarColor)
        StatusBarUtil.setStatusBarColor(activity, 0x80112233.toInt())
        // setStatusBarColor keeps the alpha it is given.
        assertEquals(0x80112233.toInt(), activity.window.statusBarColor)
        val flags = activity.window.attributes.flags
        // statusBarColor is painted only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on and
        // FLAG_TRANSLUCENT_STATUS is off.
        assertTrue(flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
        assertEquals(0, flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        SystemBarUtil.setNavigationBarColor(activity, Color.BLUE)
        assertEquals(Color.BLUE, activity.window.navigationBarColor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lineChartStaysInItsRangeAndPieColoursShiftEachLap() {
        val paths = mutableListOf<Path>()
        val canvas = object : Canvas(Bitmap.createBitmap(50, 120, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                // Each path is copied as it is drawn, so later changes to the passed path cannot
                // alter what is checked.
                paths += Path(path)
            }
        }
        val renderer = LineChartRenderer()
        // With no points, nothing is drawn.
        renderer.setPoints(emptyList(), 0, 100)
        renderer.drawLine(canvas, Paint(), Paint(), RectF(0f, 0f, 40f, 110f))
        assertTrue(paths.isEmpty())

        // Five points across x from 0 to 40, with values at both ends of the 0 to 100 range.
        renderer.setPoints(listOf(Point(0, 0), Point(10, 100), Point(20, 0), Point(30, 100), Point(40, 50)), 0, 100)
        renderer.drawLine(canvas, Paint(), Paint(), RectF(0f, 0f, 40f, 110f))
        // One path for the line, then one for its fill.
        assertEquals(2, paths.size)
        // Control points included: a segment whose curve would leave 0..100 is drawn straight.
        val line = RectF().also { paths[0].computeBounds(it, false) }
        assertEquals(RectF(0f, 0f, 40f, 100f), line)
        val fill = RectF().also { paths[1].computeBounds(it, false) }
        // The fill reaches down to the bottom of the drawing rectangle, 110.
        assertEquals(110f, fill.bottom)

        assertEquals(-13184, PieColors.colorAt(0))
        assertEquals(-31134, PieColors.colorAt(7))
        // With an empty list, pickColor throws ArithmeticException instead of giving a result.
        assertEquals(3, PieColors.pickColor(listOf(1, 2, 3), 4))
        assertTrue(runCatching { PieColors.pickColor(emptyList(), 0) }.exceptionOrNull() is ArithmeticException)
    }

    @Test
    fun appHelperLaunchesAppsAndLooksUpIcons() {
        // Registers a launchable org.example.notes; org.example.missing is never installed.
        installLauncherApp("org.example.notes", "Notes")
        // Launching a package that is not installed starts nothing.
        AppHelper.launchApp("org.example.missing")
        assertNull(shadowOf(app).nextStartedActivity)
        AppHelper.launchApp("org.example.notes")
        assertEquals("org.example.notes.Main", shadowOf(app).nextStartedActivity.component!!.className)
        // getAppIcon is a suspend call, so it runs inside runBlocking; it gives null for a package
        // that is not installed.
        runBlocking {
            assertNotNull(AppHelper.getAppIcon("org.example.notes"))
            assertNull(AppHelper.getAppIcon("org.example.missing"))
        }
    }

    @Test
    fun memInfoManagerTellsItsListenersTheAvailableRam() {
        val activityManager = app.getSystemService(ActivityManager::class.java)
        // The system reports 1 GiB (1 shl 30 bytes) as available.
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 1L shl 30 })
        var availRam = -1L
        MemInfoManager.addListener(object : MemInfoManager.MemoryListener {
            override fun onRamChanged(ram: Long) {
                availRam = ram
            }
        })
        // One tick, off the main thread as the manager runs it; its result reaches listeners there.
        CoroutineScope(Dispatchers.IO).launch { MemInfoManager.tick() }
        // availRam starts at -1, so waiting for a non-negative value waits for the first report.
        idleUntil { availRam >= 0 }
        // Used RAM is scaled down, so at least the system's available RAM is reported.
        assertTrue(availRam >= 1L shl 30)
        // Not an emulator, so the part of the used RAM that the factor takes off can be cleaned.
        var canClean = -1L
        CoroutineScope(Dispatchers.IO).launch { canClean = MemInfoManager.currentCanCleanRam() }
        // The same wait for the cleanable amount, which also starts at -1.
        idleUntil { canClean >= 0 }
        assertTrue(canClean > 0)
    }
}
