/*
 * Returns the newest CPU usage history entry, or 50 while no history exists.
 */
package com.caldazo.avengers.manager

suspend fun cpuUsage(): Int {
    if (DeviceManager.cpuUsageHistory().isNotEmpty()) {
        return DeviceManager.cpuUsageHistory()[DeviceManager.cpuUsageHistory().size - 1]
    }
    return 50 //默认值
}
