/*
 * Drives playback on a cast RemoteMediaClient and republishes its state as Rx streams. Setting
 * client either attaches this player as the MediaSource listener and requests a status, or, on
 * null, resets media and position and emits empty values. Source events then update currentMedia,
 * currentPosition and the seeking and loading flags, and feed the three subjects behind the
 * observables. Commands first check that a client is set, then call it. Several also set
 * currentMedia at once, so observers see the change before the receiver confirms it.
 */
package de.fennevik.rxcast.player

import androidx.annotation.VisibleForTesting
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import de.fennevik.rxcast.CastMedia
import de.fennevik.rxcast.queue.CastQueue
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RxCastPlayer(private val castQueue: CastQueue, private val mediaSource: MediaSource) : CastPlayer, MediaSource.OnStatusChangeListener {
    override val currentMediaObservable: Observable<CastMedia>
        get() = currentMediaSubject.distinctUntilChanged()

    override var client: RemoteMediaClient?
        get() = remoteMediaClient
        set(client) {
            this.disposable.clear()
            if (client == null) {
                currentMedia = null
                currentPosition = 0
                // The progress stream gets the empty marker, which videoProgressSource filters
                // out, so subscribers get no stale position.
                currentMediaSubject.onNext(CastMedia(null))
                videoProgressSubject.onNext(empty)
                mediaSource.setOnStatusChangeListener(null)
            } else {
                mediaSource.setOnStatusChangeListener(this)
                client.requestStatus()
            }
            remoteMediaClient = client
            // The source is rebound after remoteMediaClient is assigned, so events it forwards
            // from then on reach the new client in notifyPlayerStatus.
            mediaSource.setRemoteMediaClient(remoteMediaClient)
        }

    override val videoProgressObservable: Observable<Long>
        get() = videoProgressSource.distinctUntilChanged()

    override val videoDuration: Long
        get() {
            // Yields 0 when no media is known.
            return currentMedia?.media?.streamDuration ?: 0
        }

    override val isPlaying: Boolean
        get() {
            return remoteMediaClient?.isPlaying ?: false
        }

    override val isLiveStream: Boolean
        get() {
            return remoteMediaClient?.isLiveStream ?: false
        }

    override var currentPosition: Long = 0
        get() {
            // A stored 0 means no known position, so the getter falls back to the client's
            // approximate position; a real position of 0 also reads from the client.
            if (field == 0L) {
                return remoteMediaClient?.approximateStreamPosition ?: 0
            }
            return field
        }
        private set

    /**
     * Set by seekTo and cleared in onProgressChanged once playback reaches the target; while it is
     * true, progress is not published.
     */
    private var seeking: Boolean = false
    override var currentMedia: MediaQueueItem? = null
        private set
    private var remoteMediaClient: RemoteMediaClient? = null
    private val disposable = CompositeDisposable()

    /**
     * Marks "no position" in the progress subject and never reaches subscribers.
     */
    private val empty = Any()

    private var statusSubject = PublishSubject.create<RemoteMediaClient>()
    private var videoProgressSubject = BehaviorSubject.createDefault<Any>(empty)
    private var currentMediaSubject = BehaviorSubject.create<CastMedia>()

    @VisibleForTesting
    fun observeEvents() {
        mediaSource.setOnStatusChangeListener(this)
    }

    override val statusObservable: Observable<RemoteMediaClient>
        get() = statusSubject

    override fun seekTo(progress: Long): Boolean {
        if (!isSessionReady) return false

        seeking = true
        // Storing the target lets onProgressChanged tell when playback has caught up: after
        // seekTo(30000), reports below 30000 leave the seek open.
        currentPosition = progress

        remoteMediaClient?.seek(progress)
        return true
    }

    override fun play(): Boolean {
        if (!isSessionReady) return false

        remoteMediaClient!!.play()
        return true
    }

    override fun play(mediaInfo: MediaInfo): Boolean {
        return play(mediaInfo, 0, true)
    }

    override fun play(mediaInfo: MediaInfo, position: Long): Boolean {
        return play(mediaInfo, position, true)
    }

    override fun play(mediaInfo: MediaInfo, position: Long, autoPlay: Boolean): Boolean {
        if (!isSessionReady) return false

        // Asking again for the content that is already current is refused, so playback is not
        // restarted.
        if (currentMedia != null && currentMedia!!.media?.contentId == mediaInfo.contentId) {
            return false
        }

        // Live streams always start at Long.MAX_VALUE, whatever position was passed.
        val currentPosition = if (mediaInfo.streamType == MediaInfo.STREAM_TYPE_LIVE)
            java.lang.Long.MAX_VALUE
        else
            position
        val options = MediaLoadOptions.Builder()
                .setAutoplay(autoPlay)
                .setPlayPosition(currentPosition)
                .build()
        loadMedia(mediaInfo, options)
        // Set from mediaInfo before the load result arrives.
        currentMedia = MediaQueueItem.Builder(mediaInfo).build()
        currentMediaSubject.onNext(CastMedia(currentMedia))
        return true
    }

    private fun loadMedia(mediaInfo: MediaInfo, mediaLoadOptions: MediaLoadOptions) {
        if (isSessionReady) {
            // Stays true until the load's PendingResult completes or the source reports media.
            // This keeps isLoading true and makes onMediaChanged drop null items meanwhile.
            loadingMedia = true
            remoteMediaClient!!.load(mediaInfo, mediaLoadOptions).addStatusListener(loadingStatusListener)
        }
    }

    override fun addToQueue(item: MediaQueueItem) {
        // An item whose id is already queued is not appended again.
        if (!castQueue.itemIds.contains(item.itemId)) {
            remoteMediaClient?.queueAppendItem(item, null)
        }
    }

    override fun addToQueueAndPlay(item: MediaQueueItem) {
        addToQueueAndPlay(item, 0)
    }

    override fun play(item: MediaQueueItem) {
        // MediaQueueItem equality decides whether a jump is needed.
        if (currentMedia == item) return
        remoteMediaClient?.queueJumpToItem(item.itemId, null)
        currentMedia = item
        currentMediaSubject.onNext(CastMedia(currentMedia))
    }

    override fun addToQueueAndPlay(item: MediaQueueItem, position: Long) {
        if (!isSessionReady) return
        // With a non-empty queue, the item is matched first by id, then by contentId, jumping to
        // the first match. Otherwise it is inserted before the item at index 0 and played. An
        // empty queue falls back to a plain load.
        val ids = castQueue.itemIds
        if (ids.isNotEmpty()) {
            if (ids.contains(item.itemId)) {
                remoteMediaClient?.queueJumpToItem(item.itemId, position, null)
                // Returning after a jump leaves currentMedia to the source's next media event.
                return
            }
            for (queueItem in castQueue.items) {
                if (queueItem.media?.contentId == item.media?.contentId) {
                    remoteMediaClient?.queueJumpToItem(queueItem.itemId, position, null)
                    return
                }
            }
            val currentId = castQueue.getItemIdAt(0)
            if (currentId != 0) { // 0 means there is no item at that index
                remoteMediaClient?.queueInsertAndPlayItem(item, currentId, null)
            }
        } else {
            val options = MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(position)
                    .build()
            // item.media must be set, since !! throws otherwise.
            loadMedia(item.media!!, options)
        }

        currentMedia = item
        currentMediaSubject.onNext(CastMedia(currentMedia))

    }

    override fun isPlayingTrack(id: Long): Boolean {
        if (!isSessionReady) return false

        // A missing media status or track list counts as not playing the track.
        remoteMediaClient?.mediaStatus?.activeTrackIds?.let { ids ->
            for (i in ids.indices) {
                if (ids[i] == id) {
                    return true
                }
            }
        }
        return false
    }

    override fun pause(): Boolean {
        if (!isSessionReady) return false
        remoteMediaClient!!.pause()
        return true
    }

    override fun playTracks(vararg ids: Long): Boolean {
        if (!isSessionReady) return false
        remoteMediaClient?.setActiveMediaTracks(ids)
        return true
    }

    private var loadingMedia = false

    override val isLoading: Boolean
        get() = (remoteMediaClient?.loadingItem != null || loadingMedia) && !isPlaying

    override val isBuffering: Boolean
        get() = (remoteMediaClient?.isBuffering ?: false) && !isPlaying

    override fun onMediaChanged(mediaQueueItem: MediaQueueItem?) {
        // A null item during a pending load is dropped, so observers keep the media being loaded.
        if (loadingMedia && mediaQueueItem == null) {
            return
        }

        // Going from no media to some media triggers a fresh status request.
        if (currentMedia == null && mediaQueueItem != null) {
            remoteMediaClient?.requestStatus()
        }
        currentMedia = mediaQueueItem
        if (mediaQueueItem != null) {
            currentMediaSubject.onNext(CastMedia(mediaQueueItem))
        } else {
            currentMediaSubject.onNext(CastMedia(null))
        }
        loadingMedia = false
        notifyPlayerStatus()
    }

    override fun onProgressChanged(progress: Long, duration: Long) {
        when {
            // During a seek, the first progress at or past the target while playing ends it; for
            // target 30000, 30500 does. That report itself is not published. Earlier reports only
            // refresh status when not buffering.
            seeking && progress >= currentPosition && isPlaying -> {
                seeking = false
                notifyPlayerStatus()
            }
            seeking.not() -> {
                currentPosition = progress
                videoProgressSubject.onNext(progress)
            }
            isBuffering.not() -> {
                notifyPlayerStatus()
            }
        }
    }

    override fun onPlayerStatusChanged(client: RemoteMediaClient) {
        notifyPlayerStatus()
    }

    private fun notifyPlayerStatus() {
        remoteMediaClient?.let { remoteMediaClient ->
            statusSubject.onNext(remoteMediaClient)
        }
    }

    /**
     * Dedupes, drops the empty marker and casts the rest to Long; videoProgressObservable dedupes
     * again.
     */
    private val videoProgressSource = videoProgressSubject.distinctUntilChanged().filter { t -> t != empty }.map { t -> t as Long }

    private val isSessionReady: Boolean
        get() = remoteMediaClient != null

    /**
     * Any completion of the load request, success or failure, clears loadingMedia.
     */
    private val loadingStatusListener = PendingResult.StatusListener { loadingMedia = false }

    companion object {

        @JvmStatic
        fun create(castQueue: CastQueue): RxCastPlayer {
            // Each player gets its own new RemoteMediaSource.
            return RxCastPlayer(castQueue, RemoteMediaSource())
        }
    }
}
