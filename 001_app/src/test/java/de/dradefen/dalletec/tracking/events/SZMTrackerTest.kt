/*
 * Points SZMTracker at a local HTTP endpoint through the daltalix.events.url property and decodes
 * what it sends. Each body is ae= followed by URL-encoded Base64 of gzip-compressed JSON. The
 * tests log events, call destroy to end the session and read one batch with nextPayload. The
 * server's status can be switched, and a batch refused with 500 must be sent again ahead of the
 * next session's events.
 */
package de.dradefen.dalletec.tracking.events

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.dradefen.dalletec.domain.uimodels.common.Page
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The audience-measurement library (002_lib) as the SZM tracker drives it, against a local endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SZMTrackerTest {

    /**
     * Raw request bodies, passed from the server thread to the test thread.
     */
    private val requests = LinkedBlockingQueue<String>()
    /**
     * Volatile because the server thread reads it while the test thread changes it between
     * sessions.
     */
    @Volatile private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Length 2 matches the two bytes of "{}" written next.
            exchange.sendResponseHeaders(status, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
            // Added only after the response is written, so the tracker already has its answer when
            // the test reads the body.
            requests.add(body)
        }
    }

    @Before
    fun start() {
        server.start()
        // Set before each test builds its tracker, so the tracker sends to this server's port.
        System.setProperty("daltalix.events.url", "http://127.0.0.1:${server.address.port}/tx.io")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("daltalix.events.url")
    }

    /** ae=urlencoded(base64(gzip(json))) */
    private fun nextPayload(): JSONObject {
        // Waits up to 20 seconds; nothing arriving fails the test with that message.
        val body = requests.poll(20, TimeUnit.SECONDS) ?: error("nothing was sent")
        // Undoes the encoding in reverse: strip ae=, URL-decode, Base64-decode without line
        // wrapping, then gunzip below.
        val gzip = Base64.decode(URLDecoder.decode(body.removePrefix("ae="), "UTF-8"), Base64.NO_WRAP)
        return JSONObject(GZIPInputStream(gzip.inputStream()).readBytes().decodeToString())
    }

    private fun states(payload: JSONObject): List<String> {
        val events = payload.getJSONArray("events")
        // Each event becomes identifier/state, for example view/appeared, so whole batches compare
        // as one list.
        return (0 until events.length()).map { events.getJSONObject(it).let { e -> e.getString("identifier") + "/" + e.getString("state") } }
    }

    @Test
    fun loggedEventsAreStoredAndSentInOneBatchWhenTheSessionEnds() {
        val tracker = SZMTracker(ApplicationProvider.getApplicationContext(), false)
        tracker.trackPage(Page.create(Page.PageType.HIGHLIGHTS))
        tracker.trackEvent(EventTracker.REFRESH_EVENT, null)
        tracker.trackOrientationChange()
        // destroy ends the session: one body must then hold all three events in logged order, not
        // one request per event.
        tracker.destroy()

        val payload = nextPayload()
        assertEquals(listOf("view/appeared", "view/refreshed", "deviceOrientation/changed"), states(payload))
        assertEquals("Seite/App/Mediathek/Android", payload.getJSONArray("events").getJSONObject(0).getString("category"))
        // The library's offer identifier in the payload must equal the one SZMTracker exposes.
        assertEquals(SZMTracker.offerIdentifier, payload.getJSONObject("library").getString("offerIdentifier"))
    }

    @Test
    fun aRefusedBatchIsKeptForTheNextSession() {
        // The first session's batch is refused with a server error.
        status = 500
        val tracker = SZMTracker(ApplicationProvider.getApplicationContext(), false)
        tracker.trackOrientationChange()
        tracker.destroy()
        // The refused batch is still sent once, holding only the orientation change.
        assertEquals(listOf("deviceOrientation/changed"), states(nextPayload()))

        status = 200
        tracker.trackPage(Page.create(Page.PageType.HIGHLIGHTS))
        tracker.destroy()
        // The same tracker, after destroy, starts a new session whose batch repeats the refused
        // event ahead of the new page view, so a refused batch is kept, not dropped.
        assertEquals(listOf("deviceOrientation/changed", "view/appeared"), states(nextPayload()))
    }
}
