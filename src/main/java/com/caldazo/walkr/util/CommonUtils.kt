package com.caldazo.walkr.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.provider.Settings
import androidx.core.net.toUri
import com.caldazo.walkr.theme.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects helpers for colours and installed apps. The app helpers use ThemeManager.context, so
 * ThemeManager.init must have run first. The colour helpers work on packed ARGB ints and clamp
 * each channel to 0..255.
 */
object CommonUtils {
    fun withAlpha(color: Int, alphaRatio: Float): Int {
        // The ratio is clamped, so values outside 0..1 give alpha 0 or 255.
        val alpha = (255 * alphaRatio).coerceIn(0f, 255f).toInt()
        // Alpha goes in the top byte over the original RGB. For example, 0xFF112233 at 0.5 gives
        // alpha 127 (0x7F), so the result is 0x7F112233.
        return (alpha shl 24) + (color and 0x00FFFFFF)
    }

    suspend fun appIcon(pkgName: String): Drawable? {
        // Runs on the IO dispatcher, so callers on the main thread do not wait on the package
        // manager. An unknown or unreadable package gives null.
        return withContext(Dispatchers.IO) {
            try {
                ThemeManager.context.packageManager.getApplicationIcon(pkgName)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun launchApp(pkgName: String) {
        val intent = ThemeManager.context.packageManager
            .getLaunchIntentForPackage(pkgName)
        // A package with no launch intent, such as one without a launcher activity, is skipped
        // with no feedback.
        if (intent != null) {
            ThemeManager.context.startActivity(intent)
        }
    }

    fun openAppSettings(context: Context, packageName: String) {
        val uri = "package:${packageName}".toUri()
        // Opens the system app details page for the package named in the package: URI.
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
    }

    fun getAppName(pkgName: String): String {
        val pm = ThemeManager.context.packageManager
        // Throws NameNotFoundException for a package that is not installed; nothing here catches
        // it.
        val appInfo = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA)
        return appInfo.applicationInfo.loadLabel(pm).toString()
    }

    fun restartApp(context: Context) {
        val pm: PackageManager = context.packageManager
        val intent = pm.getLaunchIntentForPackage(context.packageName)
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK drops the existing task, so the app restarts from
            // its launch activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    fun getVersionName(context: Context): String {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the app's own package is not found, which gives an empty string.
        return ""
    }

    fun resolveColor(color: Int, fixedColor: Int, colorMode: Int, pieIndex: Int = 0): Int {
        return when {
            // In dark theme, a set fixed color wins over color. Otherwise a color of -1024 means
            // follow the theme.
            ThemeManager.isDarkTheme() && fixedColor != -1024 -> fixedColor
            // For example, in light theme a color of -1024 with colorMode 3 returns
            // getThemeColor(3, pieIndex). In dark theme a fixedColor of -1024 falls through to the
            // same rule.
            color == -1024 -> ThemeManager.getThemeColor(colorMode, pieIndex)
            else -> color
        }
    }

    fun darkenColor(color: Int, ratio: Float): Int {
        val a = Color.alpha(color)
        // Alpha is kept. A ratio above 1 lightens, capped at 255; for example, red 200 at 0.5
        // becomes 100.
        val r = (Color.red(color) * ratio).coerceIn(0f, 255f).toInt()
        val g = (Color.green(color) * ratio).coerceIn(0f, 255f).toInt()
        val b = (Color.blue(color) * ratio).coerceIn(0f, 255f).toInt()
        return Color.argb(a, r, g, b)
    }
}
