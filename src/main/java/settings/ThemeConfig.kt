/*
 * Fixed theme values as ARGB ints. These hex literals are too large for Int in Kotlin, so toInt()
 * wraps each one to its negative Int form.
 */
package settings

/**
 * The colours and font setting that ThemeManager serves. Text colours are indexed by colorMode.
 */
object ThemeConfig {
    /** The colorMode whose colour comes from the pie palette by pieIndex. */
    const val PIE_COLOR_MODE = 6

    // 0 primary, 1 secondary, 2 accent (a picked row), 3 hint, 4 on accent, 5 body text.
    val lightColors = intArrayOf(0xFF000000.toInt(), 0xFF757575.toInt(), 0xFF1E88E5.toInt(), 0xFFBDBDBD.toInt(), 0xFFFFFFFF.toInt(), 0xFF212121.toInt())
    /**
     * Uses the same index order as lightColors. Both arrays hold six colours, so a colorMode of 6,
     * PIE_COLOR_MODE, indexes neither array.
     */
    val darkColors = intArrayOf(0xFFFFFFFF.toInt(), 0xFFB0B0B0.toInt(), 0xFF64B5F6.toInt(), 0xFF616161.toInt(), 0xFFFFFFFF.toInt(), 0xFFEEEEEE.toInt())

    val homeBarLight = 0xFFF5F5F5.toInt()
    val homeBarDark = 0xFF121212.toInt()
    val barLight = 0xFFFFFFFF.toInt()
    val barDark = 0xFF1E1E1E.toInt()
    /** For a light bar whose icons can't be made dark. */
    val fallbackBar = 0xFF9E9E9E.toInt()

    val customFont = true
}
