/*
 * Polls device readings every two seconds for as long as DeviceManager.isRunning is true and
 * stores them on DeviceManager. Each pass appends memory and per-core frequency histories. It then
 * notifies the update, cpu and storage listeners, calls updateStatus, and waits.
 */
package com.caldazo.avengers.manager

import kotlinx.coroutines.delay

suspend fun schedule() {
    while (DeviceManager.isRunning) {
        // sysCoreCount holds the temperature that scheduleCpuTemperature returns, and it is passed
        // to every update listener and to updateStatus.
        val sysCoreCount = scheduleCpuTemperature()
        DeviceManager.cpuFrequencies = scheduleCpuFrequency()
        DeviceManager.memAvail = scheduleMemAvail()
        DeviceManager.romAvail = scheduleRomAvail()
        // Used memory as a percentage of total: with 8000 total and 2000 available, (6000 * 100) /
        // 8000 gives 75.
        DeviceManager.appendHistory(
            DeviceManager.memUsageHistory,
            ((DeviceManager.getMemTotal() - DeviceManager.memAvail) * 100 / DeviceManager.getMemTotal()).toInt()
        )
        // The loop follows the size of this pass's frequency list, so cpuFrequencyHistories needs
        // at least that many entries.
        val coreCount = DeviceManager.cpuFrequencies.size
        for (i in 0 until coreCount) {
            DeviceManager.appendHistory(DeviceManager.cpuFrequencyHistories[i], DeviceManager.cpuFrequencies[i])
        }
        // Listeners are notified on copies so they may unregister while being called
        DeviceManager.updateListeners.toList().map { it.update(sysCoreCount) }
        DeviceManager.cpuListeners.toList().map {
            it.onCpuUpdate(
                DeviceManager.cpuFrequencies,
                DeviceManager.getCpuMinFrequencies(),
                DeviceManager.getCpuMaxFrequencies(),
                DeviceManager.getCpuUsage()
            )
        }
        DeviceManager.storageListeners.toList().map {
            it.onStorageUpdate(
                DeviceManager.memAvail,
                DeviceManager.getMemTotal(),
                DeviceManager.romAvail,
                DeviceManager.getRomTotal()
            )
        }
        // The status is updated only after all listeners have run, and the two-second delay
        // follows.
        DeviceManager.updateStatus(sysCoreCount)
        delay(2000)
    }
}
