/*
 * Checks the guide's day labels and the programme-day cutoff in the Europe/Berlin zone. berlinTime
 * turns a day offset and a Berlin wall-clock time into epoch milliseconds. The cutoff test
 * compares BerlinDates.currentCutoff against such instants.
 */
package app.dates

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.epg2.EpgDateSelector
import app.injection.AppModule
import app.injection.HostModule
import app.teaser.AccessibilityModule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guide's day labels: relative words and dates of the Berlin programme day, which starts at 05:30. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateLabelFormatterTest {

    private val berlin = TimeZone.getTimeZone("Europe/Berlin")

    /**
     * Starts from the current time in Berlin, shifts the day, then sets the time with seconds and
     * milliseconds zeroed. For example, (-1, 5, 30) is yesterday at 05:30 Berlin time.
     */
    private fun berlinTime(dayOffset: Int, hour: Int, minute: Int): Long = Calendar.getInstance(berlin).apply {
        add(Calendar.DAY_OF_MONTH, dayOffset)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun guideDateSelectorLabelsTheProgrammeDays() {
        val resources = HostModule.provideResourceProvider(ApplicationProvider.getApplicationContext<Context>())
        // The formatter is built through the same module functions the app's injection uses.
        val formatter = AppModule().provideAccessibilityHelper(resources, AccessibilityModule.provideAccessibilityDataSource(resources))

        val dates = EpgDateSelector("", formatter) {}.dates
        val today = BerlinDates.nowCalendar()
        val day = SimpleDateFormat("dd.MM.", Locale.GERMAN)

        // Index 7 must be today and index 8 tomorrow, so the selector lists seven days before
        // today.
        assertEquals("Heute, ${day.format(today.time)}", dates[7].label)
        // apply moves today forward in place; today is not read again after this line.
        assertEquals("Morgen, ${day.format(today.apply { add(Calendar.DAY_OF_MONTH, 1) }.time)}", dates[8].label)
        // After tomorrow, a label must be a two-letter weekday abbreviation, an optional dot, then
        // dd.MM. The label doubles as the failure message.
        assertTrue(dates[9].label, dates[9].label.matches(Regex("\\p{L}{2}\\.?, \\d\\d\\.\\d\\d\\.")))
    }

    @Test
    fun programmeDayStartsAtHalfPastFive() {
        // 03:00 still belongs to the previous programme day, 06:00 to its own.
        assertEquals(berlinTime(-1, 5, 30), BerlinDates.currentCutoff(berlinTime(0, 3, 0)))
        // 06:00 is after 05:30, so the cutoff is today's 05:30.
        assertEquals(berlinTime(0, 5, 30), BerlinDates.currentCutoff(berlinTime(0, 6, 0)))
    }
}
