/*
 * Wraps an ExoPlayer PlayerView and the custom control views found in one container, and exposes
 * them through VideoView so callers drive buttons, subtitles, picture-in-picture, live display and
 * buffering from one object. Taps, scrubbing and controller visibility changes are passed to every
 * registered PlayerEventListener in the order they were added. The init block wires the click
 * handlers, and on a television UI mode it stops the controller from showing and hiding by itself.
 * The settings dialog opens only after both setPlayer and setQualityListener have been called.
 * Live display relies on setLive and setLiveWindow, and updateLiveProgress then shows either
 * "LIVE" or a negative offset.
 */
package de.dradefen.digitaleprodukte.player.exoplayer

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import de.dradefen.digitaleprodukte.player.R
import de.dradefen.digitaleprodukte.player.exoplayer.qualityselection.QualitySelectionDialog
import de.dradefen.digitaleprodukte.player.video.PlayerEventListener
import de.dradefen.digitaleprodukte.player.video.VideoView
import java.util.Formatter
import java.util.Locale

class ExoPlayerView(playerContainer: ViewGroup) : VideoView, TimeBar.OnScrubListener {
    private val backButton: View = playerContainer.findViewById(R.id.exo_back)
    private val progressBar: ProgressBar = playerContainer.findViewById(R.id.exo_progress_bar)
    private val playerView: PlayerView = playerContainer.findViewById(R.id.exoPlayerView)
    private val imageView: ImageView = playerContainer.findViewById(R.id.exo_artwork)
    private val timeBar: DefaultTimeBar = playerContainer.findViewById(R.id.exo_progress)
    private val mainControls: View = playerContainer.findViewById(R.id.mainControlsLayout)
    private val durationTextView: TextView = playerContainer.findViewById(R.id.exo_duration)
    private val positionTextView: TextView = playerContainer.findViewById(R.id.exo_position)
    private val livePositionTextView: TextView = playerContainer.findViewById(R.id.exo_live_position)
    /**
     * These views are nullable because findViewById returns null when the layout lacks them, so
     * every use goes through ?.
     */
    private val playButtonBackgroundView: View? = playerContainer.findViewById(R.id.exo_frame_play)
    private val fullscreenButton: ImageButton? = playerContainer.findViewById(R.id.exo_fullscreen)
    private val minimizeButton: ImageButton? = playerContainer.findViewById(R.id.exo_minimize)
    private val subtitlesButton: ImageButton = playerContainer.findViewById(R.id.exo_cc)
    private val pipButton: ImageButton? = playerContainer.findViewById(R.id.exo_pip)
    private val pipOverlay: View = playerContainer.findViewById(R.id.exo_pip_overlay)
    private val settingsButton: View? = playerContainer.findViewById(R.id.exo_settings)

    private val eventListeners: MutableList<PlayerEventListener> = mutableListOf()
    /**
     * Reused by Util.getStringForTime in updateLiveProgress, so no new buffer is allocated on each
     * update.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * The stored value is passed to QualitySelectionDialog when the settings button opens it.
     */
    fun setCurrentResolution(resolution: Int) {
        currentResolution = resolution
    }

    private var showingSubtitles: Boolean = false
    private var pipMode: Boolean = false
    private var tvMode = false
    private var liveMode = false
    /**
     * Zero means no window is known yet, and updateLiveProgress then does nothing.
     */
    private var liveWindow: Long = 0
    /**
     * Set only between onScrubStart and onScrubStop, and used to keep playback updates from
     * overwriting the scrub preview.
     */
    private var seeking: Boolean = false
    private var trackSelector: DefaultTrackSelector? = null
    private var qualitySelectionListener: QualitySelectionDialog.OnQualitySelectionChangeListener? = null
    private var currentResolution: Int = 0
    private var trackSelectionDialog: QualitySelectionDialog? = null

    /**
     * Hides both buttons, installs handlers that swap them and notify listeners, then leaves the
     * non-fullscreen state (fullscreen button shown).
     */
    private fun setupFullscreen() {
        minimizeButton?.isVisible = false
        fullscreenButton?.isVisible = false

        minimizeButton?.setOnClickListener {
            // The visibility check matters because toggleFullscreen calls callOnClick on a hidden
            // button too; listeners are notified either way.
            if (minimizeButton?.visibility == View.VISIBLE) {
                minimizeButton.visibility = View.GONE
                fullscreenButton?.isVisible = true
            }
            eventListeners.forEach { it.onPlayerFullscreenChanged(false) }
        }

        fullscreenButton?.setOnClickListener {
            if (fullscreenButton?.visibility == View.VISIBLE) {
                minimizeButton?.isVisible = true
                fullscreenButton.visibility = View.GONE
            }
            eventListeners.forEach { it.onPlayerFullscreenChanged(true) }
        }
        minimizeButton?.isVisible = false
        fullscreenButton?.isVisible = true
    }

