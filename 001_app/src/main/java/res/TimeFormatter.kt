/*
 * Formats timestamps and durations into resource-based display strings using shared
 * SimpleDateFormat instances, and checks whether a timestamp lies in an allowed future window.
 * Dates and times use the default time zone, except berlinTimeFormat, while the relative day count
 * comes from BerlinDates.
 */
package res

import android.content.Context
import android.content.res.Resources
import app.dates.BerlinDates
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.roundToInt

object TimeFormatter {

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")
    private val shortDateFormat = SimpleDateFormat("dd.MM.")
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val berlinTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm").apply {
        timeZone = TimeZone.getTimeZone("Europe/Berlin")
    }

    fun formatDate(timestamp: Long): String =
        dateFormat.format(timestamp)

    fun formatDateAndTime(timestamp: Long, resources: Resources): String =
        listOf(formatDate(timestamp), formatTimeWith(timestamp, resources)).joinNonBlank()

    fun formatDuration(minutes: Long, context: Context): String {
        val res = context.resources
        val mins = minutes.toInt()

        // Under 45 minutes, the less-than phrase is shown around a value of one. Otherwise minutes
        // round to the nearest hour, so 90 gives 2, 75 gives 1 and 45 gives 1.
        if (mins < 45) {
            return res.getString(StringResources.durationLessThan, res.getString(StringResources.durationValue, 1))
        }

        val hours = (mins / 60f).roundToInt()
        return res.getString(StringResources.durationValue, hours)
    }

    fun formatRelativeTime(timestamp: Long, resources: Resources): String {
        val diff = BerlinDates.calendarDaysFromToday(timestamp)

        return when {
            // A timestamp more than one calendar day ahead shows date and clock time. Tomorrow
            // gets the tomorrow phrase only when it is over six hours away; otherwise it falls
            // through to the future or earlier phrase like any nearer time.
            diff > 1 -> {
                listOf(
                    shortDateFormat.format(timestamp),
                    resources.getString(StringResources.clockTime, formatTimeShort(timestamp))
                ).joinNonBlank(" ")
            }
            diff == 1 && (timestamp - BerlinDates.now()) > 6 * 3600 * 1000L -> {
                resources.getString(StringResources.tomorrowAt, formatTimeShort(timestamp))
            }
            BerlinDates.isFuture(timestamp) -> {
                resources.getString(StringResources.futureAt, formatTimeShort(timestamp))
            }
            else -> {
                resources.getString(StringResources.earlierAt, formatTimeShort(timestamp))
            }
        }
    }

    fun formatTimeWith(
        timestamp: Long,
        res: Resources,
        localTimeFormat: SimpleDateFormat = this.timeFormat
    ): String =
        res.getString(StringResources.clockTime, localTimeFormat.format(timestamp))

    fun formatTimeShort(timestamp: Long): String =
        timeFormat.format(timestamp)

    /**
     * Rejects past timestamps and those beyond the fixed upper bound; with withinWeek set, it also
     * rejects anything more than 604,800,000 ms, seven days, ahead.
     */
    fun isValidTimestamp(timestamp: Long, withinWeek: Boolean = false): Boolean {
        val now = System.currentTimeMillis()
        if (timestamp < now) return false
        if (timestamp > 4_100_000_000_000) return false
        return if (withinWeek) (timestamp - now) <= 604_800_000L else true
    }
}
