/*
 * Shows one year as a grid of twelve month cells under a year title. setTime copies the given date
 * and calls updateMonth, which resets colours through updateColors, highlights the month of that
 * date and gives every cell a click handler. Clicking a cell moves the stored date to that month
 * and moves the highlight there. View lookups go through findCachedView.
 */
package com.caldazo.walkr.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.DateUtils
import java.util.Date
import res.ViewIds

@SuppressLint("SetTextI18n")
class CalendarMonthView : RelativeLayout {
    private lateinit var date: Date
    private lateinit var monthTexts: ArrayList<ThemeTextView>
    private lateinit var monthLayouts: ArrayList<ThemeRectRelativeLayout>
    /**
     * Passed to getMonthIndex and buildDate in every month calculation, so changing it shifts
     * which cell a month maps to.
     */
    var monthBegin = 0

    /**
     * Clears every cell to the default modes, then marks the current month with mode 8, but only
     * when the stored date falls in the current year.
     */
    private fun updateColors() {
        val curYear = DateUtils.isSameYear(Date(), date)
        val month = DateUtils.getMonthIndex(Date(), monthBegin)
        monthTexts.forEach { it.setColorMode(5) }
        monthLayouts.forEach { it.setColorMode(1) }
        if (curYear) monthLayouts[month].setColorMode(8)
    }

    private fun updateMonth() {
        updateColors()
        val yearText = findCachedView(ViewIds.yearTitle) as ThemeTextView
        yearText.text = DateUtils.formatYear(date)
        val month = DateUtils.getMonthIndex(date, monthBegin)
        for (i in 0..11) {
            monthLayouts[i].setOnClickListener {
                date.month = i
                // 按所选月份重建日期
                date = DateUtils.buildDate(DateUtils.getYear(date), DateUtils.getMonth(date), monthBegin)
                updateColors()
                monthTexts[i].setColorMode(0)
                monthLayouts[i].setColorMode(2)
            }
            if (i == month) {
                monthTexts[i].setColorMode(0)
                monthLayouts[i].setColorMode(2)
            }
        }
    }

    fun setTime(time: Date) {
        date = Date(time.time)
        updateMonth()
    }

    fun setListener(listener: CalendarView.Listener) {
    }

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Looks a view up once and keeps it in viewCache; a null result is not stored, so that id is
     * looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    protected constructor() : super(null)
}
