package app.epg

import backend.ContentBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The programme guide service against the stand-in content backend. */
class GuideServiceTest {
    private val backend = ContentBackend().start()
    private val guide = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(MoshiConverterFactory.create())
        .build().create(EpgApiService::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun guideAnswersTheAskedChannelsAndDay() = runBlocking {
        val epg = guide.fetchPrograms("kika,wdr", "2026-12-10", "channel")
        assertEquals(listOf("kika", "wdr"), epg.channels.map { it.id })
        val kika = epg.channels[0].timeSlots.flatten()
        assertEquals(listOf("Sendepause", "Die Bastelbande", "Zauberwald", "Die Bastelbande", "Sendepause"), kika.map { it.title })
        assertTrue(kika.all { it.programDayDate == "2026-12-10" && it.broadcastedOn.startsWith("2026-12-10") })

        val detail = guide.fetchTeaserDetail(kika[1].id)
        assertEquals("Die Bastelbande", detail.teaser.title)
        assertEquals(404, runCatching { guide.fetchTeaserDetail("kika-20261210-0555") }.exceptionOrNull().let { (it as HttpException).code() })
    }
}
