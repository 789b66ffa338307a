package de.dradefen.dalletec.tracking.events

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.tracking.TrackingParams
import app.tracking2.TrackingConfig
import app.tracking2.TrackingModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Page, teaser and player events as TrackingModule wires the Piano trackers, sent to a local collect endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PianoEventTrackerTest {

    private val events = LinkedBlockingQueue<JSONObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = JSONObject(exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
            val sent = body.getJSONArray("events")
            for (i in 0 until sent.length()) events.add(sent.getJSONObject(i))
        }
    }

    @Before
    fun start() {
        server.start()
        System.setProperty("piano.collect.url", "http://127.0.0.1:${server.address.port}/event")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("piano.collect.url")
    }

    private fun next() = events.poll(20, TimeUnit.SECONDS) ?: error("no event sent")

    @Test
    fun pageTeaserAndPlayerEventsReachTheCollectEndpoint() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val config = TrackingConfig(false, "11.8.1", DevicePlatform.Mobile, 0, 1, false, "7.1.1", "469", false, "", {})
        val module = TrackingModule()
        val pianoTracker = module.createPianoTracker(context, module.createPianoAnalytics(context, config), module.createLogger(config), config)
        val eventTracker = module.createPianoEventTracker(pianoTracker, config)

        // As BasePageFragment reports an error page: the spec's string resources, empty ones left out.
        eventTracker.trackPage("Fehler", TrackingParams.pageParams(context, ImageSpec.ErrorPage))
        val error = next().getJSONObject("data")
        assertEquals("Fehlerseite", error.getString("page_title"))
        assertEquals("error", error.getString("page_id"))
        assertFalse(error.has("page_chapter2"))

        eventTracker.trackPage("Startseite", mapOf("page_title" to "Startseite", "page_chapter1" to "Startseite"))
        val page = next()
        assertEquals("page.display", page.getString("name"))
        assertEquals("Startseite", page.getJSONObject("data").getString("page_title"))
        assertEquals("native mobile App", page.getJSONObject("data").getString("application_group"))

        eventTracker.trackTeaser(PianoEventTracker.TeaserEventType.TEASER_VIEW, 0, mapOf("teaser_id" to "t1"), 1, "")
        val teaser = next().getJSONObject("data")
        assertEquals("t1", teaser.getString("teaser_id"))
        assertEquals(2, teaser.getInt("widget_position"))
        assertEquals(1, teaser.getInt("teaser_position"))

        module.createPianoVideoTracker(pianoTracker).trackEvent("av.play", mapOf("av_content_id" to "c1", "av_broadcasting_type" to "OnDemand"), mapOf("av_position" to 12))
        val play = next()
        assertEquals("av.play", play.getString("name"))
        assertEquals(12, play.getJSONObject("data").getInt("av_position"))
        assertEquals("c1", play.getJSONObject("data").getString("av_content_id"))
    }
}
