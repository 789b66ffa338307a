package app.epg

import app.config2.EndpointConfig
import backend.ContentBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import retrofit2.HttpException

/** The programme guide service against the stand-in content backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuideServiceTest {
    private val backend = ContentBackend().start()
    /** Built as the app builds it: the guide module, pointed at this machine by the local endpoint setting. */
    private val guide = EpgModule().run {
        EndpointConfig.localBaseUrl = backend.baseUrl
        provideEpgApiService(provideRetrofit(OkHttpClient(), Moshi.Builder().build()))
    }

    @After
    fun stop() {
        EndpointConfig.localBaseUrl = System.getProperty("endpoint.local")
        backend.stop()
    }

    @Test
    fun guideAnswersTheAskedChannelsAndDay() = runBlocking {
        val epg = guide.fetchPrograms("kika,wdr", "2026-12-10", "channel")
        assertEquals(listOf("kika", "wdr"), epg.channels.map { it.id })
        val kika = epg.channels[0].timeSlots.flatten()
        // The guide's day runs from 05:30 to 05:30: the night's programme starts on the next date.
        assertEquals(listOf("Sendepause", "Die Bastelbande", "Zauberwald", "Die Bastelbande", "Sendepause", "Sendepause"), kika.map { it.title })
        assertTrue(kika.all { it.programDayDate == "2026-12-10" })
        assertEquals(listOf("2026-12-10", "2026-12-11"), kika.map { it.broadcastedOn.take(10) }.distinct())

        val detail = guide.fetchTeaserDetail(kika[1].id)
        assertEquals("Die Bastelbande", detail.teaser.title)
        assertEquals(404, runCatching { guide.fetchTeaserDetail("kika-20261210-0555") }.exceptionOrNull().let { (it as HttpException).code() })
    }
}
