/*
 * Loads a package's details on a background coroutine, trims the transparent border off its icon,
 * builds an AppInfo, then on the main thread stores it in the app-info cache under the package
 * name and passes it to the callback. Any exception, such as a package that is not installed, ends
 * the job without calling the callback and without caching anything.
 */
package com.caldazo.avengers.manager

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.content.res.Resources
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.util.DateUtils
import com.caldazo.walkr.util.DrawableUtils
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun loadAppInfo(packageName: String, callback: (DeviceManager.AppInfo) -> Unit) = GlobalScope.launch {
    val packageInfo: PackageInfo
    val pm: PackageManager = ThemeManager.getContext().packageManager
    try {
        packageInfo = pm.getPackageInfo(
            packageName,
            PackageManager.GET_ACTIVITIES or
                PackageManager.GET_RECEIVERS or
                PackageManager.GET_SERVICES or
                PackageManager.GET_PROVIDERS or
                PackageManager.GET_META_DATA or
                PackageManager.GET_PERMISSIONS
        )
        // The icon becomes a bitmap so its pixels can be checked for transparency.
        val bitmap = DrawableUtils.drawableToBitmap(packageInfo.applicationInfo.loadIcon(pm))
        // Find the first non-transparent column and crop that border (plus 1dp) from every side
        var emptyPadding = 0
        val w = bitmap.width
        val h = bitmap.height
        // Columns are scanned left to right, and the first column holding any pixel with non-zero
        // alpha sets the border width. For example, a 96px icon whose first opaque column is 6 on
        // a screen where 1dp is 3px gives emptyPadding 9 and a 78x78 crop starting at (9, 9). A
        // fully transparent icon leaves emptyPadding at 0, so the whole bitmap is kept.
        for (i in 0 until w) {
            var stopPadding = false
            for (j in 0 until h) {
                if (Color.alpha(bitmap.getPixel(i, j)) != 0) {
                    emptyPadding = i
                    // One dp is converted to pixels with the system display metrics and rounded,
                    // so the extra trim grows with screen density.
                    emptyPadding +=
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).roundToInt()
                    stopPadding = true
                    break
                }
            }
            // The outer loop stops only after an opaque pixel is found, so later columns are never
            // scanned.
            if (stopPadding) {
                break
            }
        }
        // The same border width, taken from the left edge alone, is cut from all four sides.
        val croppedBitmap = Bitmap.createBitmap(
            bitmap,
            emptyPadding,
            emptyPadding,
            w - 2 * emptyPadding,
            h - 2 * emptyPadding
        )
        // A null versionName becomes "unknown" and null component arrays become empty arrays, so
        // the list builders always receive an array. Receivers go through activityList because
        // PackageInfo holds them as ActivityInfo entries.
        val appInfo = DeviceManager.AppInfo(
            croppedBitmap,
            packageInfo.applicationInfo.loadLabel(pm).toString(),
            packageInfo.packageName,
            packageInfo.versionName ?: "unknown",
            DeviceManager.sdkVersionName(packageInfo.applicationInfo.targetSdkVersion),
            packageInfo.applicationInfo.targetSdkVersion,
            DeviceManager.sdkVersionName(packageInfo.applicationInfo.minSdkVersion),
            packageInfo.applicationInfo.minSdkVersion,
            DateUtils.formatShortDate(Date(packageInfo.firstInstallTime)),
            DateUtils.formatShortDate(Date(packageInfo.lastUpdateTime)),
            DeviceManager.getApkSize(packageInfo.applicationInfo.sourceDir),
            DeviceManager.permissionList(packageInfo.permissions ?: arrayOf()),
            DeviceManager.activityList(packageInfo.activities ?: arrayOf()),
            DeviceManager.serviceList(packageInfo.services ?: arrayOf()),
            DeviceManager.activityList(packageInfo.receivers ?: arrayOf()),
            DeviceManager.providerList(packageInfo.providers ?: arrayOf())
        )
        // The cache write and the callback run together on the main dispatcher as a child of this
        // job, so the callback sees the entry already cached.
        launch(Dispatchers.Main) {
            DeviceManager.appInfoCache().put(packageName, appInfo)
            callback(appInfo)
        }
    } catch (e: Exception) {
    }
}
