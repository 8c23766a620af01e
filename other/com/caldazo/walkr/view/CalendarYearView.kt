/*
 * Shows twelve consecutive years, from six before to five after rangeStart's year, with that span
 * as the title. setTime sets both date and rangeStart to the given time. updateYear highlights the
 * cell of date's year. A click on any cell changes only date's year and moves the highlight,
 * leaving rangeStart and the drawn span as they are.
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
class CalendarYearView : RelativeLayout {
    private lateinit var date: Date
    private lateinit var rangeStart: Date
    private lateinit var yearTexts: ArrayList<ThemeTextView>
    private lateinit var yearLayouts: ArrayList<ThemeRectRelativeLayout>

    private fun resetColors() {
        // Cell index plus the first shown year gives that cell's year, and the current year's cell
        // gets mode 8; with rangeStart in 2024, startYear is 2018 and index 6 is 2024.
        val startYear = DateUtils.getYear(DateUtils.addYears(rangeStart, -6))
        val curYear = DateUtils.getYear(Date())
        yearTexts.forEach { it.setColorMode(5) }
        yearLayouts.forEachIndexed { index, view ->
            view.setColorMode(1)
            if (index + startYear == curYear) view.setColorMode(8)
        }
    }

    private fun updateYear() {
        resetColors()
        val yearViewStart = DateUtils.addYears(rangeStart, -6)
        val yearViewEnd = DateUtils.addYears(rangeStart, 5)
        (findCachedView(ViewIds.yearTitle) as ThemeTextView).text =
            DateUtils.formatYear(yearViewStart) + " - " + DateUtils.formatYear(yearViewEnd)
        val curDate = DateUtils.getYear(date)
        val oriYear = DateUtils.getYear(yearViewStart)
        for (i in 0..11) {
            yearTexts[i].text = (oriYear + i).toString()
            yearLayouts[i].setOnClickListener {
                // java.util.Date stores years minus 1900, so picking 2022 writes 122.
                date.year = oriYear + i - 1900
                resetColors()
                yearTexts[i].setColorMode(0)
                yearLayouts[i].setColorMode(2)
            }
            if (oriYear + i == curDate) {
                yearTexts[i].setColorMode(0)
                yearLayouts[i].setColorMode(2)
            }
        }
    }

    fun setTime(time: Date) {
        // updateYear reads rangeStart, so it is set first: the grid is centred on the given year.
        date = Date(time.time)
        rangeStart = Date(time.time)
        updateYear()
    }

    fun setListener(listener: CalendarView.Listener) {
    }

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Memoises findViewById per id; a missing view is not remembered.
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
