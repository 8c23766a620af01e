package util

/**
 * Rounds a size in pixels to the nearest whole pixel.
 */
fun roundToPixels(pixels: Float): Int = Math.round(pixels)
