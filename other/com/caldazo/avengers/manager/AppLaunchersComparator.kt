/*
 * Orders resolved launcher activities alphabetically by their displayed label, ignoring case.
 */
package com.caldazo.avengers.manager

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import java.util.Locale

class AppLaunchersComparator(private val packageManager: PackageManager) :
    Comparator<ResolveInfo?> {

    override operator fun compare(r1: ResolveInfo?, r2: ResolveInfo?): Int {
        // Both entries must be non-null, or the !! throws; each comparison reloads labels from the
        // PackageManager, with no caching.
        val s1 = r1!!.loadLabel(packageManager).toString().lowercase(Locale.ROOT)
        val s2 = r2!!.loadLabel(packageManager).toString().lowercase(Locale.ROOT)
        // Labels are compared case-insensitively; equal labels give 0.
        return s1.compareTo(s2)
    }
}
