/*
 * Draws a month as a grid of day cells under seven weekday headings whose order depends on
 * weekBegin: 1 starts the row on Sunday, any other value on Monday. setTime and setWeekBegin both
 * store their input and redraw through updateView, so setTime must run first because updateView
 * reads the lateinit date. The grid is filled in three runs: blank cells before day 1, numbered
 * cells, and blank cells after the last day. Only numbered cells keep click handlers, which change
 * the stored day and move the highlight.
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
class CalendarView : RelativeLayout {
    private lateinit var date: Date
    private lateinit var dayTexts: ArrayList<ThemeTextView>
    private lateinit var dayLayouts: ArrayList<ThemeRectRelativeLayout>
    private var weekBegin = 0

    /**
     * Puts every cell back to the default modes 5 and 1; callers re-apply the today mark and the
     * selection afterwards.
     */
    private fun resetColors() {
        dayTexts.forEach { it.setColorMode(5) }
        dayLayouts.forEach { it.setColorMode(1) }
    }

    private fun updateView() {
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
        resetColors()
        // 选中日期
        (findCachedView(ViewIds.dateText) as ThemeTextView).text = DateUtils.formatDate(date)
        // 检测是不是本月从而判断有没有特殊颜色
        val now = Date()
        // Computed once per draw and captured by every click handler below, so the handlers keep
        // referring to the month drawn here.
        val isSameMonth = DateUtils.isSameMonth(now, date)
        val today = DateUtils.getDayOfMonth(now)
        val curDate = DateUtils.getDayOfMonth(date)
        val curYear = DateUtils.getYear(date)
        val curMonth = DateUtils.getMonth(date)
        val firstDayOfMonth = DateUtils.getMonthStart(date, 0)
        val curMonthDays = DateUtils.getDaysInMonth(curYear, curMonth)
        // firstDayOfWeek counts the cells left blank before day 1, so day d sits at index
        // firstDayOfWeek + d - 1; with 3 leading cells and 31 days, days 1 to 31 fill indices 3 to
        // 33.
        val firstDayOfWeek = DateUtils.getLeadingDays(firstDayOfMonth, weekBegin)
        // 标记今天
        if (isSameMonth) {
            // Only applied when the stored date is in the current month; with 3 leading cells and
            // today being the 15th, index 17 is marked.
            dayLayouts[firstDayOfWeek + today - 1].setColorMode(8)
        }
        // 左侧空白
        for (weekIndex in 0 until firstDayOfWeek) {
            dayTexts[weekIndex].text = ""
            // Clearing the listener stops a blank cell from keeping the handler a previous month
            // put on it.
            dayLayouts[weekIndex].setOnClickListener(null)
        }
        // 本月每天遍历
        for (i in firstDayOfWeek until curMonthDays + firstDayOfWeek) {
            dayTexts[i].text = (i - firstDayOfWeek + 1).toString()
            dayLayouts[i].setOnClickListener {
                // Only the day of month changes, month and year stay; the today mark is re-applied
                // from the values captured at draw time.
                date.date = i - firstDayOfWeek + 1
                resetColors()
                if (isSameMonth) dayLayouts[firstDayOfWeek + today - 1].setColorMode(8)
                dayTexts[i].setColorMode(0)
                dayLayouts[i].setColorMode(2)
            }
            if (i - firstDayOfWeek + 1 == curDate) {
                dayTexts[i].setColorMode(0)
                dayLayouts[i].setColorMode(2)

            }
        }
        // 右侧空白
        for (weekIndex in firstDayOfWeek + curMonthDays until dayTexts.size) {
            dayTexts[weekIndex].text = ""
            dayLayouts[weekIndex].setOnClickListener(null)
        }
        // 超过五行时显示第六行
        if (firstDayOfWeek + curMonthDays > 35) {
            (findCachedView(ViewIds.lastWeekRow) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findCachedView(ViewIds.lastWeekRow) as LinearLayout).visibility = View.GONE
        }
    }

    fun setTime(time: Date) {
        date = Date(time.time)
        updateView()
    }

    fun setWeekBegin(weekBegin: Int) {
        this.weekBegin = weekBegin
        updateView()
    }

    interface Listener

    fun setListener(listener: Listener) {
    }

    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Caches each found view by id; ids that find nothing are looked up again on the next call.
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
