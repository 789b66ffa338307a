package de.briritra.elderio.lib

import android.app.Notification
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.Playlist

/**
 * Stand-in for the player library's engine view, whose player script is not part of this project.
 * Playback commands are handed to the script as payloads ([sendPayload]); it keeps the state the
 * app reads back: the media collection, the playlist and the last position sought.
 */
abstract class AbstractEldeRio(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), PlayerControls {

    var mc: MediaCollection? = null
    var playlist: Playlist? = null
    var playerContextHandler: EldeRioEventHandler? = null

    /** The media session with notification controls of this player, made on first use. */
    val mediaSession: EldeRioMediaSession by lazy { MediaSessionController(this) }

    private var position = 0.0

    override fun getCurrentTime(): Double = position

    abstract fun sendPayload(payload: String)

    /** Sends an event to the player script, as a payload of its type and body. */
    fun sendEvent(event: EncodedEvent) {
        sendPayload("{type: '${event.eventName}', data: ${event.encode()}}")
    }

    open fun play() {
        sendPayload("{type: 'Player.play'}")
        reportState(MediaSessionController.PlaybackState.PLAYING)
    }

    open fun pause() {
        sendPayload("{type: 'Player.pause'}")
        reportState(MediaSessionController.PlaybackState.PAUSED)
    }

    open fun stop() {
        sendPayload("{type: 'Player.stop'}")
        reportState(MediaSessionController.PlaybackState.STOPPED)
    }

    /** With no script to report it, the state that a command asks for is the one the session shows. */
    private fun reportState(state: MediaSessionController.PlaybackState) =
        (mediaSession as MediaSessionController).setPlaybackState(state, (position * 1000).toLong(), 1f, false)

    open fun seekTo(seconds: Double) {
        position = seconds
        sendPayload("{type: 'Player.seekTo', seconds: $seconds}")
    }

    open fun setPlaybackRate(rate: Float) = sendPayload("{type: 'Player.setPlaybackRate', rate: $rate}")

    fun dispatchEvent(event: ExternalEldeRioEvent) = onEvent(event)

    override fun onEvent(externalEldeRioEvent: ExternalEldeRioEvent) {
        sendPayload("{type: 'Player.${externalEldeRioEvent.javaClass.simpleName}'}")
    }

    /** Foreground playback has no service in this stand-in; the notification is shown by the session. */
    open fun startForeground(id: Int, notification: Notification) {
        Logger2.verbose("[EldeRio]", "foreground notification $id")
    }
}
