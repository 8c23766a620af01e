/*
 * Shows the month grid of the stored date with a whole week row highlighted instead of a single
 * day. setTime and setWeekBegin store their input and call updateWeek, which sets the weekday
 * headings and fills leading cells with the closing days of the month before. It then writes the
 * month's own days and trailing cells counting up from 1, and highlights the row holding the
 * stored day. Every cell gets a click handler: a leading cell selects day 1, a trailing cell
 * selects the last day, and any other cell its own day, each time highlighting the clicked row.
 */
package com.caldazo.walkr.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.DateUtils
import java.util.Date
import res.StringRes
import res.ViewIds

@SuppressLint("SetTextI18n")
class CalendarWeekView : RelativeLayout {
    private lateinit var date: Date
    private lateinit var dayTexts: ArrayList<ThemeTextView>
    private lateinit var dayLayouts: ArrayList<ThemeRectRelativeLayout>
    private var weekBegin = 0

    /**
     * Returns all cells to modes 5 and 1 before a row is highlighted again.
     */
    private fun resetColors() {
        dayTexts.forEach { it.setColorMode(5) }
        dayLayouts.forEach { it.setColorMode(1) }
    }

    private fun updateWeek() {
        // 星期标题
        if (weekBegin == 1) {
            (findCachedView(ViewIds.weekTitle1) as ThemeTextView).text = resources.getString(StringRes.sunday)
            (findCachedView(ViewIds.weekTitle2) as ThemeTextView).text = resources.getString(StringRes.monday)
            (findCachedView(ViewIds.weekTitle3) as ThemeTextView).text = resources.getString(StringRes.tuesday)
            (findCachedView(ViewIds.weekTitle4) as ThemeTextView).text = resources.getString(StringRes.wednesday)
            (findCachedView(ViewIds.weekTitle5) as ThemeTextView).text = resources.getString(StringRes.thursday)
            (findCachedView(ViewIds.weekTitle6) as ThemeTextView).text = resources.getString(StringRes.friday)
            (findCachedView(ViewIds.weekTitle7) as ThemeTextView).text = resources.getString(StringRes.saturday)
        } else {
            (findCachedView(ViewIds.weekTitle1) as ThemeTextView).text = resources.getString(StringRes.monday)
            (findCachedView(ViewIds.weekTitle2) as ThemeTextView).text = resources.getString(StringRes.tuesday)
            (findCachedView(ViewIds.weekTitle3) as ThemeTextView).text = resources.getString(StringRes.wednesday)
            (findCachedView(ViewIds.weekTitle4) as ThemeTextView).text = resources.getString(StringRes.thursday)
            (findCachedView(ViewIds.weekTitle5) as ThemeTextView).text = resources.getString(StringRes.friday)
            (findCachedView(ViewIds.weekTitle6) as ThemeTextView).text = resources.getString(StringRes.saturday)
            (findCachedView(ViewIds.weekTitle7) as ThemeTextView).text = resources.getString(StringRes.sunday)
        }
        // 月份标题
        val dateTitleText = findCachedView(ViewIds.monthTitle) as ThemeTextView
        dateTitleText.text = DateUtils.formatYearMonth(date)
        val year = DateUtils.getYear(date)
        val month = DateUtils.getMonth(date)
        val day = DateUtils.getDayOfMonth(date)
        // Read from the month one before date, so the leading cells can show that month's numbers.
        val daysInMonth = DateUtils.getMaxDay(DateUtils.addMonths(date, -1))
        val firstDayOfMonth = DateUtils.getMonthStart(date, 0)
        val daysOfMonth = DateUtils.getDaysInMonth(year, month)
        val firstDayOfWeek = DateUtils.getLeadingDays(firstDayOfMonth, weekBegin)
        resetColors()
        // 当前周
        val dateOfWeekFirstDay = firstDayOfWeek + day - 1
        val thisWeek = dateOfWeekFirstDay / 7 * 7
        for (weekIndex in thisWeek until thisWeek + 7) {
            dayTexts[weekIndex].setColorMode(0)
            dayLayouts[weekIndex].setColorMode(2)
        }
        // 左侧空白
        for (weekIndex in 0 until firstDayOfWeek) {
            // The last leading cell shows daysInMonth and each earlier one a number less; with
            // daysInMonth 30 and 3 leading cells, indices 0 to 2 read 28, 29 and 30.
            dayTexts[weekIndex].text = (daysInMonth - firstDayOfWeek + weekIndex + 1).toString()
            dayLayouts[weekIndex].setOnClickListener {
                // A leading cell always lies in the first row, so day 1 is chosen and cells 0 to 6
                // are highlighted.
                date.date = 1
                resetColors()
                for (innerWeekIndex in 0..6) {
                    dayTexts[innerWeekIndex].setColorMode(0)
                    dayLayouts[innerWeekIndex].setColorMode(2)
                }
            }
        }
        // 本月每天遍历
        for (weekIndex in firstDayOfWeek until daysOfMonth + firstDayOfWeek) {
            dayTexts[weekIndex].text = (weekIndex - firstDayOfWeek + 1).toString()
            dayLayouts[weekIndex].setOnClickListener(View.OnClickListener {
                date.date = (weekIndex - firstDayOfWeek + 1)
                resetColors()
                // Row start of the clicked cell, found the same way as thisWeek.
                val curWeek = weekIndex / 7 * 7
                for (innerWeekIndex in curWeek until curWeek + 7) {
                    dayTexts[innerWeekIndex].setColorMode(0)
                    dayLayouts[innerWeekIndex].setColorMode(2)
                }
            })
        }
        // 右侧空白
        for (weekIndex in firstDayOfWeek + daysOfMonth until dayTexts.size) {
            // Trailing cells restart at 1: the first index after the last day shows 1, the next 2,
            // and so on.
            dayTexts[weekIndex].text = (weekIndex - firstDayOfWeek - daysOfMonth + 1).toString()
            // Worked out outside the click handler, so each handler keeps the row of its own cell.
            val endWeek = weekIndex / 7 * 7
            dayLayouts[weekIndex].setOnClickListener {
                // Picking a cell after the month keeps the date inside this month, on its last
                // day.
                date.date = daysOfMonth
                resetColors()
                for (innerWeekIndex in endWeek until (endWeek + 7)) {
                    dayTexts[innerWeekIndex].setColorMode(0)
                    dayLayouts[innerWeekIndex].setColorMode(2)
                }
            }
        }
        // 超过五行时显示第六行
        if (firstDayOfWeek + daysOfMonth > 35) {
            (findCachedView(ViewIds.lastWeekRow) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findCachedView(ViewIds.lastWeekRow) as LinearLayout).visibility = View.GONE
        }
    }

    fun setTime(time: Date) {
        date = Date(time.time)
        updateWeek()
    }

    fun setWeekBegin(weekBegin: Int) {
        this.weekBegin = weekBegin
        updateWeek()
    }

    fun setListener(listener: CalendarView.Listener) {
    }

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns a cached view when there is one, else calls findViewById and stores only a non-null
     * result.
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
