/*
 * Reads /proc/cpuinfo only while the cached text is blank and otherwise returns the cache.
 */
package com.caldazo.avengers.manager

suspend fun cpuProcInfo(): String {
    if (DeviceManager.cachedCpuProcInfo().isBlank()) {
        DeviceManager.setCpuProcInfo(DeviceManager.readTextFile("/proc/cpuinfo"))
    }
    return DeviceManager.cachedCpuProcInfo()
}
