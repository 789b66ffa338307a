/*
 * Builds German day labels for an offset in days from the current Berlin day, which begins at the
 * 05:30 cutoff from BerlinDates. Offsets -1, 0 and 1 get a yesterday, today or tomorrow prefix.
 * The date part is chosen by the accessibility and plural flags, and accessibility labels go
 * through the accessibility data source instead of being prefixed.
 */
package app.dates

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import app.resources.ResourceProvider
import app.strings.StringKeys
import app.titles.AccessibilityDataSource

class DateLabelFormatter(
    resourceProvider: ResourceProvider,
    private val accessibilityDataSource: AccessibilityDataSource,
) : AccessibilityHelper {
    private val todayText = resourceProvider.getString(StringKeys.TODAY)
    private val yesterdayText = resourceProvider.getString(StringKeys.YESTERDAY)
    private val tomorrowText = resourceProvider.getString(StringKeys.TOMORROW)

    override fun formatDayLabel(offset: Int, plural: Boolean, accessibility: Boolean): String {
        val dayIndicator = when (offset) {
            -1 -> yesterdayText
            0 -> todayText
            1 -> tomorrowText
            else -> null
        }

        return BerlinDates.nowCalendar().apply {
            add(Calendar.DAY_OF_MONTH, offset)
        }.run {
            // For example, offset 0 with plural false gives the today text, a comma and "dd.MM.".
            // Offset 3 gets no prefix and the short weekday form.
            val date = when {
                accessibility -> weekdayLongFormat.format(time)
                !plural && dayIndicator != null -> dayMonthFormat.format(time)
                else -> weekdayShortFormat.format(time)
            }
            if (accessibility) {
                accessibilityDataSource.contentDescriptionFor(date)
            } else if (dayIndicator == null) date
            else "$dayIndicator, $date"
        }
    }

    /**
     * Every formatter is set to Berlin time, so the formatted day matches the BerlinDates calendar
     * whatever the device time zone is.
     */
    private companion object {
        private val berlin = TimeZone.getTimeZone("Europe/Berlin")
        private val dayMonthFormat = SimpleDateFormat("dd.MM.", Locale.GERMAN).apply { timeZone = berlin }
        private val weekdayShortFormat = SimpleDateFormat("E, dd.MM.", Locale.GERMAN).apply { timeZone = berlin }
        private val weekdayLongFormat = SimpleDateFormat("EEEE, dd MMMM", Locale.GERMAN).apply { timeZone = berlin }
    }
}
