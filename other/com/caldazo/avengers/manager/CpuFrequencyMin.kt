/*
 * Returns per-core minimum frequencies from cpuinfo_min_freq, reading one sysfs file per core on
 * the first call and then serving the cached list while it is non-empty.
 */
package com.caldazo.avengers.manager

suspend fun cpuFrequencyMin(): ArrayList<Long> {
    if (DeviceManager.cachedCpuFrequencyMin().isNotEmpty()) {
        return DeviceManager.cachedCpuFrequencyMin()
    }

    val min = arrayListOf<Long>()
    val cores = DeviceManager.cpuCoreCount()
    for (i in 0 until cores) {
        min.add(DeviceManager.readFrequencyFile("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_min_freq"))
    }
    DeviceManager.setCpuFrequencyMin(min)
    return DeviceManager.cachedCpuFrequencyMin()
}
