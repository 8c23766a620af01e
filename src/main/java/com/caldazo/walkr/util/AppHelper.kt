/*
 * Lists launchable apps, loads icons, launches apps and kills background processes of third-party
 * apps through the package and activity managers. Blocking lookups run on Dispatchers.IO, while
 * the launcher-app cache is read and replaced only on Dispatchers.Main, so each cache access hops
 * to Main. A successful getAppInfos call fills the cache, and later calls return copies of it.
 */
package com.caldazo.walkr.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.caldazo.walkr.theme.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppHelper {
  /**
   * Returns a copy, so the caller can append to it without changing the cache.
   */
  private suspend fun findAppCache() = withContext(Dispatchers.Main) {
    return@withContext ArrayList(appCache)
  }

  private suspend fun updateAppCache(appInfos: List<AppInfo>) = withContext(Dispatchers.Main) {
    appCache = ArrayList(appInfos)
  }

  private var appCache = ArrayList<AppInfo>()

  class AppInfo(val icon: Drawable, val name: String, val pkgName: String, version: String, flags: Int)

  /**
   * Yields null when the icon lookup throws, such as for an unknown package name.
   */
  suspend fun getAppIcon(pkgName: String): Drawable? {
    return withContext(Dispatchers.IO) {
      var drawable: Drawable? = null
      try {
        drawable = ThemeManager.instance.context.packageManager.getApplicationIcon(pkgName)
      } catch (ignored: Exception) {
      }
      drawable
    }
  }

  @SuppressLint("QueryPermissionsNeeded")
  suspend fun getAppInfos(): List<AppInfo> {
    return withContext(Dispatchers.IO) {
      // A non-empty cache ends the call here; an empty one gives an empty copy that the loop
      // fills.
      val list = findAppCache()
      if (list.isNotEmpty()) {
        return@withContext list
      }
      try {
        val pkgMgr = ThemeManager.instance.context.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos = pkgMgr.queryIntentActivities(intent, 0)
        val pkgSet = HashSet<String>()
        for (resolveInfo in resolveInfos) {
          val packageName = resolveInfo.activityInfo.applicationInfo.packageName
          // An app with several launcher activities appears once, with the label of its first
          // resolved activity.
          if (pkgSet.contains(packageName)) continue else pkgSet.add(packageName)

          val icon = resolveInfo.activityInfo.applicationInfo.loadIcon(pkgMgr)
          val appName = resolveInfo.loadLabel(pkgMgr).toString()
          val version = pkgMgr.getPackageInfo(packageName, 0).versionName ?: ""
          val flags = resolveInfo.activityInfo.applicationInfo.flags
          list.add(AppInfo(icon, appName, packageName, version, flags))
        }
        // If any lookup throws, the cache stays as it was and the entries gathered so far are
        // returned.
        updateAppCache(list)
      } catch (ignored: Exception) {
      }
      list
    }
  }

  /**
   * Cuts at the first colon, e.g. "com.app:remote" becomes "com.app"; a name with no colon, or one
   * starting with a colon, is returned unchanged.
   */
  private fun stripProcessSuffix(processName: String): String {
    val colonIndex = processName.indexOf(':')
    return if (colonIndex > 0) processName.substring(0, colonIndex) else processName
  }

  private fun queryRunningProcesses(context: Context): List<ActivityManager.RunningAppProcessInfo> {
    val processList = mutableListOf<ActivityManager.RunningAppProcessInfo>()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val nameList = ArrayList<String>()

    // Looks at up to 100 running services and keeps one entry per distinct process name, built
    // without a package list.
    for (rsi in activityManager.getRunningServices(100)) {
      if (nameList.contains(rsi.process)) continue
      nameList.add(rsi.process)
      processList.add(ActivityManager.RunningAppProcessInfo(rsi.process, rsi.pid, null))
    }

    // Keep only third-party packages
    val iterator = processList.iterator()
    while (iterator.hasNext()) {
      val processInfo = iterator.next()
      // An empty package list counts as all third-party; with no list, the process name without
      // its suffix decides.
      val allAreThirdParty = processInfo.pkgList?.all { pkgName -> isThirdPartyPackage(pkgName) }
      if (allAreThirdParty ?: isThirdPartyPackage(stripProcessSuffix(processInfo.processName))) continue
      iterator.remove()
    }

    return processList
  }

  /**
   * This app's own package and system-flagged packages are not third-party; a package that cannot
   * be found counts as third-party.
   */
  private fun isThirdPartyPackage(pkgName: String): Boolean {
    if (ThemeManager.instance.context.packageName == pkgName) return false
    try {
      val packageInfo = ThemeManager.instance.context.packageManager
        .getPackageInfo(pkgName, 0)
      val flags = packageInfo.applicationInfo.flags
      if (flags and ApplicationInfo.FLAG_SYSTEM != 0) return false
    } catch (_: PackageManager.NameNotFoundException) {
    }
    return true
  }

  @SuppressLint("MissingPermission")
  suspend fun cleanRunningProcess(context: Context) {
    withContext(Dispatchers.IO) {
      try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appInfo in queryRunningProcesses(context)) {
          // With no package list, the process name without its suffix is used; any exception
          // silently ends the loop.
          if (appInfo.pkgList != null) {
            for (pkg in appInfo.pkgList) {
              activityManager.killBackgroundProcesses(pkg)
            }
          } else {
            activityManager.killBackgroundProcesses(stripProcessSuffix(appInfo.processName))
          }
        }
      } catch (ignored: Exception) {
      }
    }
  }

  /**
   * Does nothing when the package has no launch intent.
   */
  fun launchApp(pkgName: String) {
    val intent = ThemeManager.instance.context.packageManager.getLaunchIntentForPackage(pkgName)
    if (intent != null) {
      ThemeManager.instance.context.startActivity(intent)
    }
  }
}
