/*
 * Reads each core's current scaling frequency from sysfs and returns the values in core order. It
 * also records the summed current frequency as a percentage of the summed max frequencies.
 */
package com.caldazo.avengers.manager

import java.util.ArrayList

suspend fun scheduleCpuFrequency(): ArrayList<Long> {
    val frequencies = ArrayList<Long>()
    var total = 0L
    for (i in 0 until DeviceManager.getCpuCount()) {
        val path = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq"
        val frequency = DeviceManager.readLong(path)
        frequencies.add(frequency)
        total += frequency
    }
    // All cpu's max frequency
    val totalMax: Long = DeviceManager.getCpuMaxFrequencies().sum()

    // Ratio of all cpu running frequency to their max frequency
    val frequencyRatio = total.toDouble() / totalMax.toDouble()

    // With a total of 3,000,000 against a max of 6,000,000, the ratio is 0.5, which becomes 50.
    val frequencyUsage = (frequencyRatio * 100F).toInt()
    DeviceManager.appendHistory(DeviceManager.frequencyUsageHistory, frequencyUsage)
    return frequencies
}
