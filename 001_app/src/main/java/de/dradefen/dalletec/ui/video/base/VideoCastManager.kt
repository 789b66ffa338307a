/*
 * Links a fragment's local video player to a Cast session and switches the screen between local
 * playback and a casting overlay. While the view lifecycle is resumed, session-state emissions go
 * through handleCastState into onConnecting, onConnected or onDisconnected. Remote player and
 * queue emissions go into checkMediaPlaying, which decides whether the cast-now and cast-next
 * buttons and the casting label show. castVideo turns the current PlayerVideo into a Cast
 * MediaInfo through mapPlayerVideo and either plays it at once or appends it to the remote queue.
 * wasPlayingBeforeConnecting is written in onConnecting and read in onConnected, so auto-start on
 * connect depends on that order.
 */
package de.dradefen.dalletec.ui.video.base

import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage

import de.fennevik.core.extensions.fadeIn
import de.fennevik.core.extensions.fadeOut
import de.fennevik.rxcast.CastSessionManager
import de.fennevik.rxcast.CastSessionState
import de.fennevik.rxcast.CastUtils
import de.fennevik.rxcast.player.CastPlayer
import de.fennevik.rxcast.queue.CastQueue
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

/**
 * The constructor registers itself on the fragment's viewLifecycleOwner in init, so it must be
 * built while the fragment has a view.
 */
