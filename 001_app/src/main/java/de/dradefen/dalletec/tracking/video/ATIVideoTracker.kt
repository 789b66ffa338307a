/*
 * Reports player events to the AT Internet tracker through one clip object and one live object,
 * chosen on each call by video.live. Each override reads the inherited state and currentVideos
 * before calling super, because super overwrites state and adds or removes the video. Non-live
 * videos that finish are remembered, so playing the same one again is also reported to
 * eventTracker as a replay.
 */
package de.dradefen.dalletec.tracking.video

import android.util.Log

import androidx.annotation.VisibleForTesting

import com.atinternet.tracker.LiveVideo
import com.atinternet.tracker.RichMedia
import com.atinternet.tracker.Tracker
import com.atinternet.tracker.Video

import de.dradefen.dalletec.tracking.events.ATITracker
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

class ATIVideoTracker(
    private val tracker: Tracker,
    private val eventTracker: ATITracker,
    private val videoLevel2 : Int = LEVEL2_ANDROID
) : AbstractVideoTracker() {

    private val mediaPlayer = tracker.Players().add()

    /**
     * Both objects start empty and are refilled with the current video's metadata on each
     * trackVideoPlay.
     */
    private var video: Video = mediaPlayer.Videos().add("", 0)
    private var liveVideo: LiveVideo = mediaPlayer.LiveVideos().add("")
    private var videoFinished: PlayerVideo? = null

    /**
     * Sets offline mode and storage before any hit can be sent through this tracker.
     */
    init {
        // Init Tracker
        tracker.setOfflineMode(Tracker.OfflineMode.required, null, true)
        tracker.setConfig("storage", "required", null)
        tracker.setDefaultListener()
    }

    @VisibleForTesting
    fun setVideo(video: Video) {
        this.video = video
    }

    @VisibleForTesting
    fun setLiveVideo(liveVideo: LiveVideo) {
        this.liveVideo = liveVideo
    }

    /**
     * Only clips send a stop here, and the finished clip is kept for replay detection.
     */
    override fun trackVideoFinished(video: PlayerVideo) {
        super.trackVideoFinished(video)
        if (!video.live) {
            this.video.sendStop()
            videoFinished = video
        }
    }

    override fun trackVideoStopped(video: PlayerVideo) {
        // Read before super sets STOPPED: a stop is sent only from PLAYING or PAUSED, so a stop
        // after FINISHED, or a second stop, sends nothing.
        val shouldSendStop = state == STATE_PLAYING || state == STATE_PAUSED
        super.trackVideoStopped(video)
        if (shouldSendStop) {
            if (video.live) {
                liveVideo.sendStop()
            } else {
                this.video.sendStop()
            }
            Log.d(TAG, "Stopping: ${video.title}")
        }
    }

    override fun trackVideoPaused(video: PlayerVideo) {
        super.trackVideoPaused(video)
        if (video.live) {
            liveVideo.sendPause()
        } else {
            this.video.sendPause()
        }
        Log.d(TAG, "Pausing: ${video.title}")
    }

    override fun trackVideoBuffering(video: PlayerVideo, isBuffering: Boolean) {
        // Both flags use the state from before super sets BUFFERING. From PLAYING, the start of
        // buffering is sent. From BUFFERING, with the video still known, the next change is sent
        // too. From any other state nothing is sent.
        val shouldSendInfo = state == STATE_BUFFERING && getVideo(video.contentId) != null
        val shouldTrack = state == STATE_PLAYING || shouldSendInfo
        super.trackVideoBuffering(video, isBuffering)
        if (shouldTrack) {
            if (video.live) {
                liveVideo.sendInfo(isBuffering)
            } else {
                this.video.sendInfo(isBuffering)
            }
            Log.d(TAG, "Buffering: $isBuffering")
        }
    }

    override fun trackVideoPlay(video: PlayerVideo) {
        // Checked before super adds the video: a known contentId means resume, and an unknown one
        // means a fresh play.
        val isResume = getVideo(video.contentId) != null
        // When play ends buffering on a known video, neither play nor resume is sent; only the
        // metadata is refreshed.
        val isBuffering = state == STATE_BUFFERING && isResume
        // Replay fires only when the finished non-live video, compared with ==, is played again.
        if (videoFinished != null && !videoFinished!!.live && videoFinished == video) {
            eventTracker.trackVideoReplay()
            videoFinished = null
        }
        super.trackVideoPlay(video)
        if (!video.live) {
            // General
            this.video.broadcastMode = RichMedia.BroadcastMode.Clip

            // Mandated
            this.video.mediaLevel2 = videoLevel2
            // The label joins the title and the contentId parameter, e.g. title News and contentId
            // 42 give News__42; a missing parameter is rendered as null. The theme casts throw if
            // a value is not a String.
            this.video.mediaLabel =
                "${video.title}__${video.atiParams["contentId"]}"

            // Optional
            this.video.mediaTheme1 =
                video.atiParams["lra"] as String?
            this.video.mediaTheme2 =
                video.atiParams["channel"] as String?
            this.video.mediaTheme3 =
                video.atiParams["show"] as String?
            this.video.duration = video.duration.toInt()

            this.video.setEmbedded(false)

            if (!isBuffering) {
                if (isResume) {
                    this.video.sendResume()
                    Log.d(TAG, "Resuming: ${video.title}")
                } else {
                    this.video.sendPlay()
                    Log.d(TAG, "Starting: ${video.title}")
                }
            }
        } else {
            liveVideo.broadcastMode = RichMedia.BroadcastMode.Live

            // Mandated
            liveVideo.mediaLevel2 = videoLevel2
            liveVideo.mediaLabel =
                "${video.title}__${video.atiParams["contentId"]}"

            // Optional
            liveVideo.mediaTheme1 =
                video.atiParams["lra"] as String?
            liveVideo.mediaTheme2 =
                video.atiParams["channel"] as String?
            liveVideo.mediaTheme3 =
                video.atiParams["show"] as String?

            liveVideo.setEmbedded(false)

            if (!isBuffering) {
                if (isResume) {
                    liveVideo.sendResume()
                    Log.d(TAG, "Resuming: ${video.title}")
                } else {
                    liveVideo.sendPlay()
                    Log.d(TAG, "Starting: ${video.title}")
                }
            }
        }
    }

    /**
     * The stop is tracked first, while state still holds its previous value, so a playing or
     * paused video still sends a stop before state becomes ERROR.
     */
    override fun trackVideoPlayError(video: PlayerVideo) {
        trackVideoStopped(video)
        super.trackVideoPlayError(video)
    }

    override fun trackVideoSeek(video: PlayerVideo) {
        super.trackVideoSeek(video)
        if (video.live) {
            liveVideo.sendMove()
        } else {
            this.video.sendMove()
        }
        Log.d(TAG, "Seek: ${video.title}")
    }

    companion object {
        const val TAG = "ATInternet"
        const val IDENTIFIER = "androidId"

        /**
         * Default videoLevel2; the other two are alternatives a caller can pass.
         */
        const val LEVEL2_ANDROID = 59
        const val LEVEL2_FIRETV = 60
        const val LEVEL2_ANDROIDTV = 61
    }
}
