/*
 * Reports playback to the Nielsen AppSdk. Play opens a session with channel data, loadMetadata
 * describes the current video, setPlayheadPosition reports progress, and stop or end close it.
 * newSession decides whether the next play is sent. videoPositions keeps the last non-zero
 * position of each non-live video across stops, so a later play can restore the playhead. Each
 * override reads state and currentVideos before calling super, and if the SDK fails to start,
 * nielsenSdk stays null and every SDK call becomes a no-op.
 */
package de.dradefen.dalletec.tracking.video

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.IAppNotifier

import de.dradefen.dalletec.tracking.TrackingLogger
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

import org.json.JSONObject

class NielsenVideoTracker(
    private val context: Context,
    private val debugMode: Boolean,
    private val versionName: String,
    private val appId: String,
    private val appName: String,
    private val logger: TrackingLogger = TrackingLogger()
) : AbstractVideoTracker() {

    private var currentMetadata = JSONObject()
    private var channelData = JSONObject()
    /**
     * Kept after a stop and removed only when the video finishes.
     */
    private var videoPositions = LinkedHashMap<String, Long>()
    private var newSession = true
    private var nielsenSdk: AppSdk? = null

    init {
        // Any Throwable from building the parameters or the SDK is logged, leaving nielsenSdk
        // null.
        try {
            val sdkParameters = JSONObject()
                .put("appid", appId)
                .put("appname", appName)
                .put("appversion", versionName)

            if (debugMode) {
                sdkParameters.put("nol_devDebug", "DEBUG")
            }

            sdkParameters.put("sfcode", "eu")

            nielsenSdk = AppSdk(context, sdkParameters, object : IAppNotifier {
                override fun onAppSdkEvent(msgType: Long, msgCode: Int, msgDescription: String?) {
                }
            })
        } catch (e: Throwable) {
            logger.e(this::class.java.simpleName, e.message)
        }
    }

    @VisibleForTesting
    fun setSdk(sdk: AppSdk) {
        nielsenSdk = sdk
    }

    override fun trackVideoBuffering(video: PlayerVideo, isBuffering: Boolean) {
        // A stop is sent only when buffering starts on a known, playing video. Buffering leaves
        // newSession unchanged, so the resume that follows can reload metadata without a new play.
        if (isBuffering && getVideo(video.contentId) != null && state == STATE_PLAYING) {
            nielsenSdk?.stop()
        }
        super.trackVideoBuffering(video, isBuffering)

        logger.d(TAG, "Buffering: $isBuffering, ${video.title}")
    }

    override fun trackVideoFinished(video: PlayerVideo) {
        videoPositions.remove(video.contentId)
        // end is sent only from PLAYING, and newSession is reset afterwards so the next video
        // opens a new session.
        if (state == STATE_PLAYING) {
            nielsenSdk?.end()
        }
        super.trackVideoFinished(video)

        logger.d(TAG, "Finished: ${video.title}")
        newSession = true
    }

    override fun trackVideoPaused(video: PlayerVideo) {
        if (getVideo(video.contentId) != null && state == STATE_PLAYING) {
            nielsenSdk?.stop()
        }
        super.trackVideoPaused(video)

        logger.d(TAG, "Paused: ${video.title}")
    }

    private fun trackNielsenPlay() {
        // Guards play so that it is sent once per session.
        if (newSession) {
            nielsenSdk?.play(channelData)
        }
        newSession = false
    }

    override fun trackVideoPlay(video: PlayerVideo) {
        val lastPlayedVideo = getVideo(video.contentId)
        updateChannelData(video)
        updateMetadata(video)

        if (lastPlayedVideo != null) {
            // Resuming current video
            if (state != STATE_PLAYING) {
                trackNielsenPlay()
            }
            nielsenSdk?.loadMetadata(currentMetadata)
            // For a known video, play is attempted only when the state is not PLAYING, and then
            // the stored position, if any, is restored.
            val videoPosition = videoPositions[video.contentId] ?: 0L
            if (videoPosition != 0L) {
                nielsenSdk?.setPlayheadPosition(videoPosition)
            }

            logger.d(TRACKER_TAG, "Resuming current video")
        } else {
            // Take an unknown video that was stopped at 120: newSession becomes false, no play is
            // sent, and the playhead is set to 120. With no stored position, a new session starts
            // and play is sent.
            val videoPosition = videoPositions[video.contentId] ?: 0L
            if (videoPosition == 0L) {
                newSession = true
                trackNielsenPlay()
            } else {
                newSession = false
            }

            nielsenSdk?.loadMetadata(currentMetadata)
            // A playhead of 0 is set only when nothing else is in progress, the video is not live,
            // and it has no stored position.
            if (totalVideos == 0 && !video.live && videoPosition == 0L) {
                // Playing first video
                logger.d(TRACKER_TAG, "Playing first video")
                nielsenSdk?.setPlayheadPosition(0)
            } else if (!video.live && videoPosition != 0L) {
                // Resuming video
                logger.d(TRACKER_TAG, "Resuming video")
                nielsenSdk?.setPlayheadPosition(videoPosition)
            }
        }
        super.trackVideoPlay(video)

        logger.d(TRACKER_TAG, currentMetadata.toString())
        logger.d(TAG, "Play: ${video.title}")
    }

    override fun trackVideoStopped(video: PlayerVideo) {
        if (getVideo(video.contentId) != null &&
            state == STATE_PLAYING
        ) {
            logger.d(TRACKER_TAG, "Stopping video")
            nielsenSdk?.stop()
            newSession = true
        }
        super.trackVideoStopped(video)

        logger.d(TAG, "Stop: ${video.title}")
    }

    override fun trackVideoPlayError(video: PlayerVideo) {
        if (getVideo(video.contentId) != null && state == STATE_PLAYING) {
            nielsenSdk?.stop()
            newSession = true
        }
        super.trackVideoPlayError(video)
        // State is already ERROR here, so this call skips the stop and only removes the video and
        // sets STOPPED.
        trackVideoStopped(video)

        logger.d(TAG, "Error: ${video.title}")
    }

    override fun trackVideoPositionUpdate(video: PlayerVideo, position: Long) {
        super.trackVideoPositionUpdate(video, position)

        // Live positions are divided by 1000, e.g. 5000 gives 5. Non-live positions pass
        // unchanged, and only non-zero ones are stored.
        val pos = if (video.live) position / 1000 else position
        nielsenSdk?.setPlayheadPosition(pos)
        logger.d(TRACKER_TAG, "Video position: $pos")

        if (pos != 0L && !video.live) {
            videoPositions[video.contentId] = position
        }
        logger.d(TAG, "Position: $position")
    }

    private fun updateChannelData(video: PlayerVideo) {
        channelData.put("channelname", video.channel)
    }

    private fun updateMetadata(video: PlayerVideo) {
        if (video.nielsenParams.isNotEmpty()) {
            // The video's own parameter map is used with assetid added, preferring the contentId
            // parameter over video.contentId.
            val parameters = video.nielsenParams as MutableMap<String, String>
            currentMetadata = JSONObject(
                parameters.apply {
                    put(
                        "assetid",
                        video.atiParams["contentId"] ?: video.contentId
                    )
                }
            )
        } else {
            // Live streams are reported with a length of one day
            val duration = if (video.live) 86400L else video.duration / 1000
            // A non-live duration is divided by 1000, e.g. 90000 gives 90, and the result is used
            // for both length and nol_c8.
            currentMetadata = JSONObject()
                .put("type", "content")
                .put(
                    "assetid",
                    video.atiParams["contentId"] ?: video.contentId
                )
                .put("program", video.seriesName)
                .put("shortTitle", video.title)
                .put("length", duration)
                .put("nol_c2", "p2,Y")
                .put("nol_c7", video.contentId)
                .put("nol_c8", duration)
                .put("nol_c9", video.title)
                .put("nol_c10", video.channel)
                .put("nol_c12", "p12,Content")
                .put("nol_c18", if (video.live) "Y" else "N")
        }
    }

    companion object {
        const val TRACKER_TAG = "NielsenTracking"
    }
}
