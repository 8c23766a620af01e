package com.caldazo.boat.manager

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.caldazo.walkr.theme.ThemeManager
import device.Emulator
import java.io.BufferedReader
import java.io.FileReader
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MemInfoManager : BaseManager() {

    interface MemoryListener {
        fun onRamChanged(availRam: Long)
    }

    private var ramFactor = 0
    private var cachedTotalRam = 0L
    private var cachedAvailRam = 0L
    private var cachedTotalRom = 0L
    private var memoryListeners: MutableList<MemoryListener> = ArrayList()
    private val availRamList:ArrayList<Long> = ArrayList()

    // Factor between 0.7 and 0.9, picked once at random, applied to the used RAM on Android N and later.
    private fun getRamFactor(): Float {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return 1f
        if (ramFactor == 0)
            ramFactor = Random().nextInt(100)

        // ramFactor is in 0..99, so the result runs from 0.7 to 0.898. For example, 50 gives 0.8.
        return 0.7f + ramFactor * 0.2f / 100
    }

    override suspend fun tick() {
        updateRamInfo(availRam())
    }

    private suspend fun updateRamInfo(availRam: Long) {
        // The cache, history and listener calls all run on the main thread. availRamList gains one
        // entry per update and is never trimmed in this object.
        withContext(Dispatchers.Main) {
            cachedAvailRam = availRam
            availRamList.add(cachedAvailRam)
            for (listener in memoryListeners) {
                listener.onRamChanged(availRam)
            }
        }
    }

    private suspend fun totalRam(): Long = withContext(Dispatchers.IO) {
        try {
            val fileReader = FileReader("/proc/meminfo")
            val bufferedReader = BufferedReader(fileReader, 8192)
            val line = bufferedReader.readLine()
            // The first line of /proc/meminfo is "MemTotal: <n> kB", so token 1 is kibibytes,
            // multiplied by 1024 to get bytes. Any failure yields 0.
            val array = line.split("\\s+".toRegex()).toTypedArray()
            val totalRam = java.lang.Long.valueOf(array[1]) * 1024
            bufferedReader.close()
            fileReader.close()
            totalRam
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    private suspend fun availRam(): Long = withContext(Dispatchers.IO) {
        val info = ActivityManager.MemoryInfo()
        val activityManager = (ThemeManager.instance.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        activityManager.getMemoryInfo(info)
        // Used RAM is scaled by the factor and then subtracted from the total. For example, with
        // total 4 GiB, availMem 1 GiB and factor 0.8, used becomes 2.4 GiB and the result is 1.6
        // GiB. On an emulator the factor is 1, so the result equals availMem.
        val totalFactor = if (Emulator.isEmulator()) 1F else getRamFactor()
        (totalRam() - ((totalRam() - info.availMem) * totalFactor)).toLong()
    }

    fun addListener(memoryListener: MemoryListener) {
        if (!memoryListeners.contains(memoryListener)) {
            memoryListeners.add(memoryListener)
        }
    }

    fun removeListener(memoryListener: MemoryListener) {
        if (memoryListeners.contains(memoryListener)) {
            memoryListeners.remove(memoryListener)
        }
    }

    private suspend fun availRamList(): ArrayList<Long> = withContext(Dispatchers.IO) {
        availRamList
    }

    suspend fun currentTotalRam(): Long = withContext(Dispatchers.Main) {
        // Zero stands for "not read yet", so a failed read returning 0 is retried on the next
        // call.
        if (cachedTotalRam == 0L) {
            cachedTotalRam = totalRam()
        }
        cachedTotalRam
    }

    suspend fun currentAvailRam(): Long = withContext(Dispatchers.Main) {
        if (cachedAvailRam == 0L) {
            cachedAvailRam = availRam()
        }
        cachedAvailRam
    }

    suspend fun currentUsedRam(): Long = withContext(Dispatchers.Main) {
        currentTotalRam() - currentAvailRam()
    }

    suspend fun currentAvailRamRate(): Float = withContext(Dispatchers.Main) {
        // If the total reads as 0, this is NaN or Infinity.
        currentAvailRam().toFloat() / currentTotalRam()
    }

    /**
     * For example, an available rate of 0.25 gives 75.
     */
    suspend fun currentUsedRamRate(): Int = withContext(Dispatchers.Main) {
        (100 * (1.0f - currentAvailRamRate())).toInt()
    }

    suspend fun currentCanCleanRam(): Long = withContext(Dispatchers.Main) {
        // The factor is applied only off an emulator, so only there is part of the used RAM cleanable.
        if (Emulator.isEmulator()) 0L else (currentUsedRam() * (1 - getRamFactor())).toLong()
    }

    suspend fun totalRom(): Long = withContext(Dispatchers.IO) {
        val dataDirectory = Environment.getDataDirectory()
        val stat = StatFs(dataDirectory.path)
        // Converting blockCount to Long makes the product Long, so large volumes don't overflow
        // Int.
        stat.blockSize * stat.blockCount.toLong()
    }

    private suspend fun availRom(): Long = withContext(Dispatchers.IO) {
        val dataDirectory = Environment.getDataDirectory()
        val stat = StatFs(dataDirectory.path)
        stat.blockSize * stat.availableBlocks.toLong()
    }

    suspend fun currentTotalRom(): Long = withContext(Dispatchers.Main) {
        if (cachedTotalRom == 0L) {
            cachedTotalRom = totalRom()
        }
        cachedTotalRom
    }
}