class VideoCastManager(
    private val fragment: BaseAppFragment,
    view: View,
    private val playerView: PlayerView,
    private val videoPlayerHandler: VideoPlayerHandler,
    private val castSessionManager: CastSessionManager
) : LifecycleObserver {

    /**
     * Every id must exist under view, because these fields are used later without null checks.
     */
    private val castNextButton = view.findViewById<View>(R.id.castNextVideoButton)
    private val castPlayButton = view.findViewById<View>(R.id.castNowVideoButton)
    private val castingLayout = view.findViewById<View>(R.id.castingLayout)
    private val castingTextView = view.findViewById<TextView>(R.id.castingToTextView)
    private val castToolbar = view.findViewById<Toolbar>(R.id.videoToolbar)

    /**
     * onPause clears this container, which disposes all subscriptions but keeps it usable, so the
     * next onResume can add fresh ones.
     */
    private val compositeDisposable = CompositeDisposable()

    private val castPlayer: CastPlayer = castSessionManager.castPlayer
    private val castQueue: CastQueue = castSessionManager.castQueue

    /**
     * The queue-size limit for offering cast-next: a queue of 19 items still shows the button, but
     * 20 hides it.
     */
    private val maxQueueItems = 20

    init {
        // The menu is inflated before setUpMediaRouteButton looks up R.id.action_cast in it.
        castToolbar.inflateMenu(R.menu.video_toolbar)
        castingLayout.visibility = View.GONE
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        // The toolbar and player route buttons are wired only when Cast is available and the
        // player exposes a route button; otherwise neither is set up.
        if (CastUtils.isCastAvailable(playerView.context) && playerView.mediaRouteButton != null) {
            CastButtonFactory.setUpMediaRouteButton(
                playerView.context,
                castToolbar.menu,
                R.id.action_cast
            )
            CastButtonFactory.setUpMediaRouteButton(
                playerView.context,
                playerView.mediaRouteButton
            )
        }
        // Both buttons start hidden, and later checkMediaPlaying calls decide their visibility.
        showCastButtons(false)
        castingTextView.visibility = View.GONE
        castNextButton.setOnClickListener { castVideo(false) }
        castPlayButton.setOnClickListener { castVideo(true) }
    }

    fun isCastConnected(): Boolean {
        return castSessionManager.currentCastState.connected
    }

    /**
     * Session emissions that arrive while the fragment is hidden are dropped in onResume, so
     * showing the fragment again replays the current state to catch up.
     */
    fun onHiddenChanged(hidden: Boolean) {
        playerView.setHidden(hidden, false)
        if (!hidden) {
            handleCastState(castSessionManager.currentCastState)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // With a local video loaded and no session, the cast toolbar is hidden.
        if (playerView.getCurrentVideo() != null && castSessionManager.currentCastState.isDisconnected()) {
            castToolbar.visibility = View.GONE
        }

        // handleCastState is skipped while hidden; onHiddenChanged applies the missed state later.
        compositeDisposable.add(castSessionManager.castState.subscribe { castSessionState ->
            if (fragment.isHidden) {
                return@subscribe
            }
            handleCastState(castSessionState)
        })

        compositeDisposable.add(castPlayer.currentMediaObservable.subscribe { playstate -> checkMediaPlaying() })

        compositeDisposable.add(castQueue.itemsObservable.subscribe { castMediaItems -> checkMediaPlaying() })

        // Local position follows remote progress only when the remote item's contentId equals the
        // local streamUrl. A null or zero position is ignored, so the local video is not reset to
        // the start. A remote position of 90000 leads to setVideo(currentVideo, 90000).
        compositeDisposable.add(castPlayer.videoProgressObservable.subscribe { position ->
            val currentMedia = castPlayer.currentMedia

            val media = currentMedia?.media

            val currentVideo = playerView.getCurrentVideo()

            if (currentVideo != null && media != null && currentVideo.streamUrl == media.contentId) {
                if (position != null && position != 0L) {
                    playerView.setVideo(currentVideo, position)
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing stops all UI updates from the cast streams until the next resume.
        compositeDisposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    fun clearVideo() {
        // The video is cleared through the handler, and the cast buttons and label are hidden,
        // without touching the session.
        videoPlayerHandler.clear()
        showCastButtons(false)
        castingTextView.visibility = View.GONE
    }

    fun setVideoToCast(playerVideo: PlayerVideo, position: Long) {
        // The casting overlay fades in from alpha 0 to 1, then checkMediaPlaying recomputes the
        // buttons for the new video.
        playerView.setVideo(playerVideo, position)
        castingLayout.visibility = View.VISIBLE
        castingLayout.alpha = 0f
        castingLayout.animate().alpha(1f)
        checkMediaPlaying()
    }

    private fun castVideo(playNow: Boolean) {
        // Nothing is sent without a current local video.
        val currentVideo = playerView.getCurrentVideo()

        if (currentVideo != null) {
            val mediaInfo = mapPlayerVideo(currentVideo, currentVideo.imageUrl)
            // Live videos use Long.MAX_VALUE as their position. For others, milliseconds are
            // divided as Long before converting, so 65432 ms becomes a 65.0 s start time. The
            // untouched millisecond value is also passed to addToQueueAndPlay.
            val position = if (currentVideo.live) Long.MAX_VALUE else playerView.getCurrentPosition()
            val startTimeInSeconds = Math.max((position / 1000).toDouble(), 0.0)

            if (playNow) {
                // Playing now hides the buttons at once. The queue path leaves them to
                // checkMediaPlaying, which runs on the next itemsObservable emission.
                showCastButtons(false)
                castPlayer.addToQueueAndPlay(
                    MediaQueueItem.Builder(mediaInfo)
                        .setAutoplay(true)
                        .setStartTime(startTimeInSeconds)
                        .build(),
                    position
                )
            } else {
                castPlayer.addToQueue(
                    MediaQueueItem.Builder(mediaInfo)
                        .setAutoplay(true)
                        .setStartTime(startTimeInSeconds)
                        .build()
                )
            }
        }
    }

    fun playOnDevice(playerVideo: PlayerVideo, position: Long, autoPlay: Boolean) {
        // Returning to local playback fades out the cast toolbar before the handler starts the
        // video.
        castToolbar.fadeOut()
        videoPlayerHandler.play(playerVideo, position, autoPlay)
    }

    private fun handleCastState(state: CastSessionState) {
        // Cast availability in the player is refreshed on every state. The three checks below are
        // independent ifs, and the connecting and connected branches also need a non-null session.
        playerView.enableCast(state.devicesAvailable)

        if (state.connecting && state.session != null) {
            onConnecting(state.session!!)
        }
        if (state.connected && state.session != null) {
            onConnected(state.session!!)
        }
        if (state.isDisconnected()) {
            onDisconnected()
        }
    }

    private fun onDisconnected() {
        val currentVideo = playerView.getCurrentVideo()
        // Local playback resumes only when a video is loaded and not already playing. The player
        // is shown and the overlay hidden in every case.
        if (currentVideo != null && !playerView.isPlaying()) {
            castToolbar.fadeOut()
            playerView.play(currentVideo, false)
        }
        playerView.visibility = View.VISIBLE
        castingLayout.visibility = View.GONE
    }

    private fun onConnecting(session: CastSession) {
        // The playing state is recorded before pause() below, since afterwards isPlaying would
        // report false.
        wasPlayingBeforeConnecting = playerView.isPlaying()
        showCastButtons(false)
        castToolbar.fadeIn()
        playerView.pause()
        playerView.visibility = View.INVISIBLE
        // The overlay appears only when the player holds a video. The label names the device when
        // castDevice is known and uses a generic text otherwise.
        if (playerView.hasVideo()) {
            castingLayout.visibility = View.VISIBLE
            castingLayout.alpha = 0f
            castingLayout.animate().alpha(1f)
        }
        castingTextView.visibility = View.VISIBLE
        if (session.castDevice != null) {
            castingTextView.text =
                fragment.getString(R.string.cast_connecting_to, session.castDevice!!.friendlyName)
        } else {
            castingTextView.text = fragment.getString(R.string.cast_connecting)
        }
    }

    private var wasPlayingBeforeConnecting: Boolean = false

    private fun onConnected(session: CastSession) {
        castToolbar.fadeIn()
        if (session.castDevice != null) {
            castingTextView.text =
                fragment.getString(R.string.cast_casting_to, session.castDevice!!.friendlyName)
        } else {
            castingTextView.text = fragment.getString(R.string.cast_casting)
        }
        // The fade runs only if the overlay is not already visible, so connecting followed by
        // connected does not restart it.
        if (playerView.hasVideo() && castingLayout.visibility != View.VISIBLE) {
            castingLayout.visibility = View.VISIBLE
            castingLayout.alpha = 0f
            castingLayout.animate().alpha(1f)
        }
        playerView.pause()
        playerView.visibility = View.INVISIBLE
        // Auto-cast happens only when the remote queue is empty, the remote player is idle and
        // local playback was running before connecting. In all other cases the user chooses
        // through the buttons.
        if (castQueue.itemIds.isEmpty() && !castPlayer.isPlaying() && wasPlayingBeforeConnecting) {
            castVideo(true)
        }
        checkMediaPlaying()
    }

    /**
     * Whether the local video is being cast is decided by comparing the remote item's contentId
     * with the local streamUrl.
     */
    private fun checkMediaPlaying() {
        val currentMedia = castPlayer.currentMedia
        val currentVideo = playerView.getCurrentVideo()
        val isLive = currentVideo?.live ?: false
        val current = playerView.getCurrentVideo()
        val castUrl = currentMedia?.media?.contentId
        val currentUrl = current?.streamUrl

        if (currentUrl != null) {
            val currentIsCasted = castUrl == currentUrl
            var currentIsInQueue = false

            // The whole queue is scanned, and any matching contentId marks the local video as
            // already queued.
            castQueue.items.forEach { castMediaItem ->
                val media = castMediaItem.media
                if (media.contentId == currentUrl) {
                    currentIsInQueue = true
                }
            }

            if (!isLive) {
                if (currentIsInQueue) {
                    castNextButton.visibility = View.INVISIBLE
                } else {
                    // For example, with three other items queued and the local video not being
                    // cast, cast-next shows. With an empty queue it stays hidden while cast-now
                    // remains.
                    castNextButton.visibility =
                        if (!currentIsCasted && !castQueue.items.isEmpty() && castQueue.items.size < maxQueueItems) View.VISIBLE else View.INVISIBLE
                }
            } else {
                castNextButton.visibility = View.INVISIBLE
            }
            castPlayButton.visibility = if (!currentIsCasted) View.VISIBLE else View.INVISIBLE
            // The casting label shows only while the remote item is the local video.
            castingTextView.visibility = if (!currentIsCasted) View.GONE else View.VISIBLE
        } else {
            // Without a local stream URL, only the label is changed and the buttons keep their
            // last visibility.
            castingTextView.visibility = View.GONE
        }
    }

    private fun showCastButtons(show: Boolean) {
        castNextButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
        castPlayButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Live videos map to a live HLS stream; all others map to a buffered MP4 with duration and
     * optional subtitles.
     */
    private fun mapPlayerVideo(playerVideo: PlayerVideo, imageUrl: String): MediaInfo {
        return if (playerVideo.live) {
            mapLiveVideo(playerVideo, imageUrl)
        } else {
            mapVideo(playerVideo, imageUrl)
        }
    }

    private fun mapLiveVideo(playerVideo: PlayerVideo, imageUrl: String): MediaInfo {
        val metadata = MediaMetadata()
        // Live metadata carries the title, the subtitle "LIVE" and the image, but no duration,
        // entity or tracks.
        metadata.putString(
            com.google.android.gms.cast.MediaMetadata.KEY_TITLE,
            playerVideo.title
        )
        metadata.putString(
            com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE,
            "LIVE"
        )
        metadata.addImage(WebImage(Uri.parse(imageUrl)))

        return MediaInfo.Builder(playerVideo.streamUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType("application/x-mpegurl")
            .setMetadata(metadata)
            .build()
    }

    private fun mapVideo(playerVideo: PlayerVideo, imageUrl: String): MediaInfo {
        val metadata = MediaMetadata()
        metadata.putString(
            com.google.android.gms.cast.MediaMetadata.KEY_TITLE,
            playerVideo.title
        )
        // The subtitle line uses seriesName when it is non-empty and falls back to channel
        // otherwise.
        metadata.putString(
            com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE,
            if (playerVideo.seriesName.length > 0) playerVideo.seriesName else playerVideo.channel
        )
        metadata.addImage(WebImage(Uri.parse(imageUrl)))

        val tracks = ArrayList<MediaTrack>()
        // A subtitle track is added only for a non-empty subtitleUrl, so the track list may be
        // empty.
        if (playerVideo.subtitleUrl.length > 0) {
            tracks.add(mapSubtitle(playerVideo.subtitleUrl))
        }

        return MediaInfo.Builder(playerVideo.streamUrl)
            .setEntity(playerVideo.contentId)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setStreamDuration(playerVideo.duration)
            .setContentType("video/mp4")
            .setMediaTracks(tracks)
            .setMetadata(metadata)
            .build()
    }

    private fun mapSubtitle(url: String): MediaTrack {
        // The ".vtt" suffix is added only when missing, so "…/sub" becomes "…/sub.vtt" while
        // "…/sub.vtt" stays unchanged. The track uses id 1 with type text, German locale and the
        // name "Deutsch".
        val finalUrl = if (!url.endsWith(".vtt")) "$url.vtt" else url
        return MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
            .setLanguage(Locale.GERMAN)
            .setContentId(finalUrl)
            .setSubtype(2)
            .setName("Deutsch")
            .build()
    }
}
