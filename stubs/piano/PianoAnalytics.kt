/*
 * Stand-in for the Piano analytics SDK (page, teaser and player tracking), which no registry serves. The
 * app names it in package app.path (PianoAnalytics, its config builder and the media helper) and in
 * app.analytics (ClientInfo, PageType). It does the SDK's work plainly: each event gets the persistent
 * custom properties, the user and the visitor id, and is POSTed as JSON ({"events":[...]}, written by the
 * app's EventsRequestJsonAdapter) to the collect URL on a background thread. The system property
 * "piano.collect.url" points it at another endpoint, e.g. a local one. Only the members the app calls.
 */
package app.path

import android.content.Context
import app.analytics.ClientInfo
import app.analytics.PageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.piano.android.analytics.model.CustomProperty
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.EventsRequest
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import io.piano.android.analytics.model.Raw
import io.piano.android.analytics.model.User
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * Unlike the Piano SDK, which can store events on the device and send them later, this stub sends
 * each sendEvents call at once and keeps nothing. A failed request loses its events: an exception
 * is only logged as a warning, and a response outside 200 to 299 is dropped without a log and
 * without calling the events listener.
 */
class Configuration(val collectDomain: String, val site: Int, val path: String, val clientInfo: ClientInfo, val pageType: PageType)

class PianoAnalyticsConfigBuilder(
    private val collectDomain: String,
    private val site: Int,
    private val path: String,
    private val clientInfo: ClientInfo,
    private val pageType: PageType,
) {
    fun build() = Configuration(collectDomain, site, path, clientInfo, pageType)
}

class PianoAnalytics private constructor(private val configuration: Configuration) {

    class CustomProperties {
        internal val properties = LinkedHashMap<PropertyName, Property>()

        fun add(customProperty: CustomProperty) = customProperty.properties.forEach { properties[it.name] = it }

        fun remove(name: PropertyName) {
            properties.remove(name)
        }
    }

    class UserStorage {
        var currentUser: User? = null
    }

    var customVisitorId: String? = null
    val customProperties = CustomProperties()
    val userStorage = UserStorage()
    private val generatedVisitorId = UUID.randomUUID().toString()
    private var eventsListener: (List<Event>) -> Unit = {}
    private val executor = Executors.newSingleThreadExecutor()
    private val requestAdapter = Moshi.Builder().add { type, annotations, _ ->
        if (Types.getRawType(type) == List::class.java && annotations.any { it is Raw }) RawJsonList else null
    }.build().adapter(EventsRequest::class.java)

    fun getVisitorId(): String = customVisitorId ?: generatedVisitorId

    /** Called with the events of each request that the collect endpoint accepted. */
    fun setEventsListener(listener: (List<Event>) -> Unit) {
        eventsListener = listener
    }

    fun mediaHelper(contentId: String) = MediaHelper(contentId, this)

    fun sendEvents(vararg events: Event) {
        val sent = events.toList()
        val body = requestAdapter.toJson(EventsRequest(sent.map { toJson(it).toString() }))
        val url = System.getProperty("piano.collect.url")
            ?: "https://${configuration.collectDomain}/${configuration.path}?s=${configuration.site}"
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("User-Agent", configuration.clientInfo.userAgent)
                connection.outputStream.use { it.write(body.toByteArray()) }
                val accepted = connection.responseCode in 200..299
                connection.disconnect()
                if (accepted) eventsListener(sent)
            } catch (e: Exception) {
                android.util.Log.w("PianoAnalytics", "events not sent: $e")
            }
        }
    }

    private fun toJson(event: Event): JSONObject {
        val data = JSONObject()
        (customProperties.properties.values + event.properties).forEach {
            val value = it.value
            data.put(it.name.key, if (value is Date) value.time / 1000 else value)
        }
        data.put("visitor_id", getVisitorId())
        userStorage.currentUser?.let { user ->
            data.put("user_id", user.id)
            data.putOpt("user_category", user.category)
        }
        return JSONObject().put("name", event.name).put("data", data)
    }

    private object RawJsonList : JsonAdapter<List<String>>() {
        override fun fromJson(reader: JsonReader): List<String> {
            val values = mutableListOf<String>()
            reader.beginArray()
            while (reader.hasNext()) values += reader.nextSource().use { it.readUtf8() }
            reader.endArray()
            return values
        }

        override fun toJson(writer: JsonWriter, value: List<String>?) {
            writer.beginArray()
            value.orEmpty().forEach { json -> writer.valueSink().use { it.writeUtf8(json) } }
            writer.endArray()
        }
    }

    companion object {
        private var instance: PianoAnalytics? = null

        @Synchronized
        fun getInstance(context: Context, configuration: Configuration): PianoAnalytics =
            instance ?: PianoAnalytics(configuration).also { instance = it }
    }
}

/** The player events of one content: each is sent with the content id, the session id and the given properties. */
class MediaHelper internal constructor(private val contentId: String, private val analytics: PianoAnalytics) {
    private val sessionId = UUID.randomUUID().toString()
    private var extraProps = listOf<Property>()

    fun setExtraProps(vararg props: Property) {
        extraProps = props.toList()
    }

    fun playbackStart(position: Int, vararg props: Property) = send("av.start", props, "av_position" to position)
    fun play(position: Int, vararg props: Property) = send("av.play", props, "av_position" to position)
    fun playbackPaused(position: Int, vararg props: Property) = send("av.pause", props, "av_position" to position)
    fun playbackResumed(position: Int, vararg props: Property) = send("av.resume", props, "av_position" to position)
    fun playbackStopped(position: Int, vararg props: Property) = send("av.stop", props, "av_position" to position)
    fun bufferStart(position: Int, vararg props: Property) = send("av.buffer.start", props, "av_position" to position)
    fun bufferHeartbeat(vararg props: Property) = send("av.buffer.heartbeat", props)
    fun rebufferHeartbeat(vararg props: Property) = send("av.rebuffer.heartbeat", props)
    fun heartbeat(position: Int, vararg props: Property) = send("av.heartbeat", props, "av_position" to position)
    fun playbackSpeed(vararg props: Property) = send("av.speed", props)
    fun quality(vararg props: Property) = send("av.quality", props)
    fun subtitleOn(vararg props: Property) = send("av.subtitle.on", props)
    fun subtitleOff(vararg props: Property) = send("av.subtitle.off", props)
    fun seekStart(oldPosition: Int, vararg props: Property) = send("av.seek.start", props, "av_previous_position" to oldPosition)
    fun seekForward(oldPosition: Int, newPosition: Int, vararg props: Property) =
        send("av.forward", props, "av_previous_position" to oldPosition, "av_position" to newPosition)
    fun seekBackward(oldPosition: Int, newPosition: Int, vararg props: Property) =
        send("av.backward", props, "av_previous_position" to oldPosition, "av_position" to newPosition)
    fun error(message: String, vararg props: Property) = send("av.error", props, "av_player_error" to message)
    fun customEvent(name: String, vararg props: Property) = send(name, props)

    private fun send(name: String, props: Array<out Property>, vararg values: Pair<String, Any>) {
        val own = listOf("av_content_id" to contentId, "av_session_id" to sessionId, *values)
            .map { (key, value) -> Property(PropertyName(key), value) }
        analytics.sendEvents(Event(name, extraProps + props + own))
    }
}
