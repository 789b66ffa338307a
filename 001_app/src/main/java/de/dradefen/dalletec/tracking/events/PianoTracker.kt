/*
 * Forwards app tracking to the Piano analytics SDK. Page displays, teaser clicks, views and
 * bookmarks, searches and errors become named events, and player callbacks drive one media helper
 * per content id. Shared state links the calls: pageProps from the last page display is merged
 * into teaser events, pageTracker ids set by clicks and player-source calls go into player events,
 * and campaign properties are appended to every event. Construction publishes device properties,
 * installs a logging listener, restores campaign props from SharedPreferences and sets the visitor
 * id, in that order. Visitor ids persist in SharedPreferences and switch with the user.
 */
package de.dradefen.dalletec.tracking.events

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.WebSettings
import androidx.core.content.edit
import campaign.CampaignConst
import com.google.gson.Gson
import app.path.MediaHelper
import app.path.PianoAnalytics
import io.piano.android.analytics.model.CustomProperty
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import io.piano.android.analytics.model.User
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import logging.Logger2
import logging.appLogger
import logging.debug
import logging.logException

class PianoTracker(
    private val context: Context,
    private val pa: PianoAnalytics,
    private val logger: Logger2,
    private val osVersion: Int,
    private val clientManufacturer: String,
    private val clientModelName: String,
    private val clientModelNumber: String,
    private val versionName: String,
    playerVersion: String,
    private val deviceType: DistributionChannel,
    private val sharedPreferences: SharedPreferences,
    private val appBuild: String,
    private val debugEnabled: Boolean,
    private val timeStampWhenDebugPianoEndpointWasEnabled: String,
    private val trackingErrorHandler: (Throwable) -> Unit
) {

    companion object {
        /**
         * Keys removed from incoming page maps in setPageProps before they become pageProps.
         */
        private val ignoredTrackingKeys = listOf("site")
        /**
         * Values of page_chapter1 for which teaser views are sent even when the teaser is not
         * recommended.
         */
        private val chapterPages = listOf("Startseite", "Editorial", "Channel", "Meins", "Entdecken", "Player")
    }

    /**
     * Content id of the running media session; compared in trackPlayerEvent to decide whether a
     * new MediaHelper is needed.
     */
    private var currentEventId: String? = null
    private var currentTracker: MediaHelper? = null
    /**
     * Assigned during init by restoreCampaignProps, through either loadCampaignProps or
     * clearCampaignProps, so it is set before any event method can read it.
     */
    private lateinit var currentCampaignProps: Map<String, Any?>
    /**
     * Empty string counts as no profile, which is what clearUser leaves behind via
     * trackProfile("", "").
     */
    private var currentProfileId: String? = null
    /**
     * Collects page, widget and teaser ids and the recommendation source between calls; its props
     * are merged into every player event.
     */
    private var pageTracker = PianoAvContext()

    private val defaultProps = mapOf(
        "av_player_version" to playerVersion
    )

    /**
     * Declared above the init block so it is already null when buildProductProperties reads it
     * through applicationGroup during construction.
     */
    private var streamerOverride: String? = null

    /**
     * Init runs before pageProps below is initialized, so none of these steps may read pageProps.
     */
    init {
        buildProductProperties()
        registerEventListener()
        restoreCampaignProps()
        setCustomVisitorId()
    }

    private fun setCampaignProps(props: Map<String, Any?>?) {
        // With Map.plus the forced params win on duplicate keys. A null map yields an empty map,
        // and the forced params are then not added either.
        currentCampaignProps = props?.plus(TrackingConstants.INSTANCE.forcedParams as Map<String, Any?>) ?: mapOf()
    }

    private fun setCustomVisitorId() {
        // Reading this getter may itself create, persist and apply a new id via resetVisitorId.
        val visitorId = sharedPreferences.visitorId
        appLogger().debug("setting pa.customVisitorId to $visitorId", sensitive = true)
        pa.customVisitorId = visitorId
    }

    // Logs every event that Piano reports as sent
    private fun registerEventListener() {
        // Runs for each batch Piano reports and logs two lines per event: the user and profile
        // fields, then every property as key=value.
        pa.setEventsListener { events ->
            for (event in events) {
                val userId = event.properties.firstOrNull { it.name.key == "user_id" }?.value
                val profileId = event.properties.firstOrNull { it.name.key == "profile_id" }?.value
                val profileCategory = event.properties.firstOrNull { it.name.key == "profile_category" }?.value
                logger.debug(
                    "Tracked user '${event.name}': visitorID=${pa.getVisitorId()} userID=$userId profileID=$profileId profileCat=$profileCategory",
                    sensitive = true
                )
                logger.debug(
                    "Tracked event '${event.name}': ${event.properties.joinToString(" || ") { property -> "${property.name.key}=${property.value}" }}",
                    sensitive = true
                )
            }
        }
    }

    /**
     * Replaced wholesale on each trackPage call and holds only non-empty strings and booleans. It
     * is appended after teaser props, so page values win on duplicate keys.
     */
    private var pageProps: Map<String, Any?> = LinkedHashMap()
    fun setStreamerOverride(override: String?) {
        streamerOverride = override
        // Product properties embed the streamer override, so they are rebuilt and re-registered
        // with Piano.
        buildProductProperties()
    }

    private fun trackTeaserBookmark(props: Map<String, Any?>) {
        // Sent only if the merged map is non-empty (see sendEvent).
        sendEvent(TrackingEventType.TEASER_BOOKMARK.label, (props + pageProps).toMutableMap(), mapOf())
    }

    private fun restoreCampaignProps() {
        // A missing timestamp reads as 0, which fails the freshness check unless the maximum age
        // exceeds the current epoch time.
        if (isCampaignFresh(sharedPreferences.getLong("shared_preferences_tracking_campaign_map_last_updated", 0))) {
            loadCampaignProps()
        } else {
            clearCampaignProps()
        }
    }

    /**
     * Fresh means updated strictly later than now minus CampaignConst.CAMPAIGN_PROPS_MAX_AGE_MS.
     */
    private fun isCampaignFresh(lastUpdated: Long): Boolean {
        val maxStale = System.currentTimeMillis() - CampaignConst.CAMPAIGN_PROPS_MAX_AGE_MS
        return lastUpdated > maxStale
    }

    private fun clearCampaignProps() = with(sharedPreferences) {
        edit {
            remove("shared_preferences_tracking_campaign_map_last_updated")
            remove("shared_preferences_tracking_campaign_map")
        }
        currentCampaignProps = mapOf()
    }

    private fun startEvent(eventId: String, props: Array<Property>) {
        // The helper is kept in currentTracker and reused for every player event until the content
        // id changes.
        val event = pa.mediaHelper(eventId)
        event.setExtraProps(*props)
        currentTracker = event
        currentEventId = eventId
    }

    /**
     * A streamer override replaces both the group, with the fixed "Media Streamer", and the name,
     * with the override text.
     */
    private val applicationGroup get() = if (streamerOverride != null) "Media Streamer" else deviceType.getAppGroupForDevice()
    private val applicationName get() = streamerOverride ?: deviceType.label

    private fun String.parseBrowserName(): String {
        val pattern = "Chrome/(\\d+)".toRegex()
        val m = pattern.find(this)
        if (m != null) {
            val (version) = m.destructured
            return "Chrome $version"
        }
        return ""
    }

    private fun DistributionChannel.getAppGroupForDevice(): String {
        // As a when expression this must be exhaustive, so these five cases cover every
        // DistributionChannel value.
        return when (this) {
            DistributionChannel.GooglePlayMobile, DistributionChannel.AmazonMobile -> "native mobile App"
            DistributionChannel.AndroidTV, DistributionChannel.FireTV, DistributionChannel.FireTVAuto -> "native TV App"
        }
    }

    private fun generateVisitorId(): String {
        // Used for the child visitor id, so each switch to the child user gets a fresh id.
        return UUID.randomUUID().toString()
    }


    private fun Map<String, Any?>.toProperties(): Array<Property> {
        // Values of any other type, null included (Float, nested maps and so on), are dropped
        // silently. For example {"a": 1, "b": 1.5f} keeps only "a".
        return mapNotNull { (rawName, value) ->
            val name = PropertyName(rawName)
            when (value) {
                is String -> Property(name, value)
                is Boolean -> Property(name, value)
                is Int -> Property(name, value)
                is Long -> Property(name, value)
                is Double -> Property(name, value)
                is Date -> Property(name, value)
                else -> null
            }
        }.toTypedArray()
    }

    // A persisted visitor id is reused for at most 395 days
    private val SharedPreferences.visitorId: String
        get() {
            // A stored child id takes precedence over the regular id, which is why trackUser
            // removes it before reading this getter for other users.
            getString("piano_visitor_id_child", null)?.let { return it }
            val id = getString("piano_visitor_id", null)
            val timestamp = getLong("piano_visitor_id_timestamp", 0L)
            val age = (System.currentTimeMillis() - timestamp).milliseconds
            // The id must be present, at most 395 days old and 36 characters long, the length of
            // UUID.toString(). Otherwise a new one is made.
            if (id != null && age <= 395.days && id.length == 36) {
                return id
            }
            return resetVisitorId()
        }

    private fun String.fromJson(): Map<String, Any>? {
        // MapTypeToken types the result as LinkedHashMap<String, String>, so restored campaign
        // values are strings.
        return Gson().fromJson(this, MapTypeToken().type)
    }

    fun trackError(error:String?, pianoTracking: Map<String,Any?>){
        val events = pianoTracking.toMutableMap()
        // A null error becomes "", which isTrackable then drops, so error_message is sent only for
        // a non-empty message.
        events["error_message"]= error ?: ""
        trackPage(events)
    }

    fun trackPlayerSource(videoSequence: Int, autoPlay: Boolean, reco: Boolean){
        // Order decides. reco=true gives USERACTION whatever the rest; reco=false with
        // autoPlay=false gives AUTOPLAY_FIRST_RECO; autoPlay=true with videoSequence 0 gives
        // FIRST_RECO, and any later sequence gives RECO.
        when{
            reco -> pageTracker.setRecoSource(RecoEventType.USERACTION)
            !autoPlay -> pageTracker.setRecoSource(RecoEventType.AUTOPLAY_FIRST_RECO)
            videoSequence == 0 -> pageTracker.setRecoSource(RecoEventType.FIRST_RECO)
            else -> pageTracker.setRecoSource(RecoEventType.RECO)
        }
    }

    fun trackMultistreamPage(){
        // Sets fixed ids so that later player events carry multistream context instead of ids left
        // by an earlier teaser click.
        pageTracker.setPageId("multistream_page")
        pageTracker.setWidgetId("multistream_widget")
        pageTracker.setTeaserId("multistream_teaser")
        pageTracker.setRecoSource(RecoEventType.USERACTION_MULTISTREAM)
    }

    fun trackPage(trackingPiano: Map<String, Any?>?) {
        if(trackingPiano==null) return
        // Filters the map into pageProps before sending, so a map whose values are all empty
        // strings or non-strings sends nothing.
        setPageProps(trackingPiano)
        sendEvent(TrackingEventType.PAGE_DISPLAY.label, pageProps, mapOf())
    }

    fun trackProfile(profileId:String,profileCategory:String){
        appLogger().debug("trackProfile: $profileId", sensitive = true)
        // Pushes the profile to Piano at once; the id is also kept so that new media sessions
        // carry profile_id.
        sendProfileProperties(profileId, profileCategory)
        currentProfileId = profileId
    }
    fun trackSearch(keyword:String, channel: String, subtitle:Boolean, audioDescription:Boolean, signLanguage:Boolean, kiki: Boolean, trackingProps: Map<String, Any?>){
        val events = trackingProps.toMutableMap()
        // Empty keyword or channel strings are dropped by setPageProps; the four boolean filters
        // are always kept.
        events["ise_keyword"]=keyword
        events["ise_filter_sender"]=channel
        events["ise_filter_subtitle"]=subtitle
        events["ise_filter_audio_description"]=audioDescription
        events["ise_filter_sign_language"]=signLanguage
        events["ise_filter_child_content"]=kiki
        trackPage(events)
    }

    fun trackTeaserEvent(teaserEventType: PianoEventTracker.TeaserEventType, widgetPosition:Int, teaserPosition:Int, trackingPiano: Map<String, Any?>?){
        if(trackingPiano!=null) {
            // A null tracking map means the teaser has no tracking data, and nothing is recorded.
            trackTeaserEventInternal(teaserEventType, withTeaserPosition(widgetPosition, teaserPosition, trackingPiano))
        }
    }

    fun trackBookmark(widgetPosition:Int, teaserPosition:Int,trackingPiano: Map<String, Any?>?){
        if(trackingPiano!=null) {
            trackTeaserBookmark(withTeaserPosition(widgetPosition, teaserPosition, trackingPiano))
        }
    }

    fun trackTeaserEventInternal(teaserEventType: PianoEventTracker.TeaserEventType, propertiesMap: Map<String, Any?>) {
        when(teaserEventType){
            PianoEventTracker.TeaserEventType.TEASER_CLICK -> {
                // The click stores page, widget and teaser ids in pageTracker so that playback
                // started from this teaser carries them.
                pageTracker.setPageId(pageProps["page_id"] as? String)
                pageTracker.setWidgetId(propertiesMap["widget_id"] as? String)
                pageTracker.setTeaserId(propertiesMap["teaser_id"] as? String)
                sendEvent(TrackingEventType.TEASER_CLICK.label, (propertiesMap + pageProps).toMutableMap(), mapOf())
            }
            PianoEventTracker.TeaserEventType.TEASER_VIEW -> {
                // A view is sent only for recommended teasers or on the chapter pages;
                // teaser_recommended must be a Boolean, anything else counts as false.
                val isRecommendedWidget = propertiesMap["teaser_recommended"] as? Boolean ?: false
                val isChapterPage = chapterPages.contains(pageProps["page_chapter1"])
                if(isRecommendedWidget || isChapterPage)
                    sendEvent(TrackingEventType.TEASER_VIEW.label, (propertiesMap + pageProps).toMutableMap(), mapOf())
            }
        }
    }

    private fun sendProfileProperties(profileId: String, profileCategory: String){
        val tracking = mutableMapOf<String, Any?>(
            "profile_id" to profileId,
            "profile_category" to profileCategory
        ).toProperties()
        pa.customProperties.apply {
            // Removing same-named properties first keeps one current value per key in Piano's
            // custom properties.
            tracking.forEach { prop -> remove(prop.name) }
            add(CustomProperty(tracking.toList(), true))
        }
    }

    private fun buildProductProperties() {
        // Uses the Amazon-style agent when osVersion equals 12, else the WebView agent. The Amazon
        // agent has no "Chrome/" token of its own, so browser_name is "" unless the model strings
        // contain one.
        val agent = if (osVersion == 12) getAmazonUserAgent() else context.getWebViewUserAgent()
        val browserName = agent.parseBrowserName()
        val props = mutableMapOf<String, Any?>(
            "application_group" to applicationGroup,
            "application_name" to applicationName,
            "app_build" to appBuild,
            "device_manufacturer" to clientManufacturer,
            "device_os" to "Android",
            "device_model_name" to clientModelName,
            "device_model_number" to clientModelNumber,
            "user_agent" to agent,
            "browser_name" to browserName
        )

        // test_metadata is added only when debugging is enabled, carrying the timestamp passed to
        // the constructor.
        if (debugEnabled) props["test_metadata"] = timeStampWhenDebugPianoEndpointWasEnabled
        val tracking = props.toProperties()
        logger.debug("Setting product properties: ${tracking.map { "${it.name.key} -> ${it.value}" }}")
        pa.customProperties.apply {
            tracking.forEach { prop -> remove(prop.name) }
            add(CustomProperty(tracking.toList(), true))
        }
    }

    fun setPageProps(trackingPiano: Map<String, Any?>){
        // Example: {"site": "x", "page_id": "home", "n": 3, "t": ""} leaves {"page_id": "home"},
        // because "site" is ignored, the Int fails isTrackable and so does the empty string.
        val props =  trackingPiano.toMutableMap().filterKeys { !ignoredTrackingKeys.contains(it) }
        this.pageProps = props.filter { (_, value) -> isTrackable(value) }.toMutableMap()
    }

    fun withTeaserPosition(widgetPosition: Int, teaserPosition: Int, trackingPiano: Map<String, Any?>): MutableMap<String, Any?> {
        // Filtering comes first, so the Int positions added next survive although isTrackable
        // would reject them.
        val events = trackingPiano.filterValues { isTrackable(it) }.toMutableMap()
        // Positions become 1-based: widgetPosition 0 and teaserPosition 2 are sent as 1 and 3.
        events["widget_position"]=widgetPosition+1
        events["teaser_position"]=teaserPosition+1
        return events
    }

    // Only non-empty strings and booleans are sent to Piano
    private fun isTrackable(value: Any?): Boolean {
        return value is String && value.isNotEmpty() || value is Boolean
    }


    private fun Context.getWebViewUserAgent(): String {
        return try {
            // The query and fragment characters become spaces, then one pass turns each
            // non-overlapping double space into one: "a?&b" becomes "a  b", then "a b".
            WebSettings.getDefaultUserAgent(this).replace("?", " ").replace("&", " ").replace("#", " ").replace("  ", " ")
        } catch (e: Exception) {
            "${Build.MANUFACTURER} / ${Build.MODEL} / no webview installed"
        }
    }

    private fun getAmazonUserAgent(): String {
        val deviceDataString = Build.MANUFACTURER + " / " + Build.MODEL
        // Built only from version and device fields, with parts separated by commas.
        return "AmazonAppstore,$versionName,android-${Build.VERSION.RELEASE},${deviceDataString} / $clientModelName"
    }

    /**
     * Writes the new id and its timestamp, clears any child id and applies the id to Piano at
     * once.
     */
    private fun resetVisitorId(): String = UUID.randomUUID().toString().also { uuid ->
        val timestamp = System.currentTimeMillis()
        sharedPreferences.edit {
            putString("piano_visitor_id", uuid)
            putLong("piano_visitor_id_timestamp", timestamp)
            remove("piano_visitor_id_child")
        }
        pa.customVisitorId = uuid
        appLogger().debug("resetPersistedVisitorId() pa.customVisitorId set to $uuid", sensitive = true)
    }

    fun trackUser(userId: String, category: Broadcaster) {
        appLogger().debug("trackUser() userId: $userId", sensitive = true)

        // Repeating the current user is a no-op, so the child visitor id is not regenerated on
        // every call.
        if (pa.userStorage.currentUser?.id == userId) {
            appLogger().debug("trackUser() same userId $userId returning", sensitive = true)
            return
        }

        pa.userStorage
            .currentUser = User(userId, category.label)

        // The child user gets a fresh random visitor id per switch, kept apart from the regular
        // persisted id.
        if (userId == "child") {
            val newVisitorId = generateVisitorId()
            pa.customVisitorId = newVisitorId
            sharedPreferences.edit {
                putString("piano_visitor_id_child", newVisitorId)
            }
            appLogger().debug("customVisitorId for child set to $newVisitorId", sensitive = true)
        } else {
            // Committed synchronously so that the visitorId getter below no longer finds the child
            // id and falls back to the regular one.
            sharedPreferences.edit(commit = true) {
                remove("piano_visitor_id_child")
            }
            val visitorId = sharedPreferences.visitorId
            pa.customVisitorId = visitorId
            appLogger().debug("customVisitorId set to $visitorId , child removed", sensitive = true)
        }
    }

    fun clearUser() {
        appLogger().debug("clearUser()", sensitive = true)

        // Profile props are blanked even when no user was set.
        trackProfile("", "")

        // do nothing if user has never been set
        if (pa.userStorage.currentUser == null) return
        pa.userStorage.currentUser = null
        sharedPreferences.edit {
            remove("piano_visitor_id_child")
        }
    }

    fun getErrorHandler() = trackingErrorHandler

    /**
     * Stores the "at_" query parameters as campaign properties, renamed to "src_".
     * @param queryParameters: query parameters to read the campaign properties from
     */
    fun trackCampaignParameters(queryParameters: Map<String, String?>) {
        // Example: {"at_medium": "sea", "at_x": null, "utm": "a"} becomes {"src_medium": "sea"};
        // null values and non-"at_" keys are dropped.
        val queryMap = queryParameters.filterKeys { it.startsWith("at_") }
            .map { (key, value) -> key.replace("at_", "src_") to value }
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toMap()
        // An empty result leaves the current and stored campaign props untouched.
        if (queryMap.isNotEmpty()) setCampaignProps(queryMap).also {
            saveCampaignProps(queryMap)
        }
    }

    private fun loadCampaignProps() = with(sharedPreferences) {
        // An absent entry is read as "" and parsed like any stored JSON; a null parse result gives
        // empty campaign props via setCampaignProps.
        val string = getString("shared_preferences_tracking_campaign_map", "")
        setCampaignProps(string?.fromJson())

    }

    private fun saveCampaignProps(props: Map<String, Any?>) = with(sharedPreferences) {
        val json = props.toJson2()

        edit {
            putString("shared_preferences_tracking_campaign_map", json)
            // The timestamp is what restoreCampaignProps checks against the maximum age on the
            // next start.
            putLong("shared_preferences_tracking_campaign_map_last_updated", System.currentTimeMillis())
        }
    }

    // Sends an event only if it has properties; campaign properties are always appended
    private fun sendEvent(name: String, props: Map<String, Any?>?, extraProps: Map<String, Any?> = mapOf()) {
        // An empty event map sends nothing, even when extra or campaign props exist.
        if (!props.isNullOrEmpty()) {
            pa.sendEvents(
                Event.Builder(name)
                    .properties(*props.toProperties())
                    .properties(*extraProps.toProperties())
                    .properties(*currentCampaignProps.toProperties())
                    .build()
            )
        }
    }

    /**
     * Piano Events
     */

    fun trackPlayerEvent(eventName: String, properties: Map<String, Any?>, pianoMetadata: Map<String, Any?>?) {
        val piMd = pianoMetadata ?: mapOf()
        // Player events without a String av_content_id are ignored entirely.
        val contentId = properties["av_content_id"] as? String ?: return
        // Later maps win on duplicate keys, so defaultProps always supplies av_player_version and
        // campaign values override page-tracker ones.
        val initialProperties = (properties + pageTracker.toTrackingProps() + currentCampaignProps + defaultProps).toProperties()
        // start a new media session when the content changes
        if (currentTracker == null || currentEventId != contentId) {
            // profile_id goes only into the session's extra props set at start, not into the
            // per-call properties.
            val p = if (!currentProfileId.isNullOrEmpty()) (properties +
                    pageTracker.toTrackingProps() + currentCampaignProps + defaultProps + mapOf(kotlin.Pair("profile_id", currentProfileId)))
                                    .toProperties() else initialProperties
                    startEvent(contentId, p)
                }
        currentTracker?.let {
            // An av_broadcasting_type that is not a String throws here, because the cast is not
            // safe.
            val (position, previousPosition) = getPlaybackPositions(properties["av_broadcasting_type"] as String?, piMd)
            when (eventName) {
                "av.start" -> it.playbackStart(position, *initialProperties)
                "av.play" -> it.play(position, *initialProperties)
                "av.pause" -> it.playbackPaused(position, *initialProperties)
                "av.resume" -> it.playbackResumed(position, *initialProperties)
                "av.stop" -> it.playbackStopped(position, *initialProperties)
                "av.buffer.start" -> it.bufferStart(position, *initialProperties)
                "av.rebuffer.start" -> it.bufferStart(position, *initialProperties)
                "av.rebuffer.heartbeat" -> it.rebufferHeartbeat(*initialProperties)
                "av.buffer.heartbeat" -> it.bufferHeartbeat(*initialProperties)
                "av.speed" -> it.playbackSpeed(*initialProperties)
                "av.subtitle" -> {
                    // Only the exact value "off" turns subtitles off; a missing or other value
                    // counts as on.
                    val onOffPropertyString = properties["av_subtitles"] as? String ?: ""
                    if (onOffPropertyString == "off") it.subtitleOff(*initialProperties) else it.subtitleOn(*initialProperties)
                }
                "av.quality" -> it.quality(*initialProperties)
                "av.forward" -> it.seekForward(previousPosition, position, *initialProperties)
                "av.backward" -> it.seekBackward(previousPosition, position, *initialProperties)
                "av.seek.start" -> it.seekStart(previousPosition, *initialProperties)
                "av.heartbeat" -> it.heartbeat(position, *initialProperties)
                "av.error" -> {
                    // The error text comes from the metadata map, not from properties; missing
                    // text becomes "".
                    val message = piMd["av_player_error"] as? String ?: ""
                    it.error(message, *initialProperties)
                }
                else -> {
                    // any other event is sent as a custom event
                    it.customEvent(eventName, *initialProperties)
                }
            }
        }
    }

    /**
     * Provide position & previous positions since it is represented differently for live vs. vod
     */
    private fun getPlaybackPositions(
        type: String?,
        piMd: Map<String, Any?>
    ): kotlin.Pair<Int, Int> {
        // Live positions arrive as epoch milliseconds (Long) and become milliseconds since today's
        // local midnight; a Long of 01:00 today gives 3600000. A non-Long value gives 0.
        return if (arrayOf("Live", "PermanentLive", "EventLive").contains(type)) {
            kotlin.Pair(
                (piMd["av_position"] as? Long)?.millisSinceMidnight() ?: 0,
                (piMd["av_previous_position"] as? Long)?.millisSinceMidnight() ?: 0)
        } else {
            // An unexpected or null type is logged but still handled as on-demand.
            if (type != "OnDemand") {
                IllegalArgumentException("[PianoTracker.kt] Unexpected broadcast type. Expected 'OnDemand' or 'Live' (legacy, or more modern: 'PermanentLive', 'EventLive').").also(appLogger()::logException)
            }
            // On-demand positions must be Int; a Long here, or a missing value, gives 0.
            kotlin.Pair((piMd["av_position"] as? Int) ?: 0, (piMd["av_previous_position"] as? Int) ?: 0)
        }
    }

    private fun Long.millisSinceMidnight(): Int {
        // Midnight is taken for the current day in the default time zone, so a timestamp from
        // before today gives a negative value.
        val now = Calendar.getInstance()
        now[Calendar.HOUR_OF_DAY] = 0
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0
        return (this - now.timeInMillis).toInt()
    }

    /**
     * Counterpart of fromJson, used to persist campaign props under the map key.
     */
    private fun Map<String, Any?>.toJson2() = Gson().toJson(this)
}
