/*
 * Checks that ResourceTitleFormatter, reading its words from the app's resources, writes teaser
 * titles out for screen readers. An (S1/E2) marker becomes season and episode, a day number
 * becomes an ordinal word, and the subtitle mark UT is spelled out.
 */
package app.titles

import androidx.test.core.app.ApplicationProvider
import app.resources.ContextResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceTitleFormatterTest {

    @Test
    fun teaserTitlesAreWrittenOutForScreenReaders() {
        val formatter = ResourceTitleFormatter(ContextResourceProvider(ApplicationProvider.getApplicationContext()))

        assertEquals("Krimi Staffel 1, Folge 2", formatter.describeTitle("Krimi (S1/E2)"))
        assertEquals("Tatort vom fünften April 2017", formatter.describeTitle("Tatort vom 5. April 2017"))
        assertEquals("Film mit Untertitel", formatter.describeSubtitle("Film mit UT"))
    }
}
