/*
 * Date and duration helpers built on Calendar and SimpleDateFormat, using the default time zone
 * and LocaleUtil's current locale. The getters and add* methods feed the period helpers:
 * getPeriodStart finds the start of the monthly period that begins on a given day, and
 * getPeriodEnd derives that period's last second from it. Patterns read from string resources go
 * through ThemeManager.context, which must be set before those formatters run.
 */
package com.caldazo.walkr.util

import android.annotation.SuppressLint
import com.caldazo.walkr.theme.ThemeManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import res.Strings

@SuppressLint("SimpleDateFormat")
object DateUtils {
    private val SECOND_MILLIS: Long = 1000
    private val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * Adds a zero only below 10, so 7 gives "07" and 123 stays "123".
     */
    fun pad2(num: Int): String {
        return if (num < 10) "0$num" else num.toString()
    }

    private fun formatHms(hours: Int, minutes: Int, seconds: Int): String {
        return pad2(hours) + ":" + pad2(minutes) + ":" + pad2(seconds)
    }

    private fun formatHmsCompact(hours: Int, minutes: Int, seconds: Int): String {
        return pad2(hours) + pad2(minutes) + pad2(seconds)
    }

    fun toHourMinute(d: Date): String {
        return format(d, "HH:mm")
    }

    /**
     * Uses 12-hour fields without an AM/PM marker, so 13:05 formats as "01:05".
     */
    fun toHourMinute12(d: Date): String {
        return format(d, "hh:mm")
    }

    fun toHourMinuteSecond(d: Date): String {
        return format(d, "HH:mm:ss")
    }

    fun toHourMinuteSecond12(d: Date): String {
        return format(d, "hh:mm:ss")
    }

    /**
     * Adding 500 rounds to the nearest second. For example, 3,661,600 ms becomes 3,662,100, which
     * gives 1 hour, 1 minute and 2 seconds, or "01:01:02". Hours do not wrap at 24, so 90,000,000
     * ms gives "25:00:00".
     */
    fun formatDuration(remain: Long): String {
        val millis = remain + 500
        val hours = (millis / HOUR_MILLIS).toInt()
        val minutes = ((millis - hours * HOUR_MILLIS) / MINUTE_MILLIS).toInt()
        val seconds = ((millis - hours * HOUR_MILLIS - minutes * MINUTE_MILLIS) / SECOND_MILLIS).toInt()
        return formatHms(hours, minutes, seconds)
    }

    /**
     * Same rounding as formatDuration but without separators, so 3,661,600 ms gives "010102".
     */
    fun formatDurationCompact(remain: Long): String {
        val millis = remain + 500
        val hours = (millis / HOUR_MILLIS).toInt()
        val minutes = ((millis - hours * HOUR_MILLIS) / MINUTE_MILLIS).toInt()
        val seconds = ((millis - hours * HOUR_MILLIS - minutes * MINUTE_MILLIS) / SECOND_MILLIS).toInt()
        return formatHmsCompact(hours, minutes, seconds)
    }

    fun toWeekdayName(d: Date): String {
        return format(d, "EEEE")
    }

    /**
     * Returns 0 to 6 counted from the week's first day. Any value other than SUNDAY counts from
     * Monday, so Monday is 0 and Sunday wraps from -1 to 6.
     */
    fun getDayOfWeekOffset(d: Date, firstDayOfWeek: Int): Int {
        val cal = Calendar.getInstance()
        cal.time = d
        val offset: Int
        if (firstDayOfWeek == Calendar.SUNDAY) {
            offset = cal[Calendar.DAY_OF_WEEK] - 1
        } else {
            offset = cal[Calendar.DAY_OF_WEEK] - 2
            if (offset < 0) {
                return offset + 1 + 6
            }
        }
        return offset
    }

    fun formatLongDate(d: Date): String {
        return formatResourcePattern(d, Strings.dateFormatLong)
    }

    fun formatShortDate(d: Date): String {
        return formatResourcePattern(d, Strings.dateFormatShort)
    }

    fun getDayOfMonth(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.DAY_OF_MONTH]
    }

    fun getMaxDayOfMonth(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getYear(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.YEAR]
    }

    /**
     * Zero-based as in Calendar, with January as 0, which lets getPeriodStart pass it straight
     * back to Calendar.MONTH.
     */
    fun getMonth(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.MONTH]
    }

    /**
     * A zero offset returns start itself rather than a new Date. Calendar clamps the day, so Jan
     * 31 plus one month lands on the last day of February.
     */
    fun addMonths(start: Date, offset: Int): Date {
        if (offset == 0) return start
        val cal = Calendar.getInstance()
        cal.time = start
        cal.add(Calendar.MONTH, offset)
        return cal.time
    }

    fun addYears(start: Date, offset: Int): Date {
        if (offset == 0) return start
        val cal = Calendar.getInstance()
        cal.time = start
        cal.add(Calendar.YEAR, offset)
        return cal.time
    }

    /**
     * Gives the start of the monthly period that begins on day `day` and contains start. For
     * example, start Mar 10 with day 15 gives Feb 15 00:00; a day of 1 or less gives the 1st of
     * start's month. A day past the month's end gives its last day: Mar 1 with day 30 gives Feb 28.
     */
    fun getPeriodStart(start: Date, day: Int): Date {
        val cal = Calendar.getInstance()
        // Clearing drops every field, so the date built from year and month alone is midnight on
        // the 1st.
        cal.clear()
        cal[Calendar.YEAR] = getYear(start)
        cal[Calendar.MONTH] = getMonth(start)
        var ps: Date = cal.time
        if (day > 1) {
            // For example, start Mar 20 with day 15 stays in March and adds 14 days, which gives
            // Mar 15 00:00.
            if (day > getDayOfMonth(start)) {
                ps = addMonths(ps, -1)
            }
            ps = addDays(ps, minOf(day, getMaxDayOfMonth(ps)) - 1)
        }
        return ps
    }

    /**
     * Gives one second before the next period starts. Start Mar 10 with day 15 gives Feb 15, then
     * Mar 15 00:00, and minus one second that is Mar 14 23:59:59.
     */
    fun getPeriodEnd(start: Date, day: Int): Date {
        val periodStart = getPeriodStart(start, day)
        return addSeconds(addMonths(periodStart, 1), -1)
    }

    fun getHourOfDay(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.HOUR_OF_DAY]
    }

    fun getMinuteOfHour(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.MINUTE]
    }

    fun addDays(start: Date, offset: Int): Date {
        if (offset == 0) return start
        val cal = Calendar.getInstance()
        cal.time = start
        cal.add(Calendar.DAY_OF_YEAR, offset)
        return cal.time
    }

    fun addSeconds(start: Date, offset: Int): Date {
        if (offset == 0) return start
        val cal = Calendar.getInstance()
        cal.time = start
        cal.add(Calendar.SECOND, offset)
        return cal.time
    }

    /**
     * Creates a new formatter on each call, so no SimpleDateFormat instance is shared between
     * callers.
     */
    fun format(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, LocaleUtil.currentLocale).format(date)
    }

    private fun formatResourcePattern(date: Date, resId: Int): String {
        val pattern = ThemeManager.context.getString(resId)
        return SimpleDateFormat(pattern, LocaleUtil.currentLocale).format(date)
    }
}
