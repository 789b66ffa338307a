/*
 * Starts a local HTTP server as the collect endpoint, points the app at it through the
 * piano.collect.url system property, then runs MainActivity and waits for events by name. The
 * server thread splits each POST body's events array into a queue. sent moves events into received
 * while idling the main looper, so events seen earlier are found again by later calls. The test
 * expects the start page's display and teaser impression, then feeds a play event into the live
 * player's Piano tracker and expects it to be forwarded.
 */
package de.dradefen.dalletec.tracking.events

import android.os.Looper
import app.channel2.LiveNavTargetType
import app.channel2.LiveRoute
import app.player.bridge.PianoTracker
import app.player3.PlayerController
import com.sun.net.httpserver.HttpServer
import de.briritra.elderio.lib.model.PianoEvent
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The running app's page, teaser and player events, sent by the Piano stand-in to a local collect endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class PianoEventTrackerTest : BackendTestBase() {
    /**
     * Filled on the server's thread and drained on the test thread, so a blocking queue carries
     * events across.
     */
    private val events = LinkedBlockingQueue<JSONObject>()
    /**
     * Used only on the test thread; keeps every event in arrival order, so sent finds one that
     * arrived while another was being awaited.
     */
    private val received = mutableListOf<JSONObject>()
    /**
     * Port 0 lets the system choose a free port, read back from address for the URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = JSONObject(exchange.requestBody.readBytes().decodeToString())
            // Status 200 with length -1 sends no body; the exchange is closed before the events
            // are parsed.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
            val sent = body.getJSONArray("events")
            for (i in 0 until sent.length()) events.add(sent.getJSONObject(i))
        }
    }.also {
        it.start()
        // Set while the test instance is built, before any activity starts, so the app sends to
        // this port.
        System.setProperty("piano.collect.url", "http://127.0.0.1:${it.address.port}/event")
    }

    @After
    fun stop() {
        server.stop(0)
        // Cleared with the server stopped, so a later test does not send to a closed port.
        System.clearProperty("piano.collect.url")
    }

    /** The data of the first event of that name sent so far, waiting while the app runs. */
    private fun sent(name: String): JSONObject {
        // Up to 100 rounds of a 100 ms poll plus idling, about 10 seconds, before failing with the
        // names received so far.
        repeat(100) {
            // Events already kept are checked first, so an earlier arrival answers at once.
            received.firstOrNull { it.getString("name") == name }?.let { return it.getJSONObject("data") }
            events.poll(100, TimeUnit.MILLISECONDS)?.let { received += it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        error("no $name sent, only ${received.map { it.getString("name") }}")
    }

    @Test
    fun pageTeaserAndPlayerEventsOfTheRunningAppReachTheCollectEndpoint() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val page = sent("page.display")
        // received.toString() is the failure message, listing every event if the title differs.
        assertEquals(received.toString(), "Startseite", page.getString("page_title"))
        assertEquals("native mobile App", page.getString("application_group"))

        val teaser = sent("publisher.impression")
        assertEquals("Startseite", teaser.getString("page_chapter1"))

        // the live channel's page hands its player the app's Piano tracker; the player's script (not in the project) reports to it
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("daserste", "daserste-stream")))
        shadowOf(Looper.getMainLooper()).idle()
        // The tracker exists only after the navigation and idle above have set up the live player.
        val tracker = PlayerController.player.getTrackerFactoryPiano().tracker() as PianoTracker
        // Position 12 and content id daserste go in here; the assertions below expect the same
        // values in the sent event's data.
        tracker.onEvent(PianoEvent("av.play", mapOf("av_position" to 12), mapOf("av_content_id" to "daserste", "av_broadcasting_type" to "OnDemand")))
        val play = sent("av.play")
        assertEquals("daserste", play.getString("av_content_id"))
        assertEquals(12, play.getInt("av_position"))
    }
}
