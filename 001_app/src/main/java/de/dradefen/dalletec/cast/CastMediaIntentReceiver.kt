/*
 * Handles custom media-notification actions for a cast session: rewinding or advancing the stream
 * by ten seconds, and turning captions on or off. Each action looks up the current remote media
 * client again through the shared cast context. It does nothing if there is no session or client.
 * Failures inside an action are logged with the action name instead of propagating out of the
 * receiver.
 */
package de.dradefen.dalletec.cast

import app.cast2.findTextTrack

import android.content.Context
import android.content.Intent

import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaIntentReceiver

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import logging.Logs

class CastMediaIntentReceiver : MediaIntentReceiver() {

    /**
     * Returns null when any link in the chain is missing: the context, the session manager, the
     * current session or its client.
     */
    private fun getRemoteMediaClient() = CastContext.getSharedInstance()
        ?.let { castContext ->
            castContext.sessionManager?.let { sessionManager ->
                sessionManager.currentCastSession
            }
        }
        ?.let {
            it.remoteMediaClient
        }

    /**
     * Seeks the current cast media by [duration] relative to its approximate stream position.
     */
    private fun seekBy(duration: Duration) {
        val remoteMediaClient = getRemoteMediaClient() ?: return

        // The target is relative to the approximate position, e.g. 65000 ms with a rewind of 10 s
        // gives 55000 ms.
        val seekRequest = MediaSeekOptions.Builder()
            .setPosition(remoteMediaClient.approximateStreamPosition + duration.inWholeMilliseconds)
            .build()

        remoteMediaClient.seek(seekRequest)
    }

    /**
     * Adds the text track to or removes it from the active tracks.
     */
    private fun setCaptionsEnabled(enabled: Boolean) {
        val remoteMediaClient = getRemoteMediaClient() ?: return
        // Does nothing without media info, a text track or a media status; otherwise the active
        // ids are copied, changed and sent back as the full new active set.
        remoteMediaClient.mediaInfo?.findTextTrack()?.let { textTrack ->
            remoteMediaClient.mediaStatus?.activeTrackIds?.toMutableList()?.let { activeTrackIds ->
                val newTrackIdsArray = if (enabled) {
                    activeTrackIds.apply { add(textTrack.id) }
                } else {
                    activeTrackIds.apply { remove(textTrack.id) }
                }.toLongArray()

                remoteMediaClient.setActiveMediaTracks(newTrackIdsArray)
            }
        }
    }

    override fun onReceiveOtherAction(context: Context?, action: String, intent: Intent) {
        // Without a context no action is handled.
        if (context == null) {
            return
        }
        try {
            // Actions not listed fall through the when and are ignored.
            when (action) {
                "CUSTOM_ACTION_LIVE_REWIND" -> seekBy((-10).seconds)
                "CUSTOM_ACTION_LIVE_FORWARD" -> seekBy(10.seconds)

                "CUSTOM_ACTION_CAPTIONS_ON" -> setCaptionsEnabled(true)
                "CUSTOM_ACTION_CAPTIONS_OFF" -> setCaptionsEnabled(false)
            }
        } catch (err: Exception) {
            Logs.logException(Exception("CastMediaIntentReceiver::onReceiveOtherAction $action", err))
        }
    }
}
