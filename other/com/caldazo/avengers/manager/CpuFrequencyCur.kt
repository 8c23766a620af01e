package com.caldazo.avengers.manager

suspend fun cpuFrequencyCur(): List<Long> {
    // Once a non-empty list is cached, the files are never read again.
    if (DeviceManager.cachedCpuFrequencyCur().isNotEmpty()) {
        return DeviceManager.cachedCpuFrequencyCur()
    }

    val list = mutableListOf<Long>()
    val cores = DeviceManager.cpuCoreCount()
    for (i in 0 until cores) {
        list.add(DeviceManager.readFrequencyFile("/sys/devices/system/cpu/cpu$i/cpufreq/scaling_cur_freq"))
    }
    DeviceManager.setCpuFrequencyCur(list)
    return DeviceManager.cachedCpuFrequencyCur()
}
