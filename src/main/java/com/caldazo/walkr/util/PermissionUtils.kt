/*
 * Checks several special permissions and asks for the overlay one through a confirm dialog.
 * requestOverlayPermission shows the dialog only while overlays are not allowed. Confirming starts
 * PermissionActivity with the overlay settings action in the permission_name extra, and both
 * buttons dismiss the dialog.
 */
package com.caldazo.walkr.util

import android.Manifest
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.caldazo.walkr.dialog.ConfirmDialog
import com.caldazo.walkr.dialog.DialogListener
import com.caldazo.walkr.view.PermissionActivity
import res.Strings

object PermissionUtils {
    /**
     * There is no direct check here. Access is inferred from whether querying usage stats from
     * time 0 to now returns any entry, so an empty or null list counts as denied.
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        val usageStatsList = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, now)
        return !usageStatsList.isNullOrEmpty()
    }

    fun hasBluetoothConnectPermission(context: Context): Boolean {
        // Below API level S this permission is not a runtime grant, so it counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun canDrawOverlays(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    fun canWriteSettings(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }

    /**
     * Returns true when the dialog was shown and false when overlays were already allowed. The
     * context must be a FragmentActivity for the cast passed to show.
     */
    fun requestOverlayPermission(context: Context, messageRes: Int): Boolean {
        if (!canDrawOverlays(context)) {
            val dialog = ConfirmDialog(
                context.getString(Strings.permissionTitle),
                context.getString(messageRes),
                true
            )

            dialog.setListener(PermissionDialogCallback(context, dialog))
            dialog.show(context as FragmentActivity)

            return true
        }
        return false
    }

    private class PermissionDialogCallback(
        private val context: Context,
        private val dialog: ConfirmDialog
    ) : DialogListener {
        override fun onConfirm() {
            val intent = Intent(
                context,
                PermissionActivity::class.java
            ).apply {
                putExtra("permission_name", Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            }
            context.startActivity(intent)

            dialog.dismiss()
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }
}
