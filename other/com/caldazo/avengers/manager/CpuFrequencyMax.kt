/*
 * Returns per-core maximum frequencies from cpuinfo_max_freq, reading one sysfs file per core on
 * the first call and then serving the cached list while it is non-empty.
 */
package com.caldazo.avengers.manager

suspend fun cpuFrequencyMax(): ArrayList<Long> {
    if (DeviceManager.cachedCpuFrequencyMax().isNotEmpty()) {
        return DeviceManager.cachedCpuFrequencyMax()
    }

    val list = arrayListOf<Long>()
    val cores = DeviceManager.cpuCoreCount()
    for (i in 0 until cores) {
        list.add(DeviceManager.readFrequencyFile("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq"))
    }
    DeviceManager.setCpuFrequencyMax(list)
    return DeviceManager.cachedCpuFrequencyMax()
}
