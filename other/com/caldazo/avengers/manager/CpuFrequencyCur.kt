package com.caldazo.avengers.manager

suspend fun cpuFrequencyCur(): List<Long> {
    // Current frequencies change, so the files are read on every call.
    val list = mutableListOf<Long>()
    val cores = DeviceManager.cpuCoreCount()
    for (i in 0 until cores) {
        list.add(DeviceManager.readFrequencyFile("/sys/devices/system/cpu/cpu$i/cpufreq/scaling_cur_freq"))
    }
    DeviceManager.setCpuFrequencyCur(list)
    return DeviceManager.cachedCpuFrequencyCur()
}
