/*
 * Carries out the floating home entry's device actions: music-stream volume, the torch, the
 * dialer, and the automatic brightness and rotation settings. Volume and settings calls get their
 * services from the context passed in on each call. The torch needs the camera service that
 * setupHomeEntry keeps, so it does nothing before that call. Setting changes go through
 * writeSetting, which needs write-settings access.
 */
package com.caldazo.avengers.floating

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import com.caldazo.walkr.util.PermissionUtils
import com.caldazo.walkr.view.PermissionActivity

/**
 * The device controls that the floating home entry runs.
 */
object FloatingControls {
    private var cameraManager: CameraManager? = null
    /**
     * Starts false and flips only after setTorchMode returns, so it records the torch state this
     * object last set.
     */
    private var torchOn = false

    /**
     * Keeps the camera service of the entry's context for the flashlight.
     */
    fun setupHomeEntry(rootView: View) {
        cameraManager = rootView.context.getSystemService(CameraManager::class.java)
    }

    fun volumeUp(context: Context) = adjustVolume(context, AudioManager.ADJUST_RAISE)

    fun volumeDown(context: Context) = adjustVolume(context, AudioManager.ADJUST_LOWER)

    /**
     * Reads the mute state first, so one call mutes an unmuted stream or unmutes a muted one.
     */
    fun toggleVolumeMute(context: Context) =
        adjustVolume(context, if (isMuted(context)) AudioManager.ADJUST_UNMUTE else AudioManager.ADJUST_MUTE)

    fun isMuted(context: Context) = audio(context).isStreamMute(AudioManager.STREAM_MUSIC)

    private fun audio(context: Context) = context.getSystemService(AudioManager::class.java)

    /**
     * Every volume action targets STREAM_MUSIC and shows the system volume panel through
     * FLAG_SHOW_UI.
     */
    private fun adjustVolume(context: Context, direction: Int) =
        audio(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)

    /**
     * Turns the torch of the first camera with a flash on or off.
     */
    fun toggleFlashlight() {
        val manager = cameraManager ?: return
        // Takes the first camera that reports FLASH_INFO_AVAILABLE as true. When there is none,
        // the toggle returns without changing anything.
        val id = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: return
        manager.setTorchMode(id, !torchOn)
        torchOn = !torchOn
    }

    fun openPhone(context: Context) =
        context.startActivity(Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /**
     * A missing setting reads as 0, the manual mode value, so the result is false.
     */
    fun isAutoBrightness(context: Context) = Settings.System.getInt(
        context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0
    ) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC

    fun isAutoRotate(context: Context) =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    fun toggleAutoBrightness(context: Context) = writeSetting(
        context, Settings.System.SCREEN_BRIGHTNESS_MODE,
        if (isAutoBrightness(context)) Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        else Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
    )

    /**
     * Writes the opposite of the current value: 0 when rotation is automatic, 1 otherwise.
     */
    fun toggleAutoRotate(context: Context) =
        writeSetting(context, Settings.System.ACCELEROMETER_ROTATION, if (isAutoRotate(context)) 0 else 1)

    /**
     * Without the permission to write system settings, opens its settings page instead.
     */
    private fun writeSetting(context: Context, name: String, value: Int) {
        if (PermissionUtils.canWriteSettings(context)) {
            // When the else branch runs, the requested value is not stored, so the toggle has to
            // be used again after access is granted.
            Settings.System.putInt(context.contentResolver, name, value)
        } else {
            context.startActivity(
                Intent(context, PermissionActivity::class.java)
                    .putExtra("permission_name", Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
