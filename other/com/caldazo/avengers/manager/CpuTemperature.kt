/*
 * Returns the newest CPU temperature history entry, falling back to the battery temperature while
 * the history is still empty.
 */
package com.caldazo.avengers.manager

suspend fun cpuTemperature(): Int {
    return if (DeviceManager.cpuTemperatureHistory().isEmpty()) {
        DeviceManager.batteryStatus().temperature()
    } else {
        DeviceManager.cpuTemperatureHistory()[DeviceManager.cpuTemperatureHistory().size - 1]
    }
}
