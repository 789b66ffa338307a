/*
 * IOLSession runs against a local HttpServer whose address is put in the system property
 * "daltalix.events.url". The server queues each request body and answers with reply.
 * startedSession initialises the library and starts an SZM session, sendView logs a view and ends
 * the session so the events are sent, and sentPayload decodes the next request. The SZM active
 * session is cleared both before and after a test because it lives for the whole process.
 */
package de.daltalix.lib

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The README's example of the library, against a local endpoint, with what an earlier run left on disk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IOLSessionTest {
    /**
     * The server thread adds bodies here, and tests take them with a timed poll.
     */
    private val requests = LinkedBlockingQueue<String>()
    /**
     * A test can change this before its session sends.
     */
    private var reply = "{}"
    /**
     * Port 0 binds a free port, so the property is set only after start, once address.port is
     * known.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestBody.readBytes().decodeToString())
            // The length is the string's length, which equals the byte count only because these
            // replies are ASCII.
            exchange.sendResponseHeaders(200, reply.length.toLong())
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        start()
        System.setProperty("daltalix.events.url", "http://127.0.0.1:${address.port}/tx.io")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("daltalix.events.url")
        // the next test is a new run of the app: IOLSession keeps its sessions for the process
        IOLSession.getSessionForType(IOLSessionType.SZM).activeSession = null
    }

    @Test
    fun eventsAreKeptOnDiskFilteredByAgeAndSentWhenTheSessionEnds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        IOLSession.getSessionForType(IOLSessionType.SZM).activeSession = null
        // The events' timestamps are in seconds.
        val now = System.currentTimeMillis() / 1000
        File(context.filesDir, "daltalix").mkdirs()
        // A stored events file with a checksum is written, holding one event from two days ago and
        // one from a minute ago.
        ChecksummedFiles.writeWithChecksum(File(context.filesDir, "daltalix/events.dat"), JSONArray()
            .put(JSONObject().put("identifier", "view").put("state", "twoDaysAgo").put("timestamp", now - 2 * 86400))
            .put(JSONObject().put("identifier", "view").put("state", "aMinuteAgo").put("timestamp", now - 60)).toString())

        startedSession(context).sendView("")

        val payload = JSONObject(sentPayload("nothing was sent"))
        val events = payload.getJSONArray("events")
        val states = (0 until events.length()).map { events.getJSONObject(it).getString("state") }
        // The two-day-old event is left out, while the minute-old one and the new "appeared" event
        // are sent. The size check catches duplicates that the set would hide.
        assertEquals(setOf("aMinuteAgo", "appeared"), states.toSet())
        assertEquals(2, states.size)
        // offerIdentifier is the offer id passed to initIOLSession.
        assertEquals("offerid", payload.getJSONObject("library").getString("offerIdentifier"))
    }

    @Test
    fun anEventWithAPercentSignIsSent() {
        startedSession(ApplicationProvider.getApplicationContext()).sendView("Rabatt 50%")

        assertTrue(sentPayload("nothing was sent").contains("Rabatt 50%"))
    }

    @Test
    fun aSentBatchWhoseReplyIsBrokenJsonWithAPercentSignIsNotSentAgain() {
        // The server's reply is not valid JSON and contains a percent sign.
        reply = "{100%}"
        val session = startedSession(ApplicationProvider.getApplicationContext())
        session.sendView("erste")
        // The first batch is taken off the queue and not checked; only the next request matters.
        requests.poll(20, TimeUnit.SECONDS) ?: error("nothing was sent")
        session.startSession()
        session.sendView("zweite")

        // The second batch must not carry the first session's "erste" event again.
        assertTrue(!sentPayload("the second batch was not sent").contains("erste"))
    }

    private fun startedSession(context: Context): IOLSession {
        IOLSession.init(context)
        val session = IOLSession.getSessionForType(IOLSessionType.SZM)
        session.initIOLSession(context, "offerid", false, IOLSessionPrivacySetting.LIN)
        session.startSession()
        return session
    }

    /** Logs a page view and ends the session, which sends the queued events. */
    private fun IOLSession.sendView(comment: String) {
        logEvent(IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Seite/App", comment))
        terminateSession()
    }

    /** The next request's events: ae=urlencoded(base64(gzip(json))). */
    private fun sentPayload(whenNone: String): String {
        // poll returns null after 20 s, and error then fails the test with the given message.
        val body = requests.poll(20, TimeUnit.SECONDS) ?: error(whenNone)
        val gzip = Base64.decode(URLDecoder.decode(body.removePrefix("ae="), "UTF-8"), Base64.NO_WRAP)
        return GZIPInputStream(gzip.inputStream()).readBytes().decodeToString()
    }
}
