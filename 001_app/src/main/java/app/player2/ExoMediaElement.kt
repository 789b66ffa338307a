/*
 * View element that owns one ExoPlayerWrapper tied to a cached PlayerView and hands it to the host
 * through a factory registered under "ExoPlayer". createLoadingView builds the PlayerView and a
 * fresh wrapper, so it must run before the registered factory is called; until then the factory
 * returns null. Surface, stop and reset requests go to the current wrapper. destroy marks the
 * wrapper released, while destroyPlatformResources tears it down.
 */
package app.player2

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.Surface
import androidx.media3.ui.PlayerView
import app.elderio.util.weakReferenceDelegate
import app.player.bridge.ThreadedDispatcher
import de.briritra.elderio.lib.EldeRioEvent
import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.Logger2

open class ExoMediaElement(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : EldeRioView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Replaced each time createLoadingView builds a new PlayerView, and the old instance is
     * destroyed first.
     */
    private var mediaElement: ExoPlayerWrapper? = null

    private var playerView: PlayerView? = null

    /** Whether the loaded stream is live, as the media element set it when it loaded the stream. */
    var live = false

    fun isLiveTimeline() = live

    val audioManager: AudioManager?
        get() = context.getSystemService(AudioManager::class.java)

    /**
     * The wrapper reads this when syncVideoSurface runs, so every change here is followed by that
     * call.
     */
    internal var currentVideoSurface: Surface? by weakReferenceDelegate()
        private set

    init {
        // Each construction sets the "ExoPlayer" entry to a lambda bound to this instance.
        mediaElementFactories["ExoPlayer"] = {view: EldeRioView, uiThread: Thread, dispatch: (eventName: String, value: String) -> Unit -> createMediaElement(this,view,uiThread,dispatch) }
    }

    override fun destroy() {
        Logger2.e("[Exo]", "destroy")

        // Clears the foreground service and marks the wrapper released before the base teardown;
        // the wrapper object is kept until destroyPlatformResources.
        setForegroundService(null)
        mediaElement?.markReleased()
        playerView = null
        super.destroy()
    }

    override fun destroyPlatformResources() {
        mediaElement?.destroy(false)
        mediaElement = null
    }

    override fun onPlayerEvent(event: EldeRioEvent) {
    }


    open fun clearVideoSurface() {
        currentVideoSurface = null
        mediaElement?.syncVideoSurface()
    }

    override fun createLoadingView(context: Context): PlayerView {
        if (shouldRecreateViews()) {
            playerView = null
        }

        // A cached view is reused unless shouldRecreateViews cleared it above, and only a newly
        // built view gets a new wrapper.
        return (playerView ?: PlayerView(context).also {
            playerView = it
            it.useController = false
            it.artworkDisplayMode = PlayerView.ARTWORK_DISPLAY_MODE_OFF

            it.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            mediaElement?.destroy(true)

            mediaElement = ExoPlayerWrapper(this@ExoMediaElement, it, Thread.currentThread(), { eventName: String, value: String? -> dispatchEvent(this@ExoMediaElement, eventName, value) })
        }
        )
    }

    override fun resetPlaybackLayer() {
        // Restarts only when the host's active element is this view's wrapper, so another
        // element's playback is left alone.
        if (currentMediaElement == mediaElement) {
            mediaElement?.startPlayerInternal()
        }
    }


    open fun setVideoSurface(surface: Surface?) {
        if (surface == null) {
            clearVideoSurface()
            return
        }

        currentVideoSurface = surface
        mediaElement?.syncVideoSurface()
    }

    companion object {
        private fun refreshMediaSession(element: ExoMediaElement) {
            element.mediaSession.updateState()
        }


    private fun createMediaElement(
        element: ExoMediaElement,
        view: EldeRioView,
        current: Thread,
        dispatch: (String, String) -> Unit
    ): ThreadedDispatcher? {
        Logger2.e("[Exo]", "'create' exoplayer media element")
        val player = element.mediaElement
        // The media session refresh is posted to the UI handler, while the player starts right
        // away on the calling thread.
        element.uiHandler.post {
            refreshMediaSession(element)
        }

        player?.startPlayerInternal()
        return player
    }

        private fun dispatchEvent(
            element: ExoMediaElement,
            eventName: String,
            value: String?
        ): Unit {
            element.injectEvent(eventName, value)
            return Unit
        }
    }

    override fun stopPlayer() {
        mediaElement?.stopPlayerInternal()
    }
}
