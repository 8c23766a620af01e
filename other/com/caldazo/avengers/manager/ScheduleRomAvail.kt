/*
 * Returns the free bytes on the data partition: for example, 4096-byte blocks with 1000 available
 * give 4,096,000.
 */
package com.caldazo.avengers.manager

import android.os.Environment
import android.os.StatFs

suspend fun scheduleRomAvail(): Long {
    val path = Environment.getDataDirectory()
    val stat = StatFs(path.path)
    val blockSize = stat.blockSizeLong
    val availableBlocks = stat.availableBlocksLong

    return blockSize * availableBlocks
}
