package res

import androidx.test.core.app.ApplicationProvider
import app.dates.BerlinDates
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeFormatterTest {

    private val berlin = TimeZone.getTimeZone("Europe/Berlin")

    private fun berlinTime(dayOffset: Int, hour: Int, minute: Int): Long = Calendar.getInstance(berlin).apply {
        add(Calendar.DAY_OF_MONTH, dayOffset)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun relativeLabelsUseBerlinDays() {
        val resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources
        val tomorrowNoon = berlinTime(1, 12, 0)

        assertEquals("Morgen, ${TimeFormatter.formatTimeShort(tomorrowNoon)} Uhr", TimeFormatter.formatRelativeTime(tomorrowNoon, resources))
    }

    @Test
    fun programmeDayStartsAtHalfPastFive() {
        // 03:00 still belongs to the previous programme day, 06:00 to its own.
        assertEquals(berlinTime(-1, 5, 30), BerlinDates.currentCutoff(berlinTime(0, 3, 0)))
        assertEquals(berlinTime(0, 5, 30), BerlinDates.currentCutoff(berlinTime(0, 6, 0)))
    }
}
