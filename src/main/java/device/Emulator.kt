package device

import android.os.Build

object Emulator {
    /**
     * Checks the Build fingerprint, model and hardware strings for emulator markers; any one match
     * returns true.
     */
    fun isEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic") ||
        Build.FINGERPRINT.contains("emulator") ||
        Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for") ||
        Build.HARDWARE.contains("goldfish") ||
        Build.HARDWARE.contains("ranchu")
}
