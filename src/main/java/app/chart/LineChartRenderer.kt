/*
 * Draws a line chart from points already given in canvas coordinates. setPoints stores the points
 * and a y range, then rebuilds a smoothed path and loads it into the PathMeasure. drawLine copies
 * that measured path into linePath, strokes it, and turns the same path into a filled area down to
 * the bottom of the given rect. drawPoints marks each point with a circle. setPoints must run
 * first, since drawLine returns early while no points are set.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF

class LineChartRenderer {
    /**
     * Holds smoothPath after each rebuild; drawLine reads the length and segment from here rather
     * than from smoothPath directly.
     */
    private val pathMeasure = PathMeasure()
    private val linePath = Path()
    private val smoothPath = Path()
    private var points: List<Point>? = null
    /**
     * A segment is curved only while both its control point y values stay within these bounds;
     * they are set together with the points.
     */
    private var minY = 0
    private var maxY = 0

    private fun drawFillArea(
        canvas: Canvas,
        path: Path,
        paint: Paint,
        rectF: RectF
    ) {
        // This mutates the passed path. It extends straight down to the rect bottom under the last
        // point, runs across to the bottom under the first point, then closes, so the area below
        // the line is filled.
        points?.lastOrNull()?.let { lastPoint ->
            path.apply {
                lineTo(lastPoint.x.toFloat(), rectF.top + rectF.height())
                lineTo(points!![0].x.toFloat(), rectF.top + rectF.height())
                close()
            }.also { canvas.drawPath(it, paint) }
        }
    }

    // Builds a smoothed path through the points; a segment falls back to a straight
    // line when one of its control points leaves the [minY, maxY] range.
    private fun updateSmoothPath() {
        smoothPath.reset()
        val n = points?.size ?: 0

        var currX = Float.NaN
        var currY = Float.NaN
        var prevX = Float.NaN
        var prevY = Float.NaN
        var prevPrevX = Float.NaN
        var prevPrevY = Float.NaN

        // curr, prev and prevPrev slide forward one point per step. The NaN checks only fill them
        // on the first pass, where missing earlier points fall back to the first point.
        for (i in 0 until n) {
            val nextX: Float
            val nextY: Float

            if (currX.isNaN()) {
                val point = points!![i]
                currX = point.x.toFloat()
                currY = point.y.toFloat()
            }
            if (prevX.isNaN()) {
                if (i > 0) {
                    val point = points!![i - 1]
                    prevX = point.x.toFloat()
                    prevY = point.y.toFloat()
                } else {
                    prevX = currX
                    prevY = currY
                }
            }
            if (prevPrevX.isNaN()) {
                if (i > 1) {
                    val point = points!![i - 2]
                    prevPrevX = point.x.toFloat()
                    prevPrevY = point.y.toFloat()
                } else {
                    prevPrevX = prevX
                    prevPrevY = prevY
                }
            }

            if (i < n - 1) {
                val point = points!![i + 1]
                nextX = point.x.toFloat()
                nextY = point.y.toFloat()
            } else {
                nextX = currX
                nextY = currY
            }

            if (i == 0) {
                smoothPath.moveTo(currX, currY)
            } else {
                // Example: for points (0,100), (10,50) and (20,80), the step at i=1 gives ctrl1
                // (2,90) and ctrl2 (6,54), so with minY 50 and maxY 100 the segment is a cubic.
                val ctrlX1 = prevX + (currX - prevPrevX) * 0.2f
                val ctrlY1 = prevY + (currY - prevPrevY) * 0.2f
                val ctrlX2 = currX - (nextX - prevX) * 0.2f
                val ctrlY2 = currY - (nextY - prevY) * 0.2f

                if (ctrlY1 > maxY || ctrlY1 < minY || ctrlY2 > maxY || ctrlY2 < minY) {
                    smoothPath.lineTo(currX, currY)
                } else {
                    smoothPath.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, currX, currY)
                }
            }

            prevPrevX = prevX
            prevPrevY = prevY
            prevX = currX
            prevY = currY

            currX = nextX
            currY = nextY
        }
        pathMeasure.setPath(smoothPath, false)
    }

    fun drawPoints(canvas: Canvas, paint: Paint, pointRadius: Int) {
        points?.forEach { point ->
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointRadius.toFloat(), paint)
        }
    }

    fun drawLine(
        canvas: Canvas,
        linePaint: Paint,
        fillPaint: Paint,
        rectF: RectF
    ) {
        if (points == null) return
        val lineLength = pathMeasure.length

        linePath.reset()
        // getSegment returns false for an empty path or one of zero length, such as a single
        // point, so nothing is drawn then.
        if (pathMeasure.getSegment(0f, lineLength, linePath, true)) {
            canvas.drawPath(linePath, linePaint)
            drawFillArea(canvas, linePath, fillPaint, rectF)
        }
    }

    fun setPoints(newPoints: List<Point>, newMinY: Int, newMaxY: Int) {
        points = newPoints
        minY = newMinY
        maxY = newMaxY
        updateSmoothPath()
    }
}
