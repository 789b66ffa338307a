/*
 * Drives a collapsible cast mini controller. It shows the current queue item's title, subtitle and
 * image, or a connecting or ready state, and fades between the collapsed controls and the media
 * route button as the view expands. The session callback, the item setter and the buffering and
 * playing setters each update parts of the same widgets. The fields currentItem, isBuffering and
 * expandOffset are kept so that a later call can decide visibility and text without being given
 * the earlier state again. Clicks go out through the two listener interfaces.
 */
package de.dradefen.dalletec.cast.controller

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import de.fennevik.rxcast.CastSessionState
import de.fennevik.rxcast.CastUtils
import de.dradefen.dalletec.R
import kotlin.math.min

/**
 * Special view implementation to show cast status.
 */
class CastMiniView(
    private val view: View,
    private val listener: MiniControllerEventListener,
    private val playerListener: CastPlayerListener
) {

    private val titleTextView = view.findViewById<TextView>(R.id.castTitleTextView)
    private val subtitleTextView = view.findViewById<TextView>(R.id.castSubtitleTextView)
    private val imageView = view.findViewById<ImageView>(R.id.castImageView)
    private val castPlayButton = view.findViewById<ImageButton>(R.id.castPlayButton)
    private val castExpandView = view.findViewById<View>(R.id.castExpandView)
    private val castVideoProgressBar = view.findViewById<ProgressBar>(R.id.castMiniProgressBar)
    private val castPlayProgressBar = view.findViewById<ProgressBar>(R.id.castPlayProgressBar)
    private val imageOverlay = view.findViewById<View>(R.id.castImageOverlay)
    private val rootView = view.findViewById<View>(R.id.castMiniController)
    private val mediaRouteButton = view.findViewById<MediaRouteButton>(R.id.mediaRouteButton)

    /**
     * A null item makes updateCurrentMedia show the ready state, and setPlaying show the cast icon
     * instead of the play icon.
     */
    private var currentItem: MediaQueueItem? = null
    private var currentSession: CastSession? = null
    private var expandOffset = 0f
    private var isBuffering = false

    /**
     * The route button is wired only when cast is available. It starts fully transparent until
     * onExpand fades it in.
     */
    init {
        if (CastUtils.isCastAvailable(view.context)) {
            CastButtonFactory.setUpMediaRouteButton(view.context, mediaRouteButton)
        }
        castPlayProgressBar.visibility = View.GONE
        castVideoProgressBar.visibility = View.GONE
        mediaRouteButton.alpha = 0f
        castPlayButton.setImageResource(R.drawable.quantum_ic_cast_connected_white_24)

        rootView.setOnClickListener { listener.onControllerExpandClick() }
        castPlayButton.setOnClickListener { playerListener.onPlayClick() }
    }

    /**
     * Let view current expand offset.
     */
    fun onExpand(offset: Float) {
        castExpandView.rotation = 180 * offset
        // The fade completes at a third of the expansion. At offset 0.2, alpha is 0.6 and the
        // collapsed views sit at 0.4. At offset 0.5, alpha is 1.
        val alpha = min(1f, 3 * offset)
        mediaRouteButton.alpha = alpha
        imageView.alpha = 1f - alpha
        imageOverlay.alpha = 1f - alpha
        titleTextView.alpha = 1f - alpha
        subtitleTextView.alpha = 1f - alpha
        castVideoProgressBar.alpha = 1f - alpha

        castPlayButton.alpha = 1f - alpha
        // The play button and the spinner exclude each other according to isBuffering. Both are
        // hidden once the fade is complete.
        castPlayButton.visibility = if (alpha == 1f || isBuffering) View.GONE else View.VISIBLE

        castPlayProgressBar.alpha = 1f - alpha
        castPlayProgressBar.visibility =
            if (alpha == 1f || !isBuffering) View.GONE else View.VISIBLE

        this.expandOffset = offset
    }

    /**
     * Set current progress.
     */
    fun updateProgress(progress: Long, max: Long) {
        // ProgressBar takes Int values. The max is set first because progress is clamped to the
        // current maximum.
        castVideoProgressBar.max = max.toInt()
        castVideoProgressBar.progress = progress.toInt()
    }

    /**
     * Set visibility for video progress bar.
     */
    fun showProgress(show: Boolean) {
        castVideoProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Set current item.
     */
    fun setCurrentItem(mediaQueueItem: MediaQueueItem?) {
        this.currentItem = mediaQueueItem
        updateCurrentMedia()
    }

    /**
     * Set current buffer state.
     */
    fun setBuffering(buffering: Boolean) {
        this.isBuffering = buffering
        // Uses the stored offset, so a buffering change while the view is fully expanded keeps the
        // button hidden.
        castPlayButton.visibility = if (buffering || expandOffset == 1f) View.GONE else View.VISIBLE
        castPlayProgressBar.visibility = if (!buffering) View.GONE else View.VISIBLE
    }

    /**
     * Set current playing state.
     */
    fun setPlaying(playing: Boolean) {
        // Shows the play icon when paused with an item, the cast icon when paused with no item,
        // and the pause icon while playing.
        if (!playing) {
            if (currentItem != null) {
                castPlayButton.setImageResource(R.drawable.ic_player_play_circle)
            } else {
                castPlayButton.setImageResource(R.drawable.quantum_ic_cast_connected_white_24)
            }
        } else {
            castPlayButton.setImageResource(R.drawable.ic_player_pause_circle)
        }
    }

    /**
     * Update current cast info according to session state.
     */
    fun updateSessionState(state: CastSessionState) {
        // The session is stored in every state, so updateCurrentMedia can later show the device
        // name.
        currentSession = state.session
        // While connecting, the old media is cleared, and the title names the device when one is
        // known. When connected, the media is refreshed. In any other state, only the session is
        // updated.
        if (state.connecting) {
            castPlayButton.setImageResource(R.drawable.quantum_ic_cast_connected_white_24)
            imageView.setImageDrawable(null)
            castVideoProgressBar.progress = 0
            subtitleTextView.text = ""
            val session = state.session
            if (session != null && session.castDevice != null) {
                val device = session.castDevice
                titleTextView.text = view.resources.getString(
                    R.string.cast_connecting_to,
                    device.friendlyName
                )
            } else {
                titleTextView.text = view.resources.getString(R.string.cast_connecting)
            }
        } else if (state.connected) {
            updateCurrentMedia()
        }
    }

    private fun updateCurrentMedia() {
        //Get current video info
        if (currentItem != null) {
            // Requires the item to carry media with metadata; the !! operators throw a
            // NullPointerException otherwise.
            val media = currentItem!!.media
            val metadata = media!!.metadata
            val title = metadata!!.getString(MediaMetadata.KEY_TITLE)
            val subtitle = metadata.getString(MediaMetadata.KEY_SUBTITLE)
            // Only the first image is loaded. If there is none, the image shown before is left in
            // place.
            val image = metadata.images.firstOrNull()

            titleTextView.text = title ?: ""
            subtitleTextView.text = subtitle ?: ""
            if (image != null && image.url != null) {
                Glide.with(imageView).load(image.url.toString()).into(imageView)
            }
        } else {
            // With no item, the widgets are reset to a ready state whose subtitle is the connected
            // device's name, or empty without a session.
            castVideoProgressBar.progress = 0
            imageView.setImageDrawable(null)
            titleTextView.text = view.resources.getString(R.string.cast_ready)
            subtitleTextView.text = currentSession?.castDevice?.friendlyName ?: ""
            castPlayButton.setImageResource(R.drawable.quantum_ic_cast_connected_white_24)
        }
    }

    interface MiniControllerEventListener {

        /**
         * Called when user click the root view.
         */
        fun onControllerExpandClick()
    }
}