    fun setQualityListener(listener: QualitySelectionDialog.OnQualitySelectionChangeListener) {
        qualitySelectionListener = listener
    }

    fun showSettings(show: Boolean) {
        settingsButton?.isVisible = show
    }

    /**
     * When shown, exactly one of the pair is visible: with isFullscreen true only minimize
     * appears, otherwise only fullscreen.
     */
    override fun showFullscreenButton(show: Boolean, isFullscreen: Boolean) {
        fullscreenButton?.isVisible = show && !isFullscreen
        minimizeButton?.isVisible = show && isFullscreen
    }

    override fun clearArtwork() {
        imageView.setImageDrawable(null)
    }

    override fun loadArtwork(url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }


    /**
     * Buffering state is read from the spinner itself, so it always matches the last showBuffering
     * call.
     */
    fun isBuffering() = progressBar.visibility == View.VISIBLE


    override fun showBuffering(isBuffering: Boolean) {
        if (isBuffering) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.INVISIBLE
        }

        eventListeners.forEach { it.onVideoLoading(isBuffering) }
    }


    override fun enableSubtitleToggle(enable: Boolean) {
        subtitlesButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Reuses the click handlers so a programmatic toggle swaps buttons and notifies listeners
     * exactly as a tap does; if the view is absent, nothing happens and no listener is told.
     */
    override fun toggleFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            fullscreenButton?.callOnClick()
        } else {
            minimizeButton?.callOnClick()
        }
    }

    /**
     * Entering hides the controller before notifying listeners; tapping the overlay leaves
     * picture-in-picture (see setupPip).
     */
    override fun togglePip(pipMode: Boolean) {
        if (pipMode) {
            playerView.hideController()
            eventListeners.forEach { it.onPipChanged(true) }
            pipOverlay.visibility = View.VISIBLE
        } else {
            pipOverlay.visibility = View.GONE
            eventListeners.forEach { it.onPipChanged(false) }
        }

        // The qualifier is needed because the parameter shadows the field.
        this@ExoPlayerView.pipMode = pipMode
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        eventListeners.add(listener)
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
        eventListeners.remove(listener)
    }

    override fun clearPlayerEventListeners() {
        eventListeners.clear()
    }

    override fun isShowingControls(): Boolean {
        return playerView.isControllerVisible
    }

    override fun isShowingSubtitles(): Boolean {
        return showingSubtitles
    }

    override fun enableControls(enable: Boolean) {
        playerView.useController = enable
    }

    override fun showBackButton(show: Boolean) {
        backButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The controller visibility listener set in init also reports changes, so listeners can
     * receive this state twice.
     */
    override fun showControls(show: Boolean) {
        if (show) {
            playerView.showController()
        } else {
            playerView.hideController()
        }

        eventListeners.forEach { it.onControlsVisibilityChanged(show) }
    }

    override fun setPlayButtonColor(color: Int) {
        // SRC_IN paints the colour only over the background's drawn pixels, keeping its shape.
        playButtonBackgroundView?.background?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun setProgressColor(color: Int) {
        timeBar.setPlayedColor(color)
        livePositionTextView.setTextColor(color)
    }

    /**
     * The button's selected state mirrors subtitle visibility so its drawable reflects the current
     * state.
     */
    override fun showSubtitles(show: Boolean) {
        val subtitleView: SubtitleView = playerView.subtitleView
        subtitleView.visibility = if (show) View.VISIBLE else View.GONE
        this.showingSubtitles = show
        subtitlesButton.isSelected = show
    }

    /**
     * While live, the offset label follows the thumb; fromUser defaults to true, so the seeking
     * flag does not block it.
     */
    override fun onScrubMove(timeBar: TimeBar?, position: Long) {
        if (livePositionTextView.visibility == View.VISIBLE) {
            updateLiveProgress(position)
        }
    }

    /**
     * Main controls are hidden while dragging.
     */
    override fun onScrubStart(timeBar: TimeBar?, position: Long) {
        mainControls.visibility = View.GONE
        seeking = true
    }

    /**
     * The canceled flag is not checked, so onVideoSeek fires for cancelled scrubs too.
     */
    override fun onScrubStop(timeBar: TimeBar?, position: Long, canceled: Boolean) {
        mainControls.visibility = View.VISIBLE
        seeking = false
        eventListeners.forEach { it.onVideoSeek() }
    }

    /**
     * Live shows only the live label; non-live shows duration and position instead.
     */
    fun setLive(live: Boolean) {
        liveMode = live
        livePositionTextView.visibility = if (live) View.VISIBLE else View.GONE
        durationTextView.visibility = if (!live) View.VISIBLE else View.GONE
        positionTextView.visibility = if (live) View.GONE else View.VISIBLE
        if (live) {
            livePositionTextView.text = "LIVE"
        }
    }

    fun setLiveWindow(duration: Long) {
        liveWindow = duration
    }

    fun onVideoFinished() {
        eventListeners.forEach {it.onVideoFinished() }
    }

    fun onVideoPaused() {
        eventListeners.forEach { it.onVideoPaused() }
    }

    fun onVideoPlay() {
        eventListeners.forEach { it.onVideoPlay() }
    }

    fun onPositionUpdate(position: Long) {
        eventListeners.forEach { it.onVideoPositionChanged(position) }
    }

    /**
     * Each listener gets the innermost useful error: an HttpDataSourceException cause yields its
     * own cause (or itself if it has none), any other cause is passed as is, and a missing cause
     * yields the ExoPlaybackException itself.
     */
    fun showError(error: ExoPlaybackException) {
        eventListeners.forEach { listener ->
            error.cause?.let {
                when (it) {
                    is HttpDataSource.HttpDataSourceException -> {
                        listener.onPlayerError(it.cause ?: it)
                    }
                    else -> {
                        listener.onPlayerError(it)
                    }
                }
            } ?: listener.onPlayerError(error)
        }

    }

    /**
     * The track selector is kept for the quality dialog opened from the settings button.
     */
    fun setPlayer(player: SimpleExoPlayer, trackSelector: DefaultTrackSelector) {
        this.trackSelector = trackSelector
        playerView.player = player
    }

    @SuppressLint("SetTextI18n")
    fun updateLiveProgress(position: Long, fromUser: Boolean = true, playing: Boolean = true) {
        if (liveWindow == 0L || (seeking && !fromUser)) {
            return
        }
        val liveDuration = liveWindow - position
        if (liveDuration <= 1000 && playing) {
            livePositionTextView.text = "LIVE"
        } else {
            livePositionTextView.text = "-" + Util.getStringForTime(formatBuilder, formatter, liveDuration)
        }
    }

    companion object {
        /**
         * The controller hides after this many milliseconds without interaction, except on TV
         * where the timeout is set to 0.
         */
        const val PLAYER_CONTROLS_TIMEOUT = 3000 // milliseconds
    }

    init {
        setupFullscreen()
        setupPip()
        setupSubtitles()
        playerView.controllerShowTimeoutMs = PLAYER_CONTROLS_TIMEOUT
        playerView.setControllerVisibilityListener { visibility ->
            eventListeners.forEach { it.onControlsVisibilityChanged(visibility == View.VISIBLE) }
        }

        backButton.setOnClickListener {
            eventListeners.forEach {it.onBackClicked() }
        }

        // Registering this class delivers the scrub callbacks above; each key step on the time bar
        // moves 10000 ms.
        timeBar.addListener(this)
        timeBar.setKeyTimeIncrement(10000L)

        settingsButton?.isVisible = false
        // A click does nothing unless setPlayer and setQualityListener have both supplied their
        // values.
        settingsButton?.setOnClickListener {
            trackSelector?.let { trackSelector ->
                qualitySelectionListener?.let { selectionListener ->
                    val dialog = QualitySelectionDialog(
                        settingsButton.context,
                        currentResolution,
                        trackSelector,
                        selectionListener
                    )
                    trackSelectionDialog = dialog
                    // If the player is fullscreen when the dialog closes, clicking the hidden
                    // fullscreen button leaves the buttons unchanged but tells listeners
                    // onPlayerFullscreenChanged(true) again.
                    trackSelectionDialog?.setOnDismissListener {
                        if (minimizeButton?.visibility == View.VISIBLE) {
                            fullscreenButton?.performClick()
                        }
                    }.also {
                        trackSelectionDialog?.show()
                    }
                }
            }

        }

        // A null UiModeManager leaves tvMode false.
        val uiModeManager = ContextCompat.getSystemService(playerContainer.context, UiModeManager::class.java)
        tvMode = uiModeManager?.currentModeType == UI_MODE_TYPE_TELEVISION
        if (tvMode) {
            playerView.controllerAutoShow = false
            // A timeout of 0 keeps the controller from hiding automatically, so it stays until
            // dismissed.
            playerView.controllerShowTimeoutMs = 0
            playerView.controllerHideOnTouch = false
            playerView.setFastForwardIncrementMs(10000)
            playerView.setRewindIncrementMs(10000)
        }
    }

    private fun setupSubtitles() {
        // Subtitles start hidden and the button unselected, keeping showingSubtitles in step with
        // the view.
        showSubtitles(false)
        subtitlesButton.setOnClickListener {
            showSubtitles(!showingSubtitles)
        }
    }

    /**
     * The PiP button enters picture-in-picture; a tap on the overlay shown during it leaves.
     */
    private fun setupPip() {
        pipOverlay.setOnClickListener {
            togglePip(false)
        }

        pipButton?.setOnClickListener {
            togglePip(true)
        }
    }
}
