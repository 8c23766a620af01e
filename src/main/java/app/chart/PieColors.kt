/*
 * Maps an index onto a fixed palette or a given list, wrapping round.
 */
package app.chart

object PieColors {
    private val palette = arrayListOf(-13184, -31134, -587166, -16716295, -14319106, -9966412, -6207520)

    /**
     * With 7 entries, index 8 gives (8+1)%7 = 2.
     */
    fun colorAt(index: Int): Int =
        palette[(index + index / palette.size) % palette.size]

    fun pickColor(colors: List<Int>, index: Int): Int =
        colors[(index + index / colors.size) % colors.size]
}
