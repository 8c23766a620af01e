/*
 * Holds one pie slice: its name, value, slice index and percent.
 */
package app.chart

import java.math.BigDecimal

data class MathPieItem(val name: String, val value: BigDecimal, val pieIndex: Int, val percent: BigDecimal)
