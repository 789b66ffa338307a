/*
 * Computes day boundaries in the Europe/Berlin time zone, where a day starts at a 05:30 cutoff
 * instead of midnight. currentCutoff maps any instant to the cutoff of the day it belongs to.
 * daysFromToday compares such cutoffs, while calendarDaysFromToday compares midnights. The rest
 * are small helpers for the current time, future checks and a one-year fallback.
 */
package app.dates

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

object BerlinDates {
    private val BERLIN: TimeZone =
        TimeZone.getTimeZone("Europe/Berlin")

    private const val DAY_MILLIS: Long = 86_400_000L

    private fun cal(): Calendar = Calendar.getInstance(BERLIN)

    fun nowCalendar(): Calendar {
        val calendar = cal()
        calendar.timeInMillis = currentCutoff()
        return calendar
    }

    // Before 05:30 Berlin time the cutoff of the previous day still applies.
    fun currentCutoff(nowMillis: Long = System.currentTimeMillis()): Long {
        val sameDate = cutoffOf(nowMillis)
        val cal = cal()
        cal.timeInMillis = nowMillis
        // For example, at 03:00 sameDate is 05:30 of the same date. Subtracting 12 hours lands at
        // 17:30 the day before, and cutoffOf then yields 05:30 of that previous day.
        return if (cal.isBeforeCutoff())
            cutoffOf(sameDate - TimeUnit.HOURS.toMillis(12))
        else
            sameDate
    }

    fun daysFromToday(ts: Long): Int {
        val today = currentCutoff(System.currentTimeMillis())
        // Rounding the division by a 24-hour day absorbs the 23- or 25-hour days around
        // daylight-saving changes, which would otherwise truncate to the wrong count.
        return ((currentCutoff(ts) - today) / DAY_MILLIS.toDouble()).roundToInt()
    }

    fun calendarDaysFromToday(ts: Long): Int {
        val today = startOfDay(System.currentTimeMillis())
        return ((startOfDay(ts) - today) / DAY_MILLIS.toDouble()).roundToInt()
    }

    private fun startOfDay(ts: Long): Long {
        return cal().let { calendar ->
            calendar.timeInMillis = ts
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar.time.time
        }
    }

    fun cutoffOf(ts: Long): Long {
        return cal().let { cal ->
            cal.timeInMillis = ts
            cal[Calendar.HOUR_OF_DAY] = 5
            cal[Calendar.SECOND] = 0
            cal[Calendar.MINUTE] = 30
            cal[Calendar.MILLISECOND] = 0
            cal.time.time
        }
    }

    fun isFuture(ts: Long): Boolean {
        return ts > System.currentTimeMillis()
    }

    private val YEAR_MILLIS: Long = TimeUnit.DAYS.toMillis(365)


    fun now(): Long = System.currentTimeMillis()

    fun orElseAfterYear(
        primary: Long,
        secondary: Long,
    ): Long = when {
        // A primary of zero or below counts as missing. For example, primary 0 yields secondary
        // plus 365 days.
        primary > 0 -> primary
        else -> secondary + YEAR_MILLIS
    }

    private fun Calendar.isBeforeCutoff() =
        get(Calendar.HOUR_OF_DAY) <= 4 ||
                get(Calendar.HOUR_OF_DAY) == 5 && get(Calendar.MINUTE) < 30
}
