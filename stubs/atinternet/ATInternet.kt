/*
 * Stand-in for the AT Internet tracker SDK (com.atinternet.tracker, not served), which the older ATI page and
 * video trackers call. A measurement service is not rebuilt: each screen view and player action becomes a
 * hit (a map of the fields the app set) that is kept in Tracker.hits and written to the log; nothing is
 * sent. Only the members the app calls.
 */
package com.atinternet.tracker

import android.util.Log

class Tracker {
    enum class OfflineMode { required }

    val hits = mutableListOf<Map<String, Any?>>()
    internal var level2 = 0

    /**
     * These three ignore their arguments and change nothing here, whereas in the AT Internet SDK
     * they set the tracker's offline storage, its configuration and its listener.
     */
    fun setOfflineMode(mode: OfflineMode, listener: Any?, sync: Boolean) {}

    fun setConfig(key: String, value: String, listener: Any?) {}

    fun setDefaultListener() {}

    fun Context() = TrackerContext(this)

    fun Screens() = ScreenList(this)

    fun Players() = MediaPlayerList(this)

    internal fun hit(fields: Map<String, Any?>) {
        hits += fields
        Log.d("ATInternet", fields.toString())
    }
}

class TrackerContext internal constructor(private val tracker: Tracker) {
    fun setLevel2(level2: Int) {
        tracker.level2 = level2
    }
}

class CustomVar {
    enum class CustomVarType { App }
}

class CustomVarList {
    internal val values = sortedMapOf<Int, String>()

    fun removeAll() = values.clear()

    fun add(id: Int, value: String, type: CustomVar.CustomVarType) {
        values[id] = value
    }
}

class ScreenList internal constructor(private val tracker: Tracker) {
    fun add() = Screen(tracker)
}

class Screen internal constructor(private val tracker: Tracker) {
    var name = ""
    var chapter1: String? = null
    var chapter2: String? = null
    var chapter3: String? = null
    var level2 = 0
    private var search: Pair<String, Int>? = null
    private val customVars = CustomVarList()

    fun CustomVars() = customVars

    fun InternalSearch(keyword: String, results: Int) {
        search = keyword to results
    }

    fun sendView() {
        tracker.hit(mapOf("screen" to listOfNotNull(chapter1, chapter2, chapter3, name).joinToString("::"),
            "level2" to level2, "search" to search, "customVars" to customVars.values.toMap()))
        search = null
    }
}

class MediaPlayerList internal constructor(private val tracker: Tracker) {
    fun add() = MediaPlayer(tracker)
}

class MediaPlayer internal constructor(private val tracker: Tracker) {
    inner class VideoList {
        fun add(name: String, duration: Int) = Video(tracker).also { it.mediaLabel = name; it.duration = duration }
    }

    inner class LiveVideoList {
        fun add(name: String) = LiveVideo(tracker).also { it.mediaLabel = name }
    }

    fun Videos() = VideoList()

    fun LiveVideos() = LiveVideoList()
}

open class RichMedia internal constructor(private val tracker: Tracker) {
    enum class BroadcastMode { Clip, Live }

    var broadcastMode = BroadcastMode.Clip
    var mediaLevel2 = 0
    var mediaLabel = ""
    var mediaTheme1: String? = null
    var mediaTheme2: String? = null
    var mediaTheme3: String? = null
    private var embedded = false

    fun setEmbedded(embedded: Boolean) {
        this.embedded = embedded
    }

    fun sendPlay() = send("play")
    fun sendResume() = send("resume")
    fun sendPause() = send("pause")
    fun sendStop() = send("stop")
    fun sendMove() = send("move")
    fun sendInfo(buffering: Boolean) = send(if (buffering) "info.buffering" else "info.playing")

    protected open fun fields(): Map<String, Any?> = mapOf("broadcastMode" to broadcastMode, "level2" to mediaLevel2,
        "label" to mediaLabel, "themes" to listOfNotNull(mediaTheme1, mediaTheme2, mediaTheme3), "embedded" to embedded)

    private fun send(action: String) = tracker.hit(fields() + ("action" to action))
}

class Video internal constructor(tracker: Tracker) : RichMedia(tracker) {
    var duration = 0

    override fun fields() = super.fields() + ("duration" to duration)
}

class LiveVideo internal constructor(tracker: Tracker) : RichMedia(tracker)
