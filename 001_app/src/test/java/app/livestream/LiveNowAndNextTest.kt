package app.livestream

import app.live.LiveVideoModel
import app.live.LivestreamModel
import app.live3.LiveNowRepositoryImpl
import app.live3.LiveVideoResponseMapper
import app.widget.mapper.LiveStreamMapper
import ard.api.LiveNowApi
import ard.api.PageApi
import backend.ContentBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The live channels with what runs now and what comes next, from the stand-in now-and-next service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveNowAndNextTest {
    private val backend = ContentBackend().start()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(MoshiConverterFactory.create()).build()
    private val fetcher = LivestreamFetcher(
        LiveNowRepositoryImpl(retrofit.create(LiveNowApi::class.java), retrofit.create(PageApi::class.java), LiveVideoResponseMapper()),
        LiveStreamMapper()
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun everyChannelShowsTheRunningProgrammeThenTheNextOne() {
        val channels = fetcher.loadLivestreams().blockingGet().items.map { it as LivestreamModel }
        assertTrue(channels.map { it.channelId }.containsAll(listOf("daserste", "kika")))
        val now = System.currentTimeMillis()
        channels.forEach { channel ->
            assertTrue(channel.now.startTime.time <= now && now < channel.now.endTime.time)
            val next = channel.next.single() as LiveVideoModel
            assertEquals(channel.now.endTime, next.startTime)
            assertEquals(channel.channelId, next.channelId)
        }
    }
}
