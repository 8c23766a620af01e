package com.caldazo.avengers.manager

import kotlin.math.roundToInt

suspend fun scheduleCpuTemperature(): Int {
    var temperature = DeviceManager.readCpuTemperature()
    // -1000 means the cpu temperature could not be read; estimate it instead
    if (temperature == -1000) {
        // Battery temperature plus a tenth of cpu usage, e.g. 30 and 50 give 35.
        temperature = (DeviceManager.batteryInfo.getTemperature() + DeviceManager.getCpuUsage() * 10f / 100f).roundToInt()
    }
    DeviceManager.appendHistory(DeviceManager.temperatureHistory, temperature)
    return temperature
}
