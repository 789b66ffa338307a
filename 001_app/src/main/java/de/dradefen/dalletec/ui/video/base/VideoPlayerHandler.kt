/*
 * Connects a PlayerView to its hosting fragment. On construction it registers itself as a
 * view-lifecycle observer and player event listener, sets up the player and builds two constraint
 * sets. It swaps those sets on the player's parent layout when fullscreen changes on tablets in
 * landscape. Player callbacks are forwarded to the VideoTracker for the current video, and loading
 * state drives the idling resource so UI tests wait for buffering. The fullscreen flag and stored
 * app bar offset are shared between onPlayerFullscreenChanged and onOffsetChanged, so the app bar
 * moves the player only while it is embedded.
 */
package de.dradefen.dalletec.ui.video.base

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.appbar.AppBarLayout

import de.fennevik.core.common.idlingresource.MutableIdlingResource
import de.fennevik.core.extensions.fullscreen
import de.fennevik.core.extensions.isLandscape
import de.fennevik.core.extensions.isPhoneLandscape
import de.fennevik.core.extensions.isTablet
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.R
import de.dradefen.dalletec.tracking.video.VideoTracker
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.utils.DebugConfig
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.utils.DefaultPlayerEventListener
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

/**
 * This class is used to handle required playback hooks / configurations outside the player.
 */
class VideoPlayerHandler(
    val fragment: Fragment,
    val playerView: PlayerView,
    appBar: AppBarLayout?,
    val playerConstraintLayout: ConstraintLayout,
    val errorHandler: ErrorHandler,
    val tracker: VideoTracker,
    val idlingResource: MutableIdlingResource
) : DefaultPlayerEventListener(),
    AppBarLayout.OnOffsetChangedListener,
    LifecycleObserver {

    /**
     * Casting the host activity means the fragment must be attached to a MainActivity when this is
     * constructed; any other activity makes the cast throw.
     */
    private val mainPlayerEventHandler = (fragment.requireActivity() as MainActivity).playerEventHandler

    /**
     * Last app bar offset in pixels, restored as the layout's translation when leaving fullscreen.
     */
    private var appBarOffsetY = 0f
    private val playerEmbeddedConstraint = ConstraintSet()
    private val playerFullScreenConstraintSet = ConstraintSet()
    /**
     * Mirrors the player's last reported fullscreen state; while true, app bar offset changes are
     * ignored.
     */
    private var fullscreen = false

    init {
        // Uses viewLifecycleOwner, so this must be constructed after the fragment's view exists,
        // and ON_DESTROY then means the view's destruction.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)

        // The app bar drives the player's translation only on tablets in landscape, the same case
        // in which the constraint sets are swapped.
        if (fragment.isTablet() && fragment.isLandscape()) {
            appBar?.addOnOffsetChangedListener(this)
        }

        playerView.setup(fragment)
        playerView.addPlayerEventListener(mainPlayerEventHandler)
        playerView.addPlayerEventListener(this)

        // Phones in landscape go fullscreen immediately unless the fragment is hidden.
        if (playerView.isPhoneLandscape() && !fragment.isHidden) {
            playerView.toggleFullscreen(true)
        }

        // Both sets are only built here; they are applied later in onPlayerFullscreenChanged.
        setupEmbedMode()
        setupFullscreen()
    }

    fun setupFullscreen() {
        playerFullScreenConstraintSet.apply {
            // Fills the whole parent layout and clears any top margin.
            setMargin(playerView.id, ConstraintSet.TOP, 0)
            constrainWidth(playerView.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(playerView.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(playerView.id, ConstraintSet.TOP, playerConstraintLayout.id, ConstraintSet.TOP)
            connect(playerView.id, ConstraintSet.BOTTOM, playerConstraintLayout.id, ConstraintSet.BOTTOM)
            connect(playerView.id, ConstraintSet.START, playerConstraintLayout.id, ConstraintSet.START)
            connect(playerView.id, ConstraintSet.END, playerConstraintLayout.id, ConstraintSet.END)
        }
    }

    fun setupEmbedMode() {
        playerEmbeddedConstraint.apply {
            constrainWidth(playerView.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(playerView.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(playerView.id, ConstraintSet.START, playerConstraintLayout.id, ConstraintSet.START)
            connect(playerView.id, ConstraintSet.TOP, playerConstraintLayout.id, ConstraintSet.TOP)
            // Width runs from the parent start to playerGuideline, and height follows the aspect
            // ratio string resource.
            connect(playerView.id, ConstraintSet.END, R.id.playerGuideline, ConstraintSet.START)
            setDimensionRatio(playerView.id, fragment.getString(R.string.video_aspect_ratio))
        }
    }

    fun play(
        playerVideo: PlayerVideo,
        position: Long,
        autoPlay: Boolean
    ) {
        // Starts only when no video is loaded, so a second call while a video is present does
        // nothing.
        if (!playerView.hasVideo()) {
            // Fades the player in from fully transparent over 500 ms.
            playerView.alpha = 0F

            playerView.animate()
                .alpha(1F)
                .apply {
                    duration = 500
                }

            playerView.play(
                video = playerVideo,
                autoPlay = autoPlay,
                position = position
            )

            // Live streams recolor the progress bar and play button with the theme's
            // liveProgressColor.
            if (playerVideo.live) {
                playerView.setProgressColor(playerView.getThemeColor(R.attr.liveProgressColor))
                playerView.setPlayButtonColor(playerView.getThemeColor(R.attr.liveProgressColor))
            }
        }
    }

    fun clear() {
        stopVideo()
        playerView.isInvisible = true
    }

    /**
     * Stops only when the activity is finishing, so a pause for any other reason keeps the loaded
     * video.
     */
    fun onPause() {
        val requireActivity = fragment.requireActivity()
        if (requireActivity.isFinishing) {
            stopVideo()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the main handler is removed; this handler stays registered on the player.
        playerView.removePlayerEventListener(mainPlayerEventHandler)
    }

    fun onRemoved() {
        onBackPressed()
    }

    fun onBackPressed() {
        // A hidden fragment keeps its video; only a visible one stops on back or removal.
        if (fragment.isVisible) {
            stopVideo()
        }
    }

    override fun onPlayerError(error: Throwable) {
        super.onPlayerError(error)
        // Playback is paused on error, and the failure is tracked only when a current video
        // exists.
        playerView.pause()

        playerView.currentVideo?.let {
            tracker.trackVideoPlayError(it)
        }
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {
        super.onControlsVisibilityChanged(visible)

        // When controls appear over a visible player, any error being shown is dismissed.
        if (playerView.isVisible &&
            visible &&
            errorHandler.isShowingError
        ) {
            errorHandler.hideError()
        }
    }

    override fun onPlayerFullscreenChanged(fullscreen: Boolean) {
        super.onPlayerFullscreenChanged(fullscreen)
        this.fullscreen = fullscreen
        // On tablets in landscape the player layout is swapped: translation resets to 0 in
        // fullscreen, and the stored app bar offset is restored when embedded. In other landscape
        // cases only the activity's fullscreen mode is toggled.
        if (fragment.isTablet() && fragment.isLandscape()) {
            playerView.showControls(false)
            fragment.activity?.fullscreen(fullscreen)
            if (fullscreen) {
                playerConstraintLayout.translationY = 0f
                playerFullScreenConstraintSet.applyTo(playerConstraintLayout)
            } else {
                playerConstraintLayout.translationY = appBarOffsetY
                playerEmbeddedConstraint.applyTo(playerConstraintLayout)
            }
        } else if (fragment.isLandscape()) {
            fragment.activity?.fullscreen(fullscreen)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        if (!fullscreen) {
            // For example, an offset of -120 shifts the player up 120 pixels, keeping it aligned
            // with the collapsing app bar.
            appBarOffsetY = offset.toFloat()
            playerConstraintLayout.translationY = appBarOffsetY
        }
    }

    override fun onBackClicked() {
        super.onBackClicked()
        // Back clicks from the player controls are delegated to the activity's back handling.
        fragment.activity?.onBackPressed()
    }

    override fun onVideoFinished() {
        playerView.currentVideo?.let {
            tracker.trackVideoFinished(it)
        }
    }

    override fun onVideoSeek() {
        playerView.currentVideo?.let {
            tracker.trackVideoSeek(it)
        }
    }

    override fun onVideoPaused() {
        playerView.currentVideo?.let {
            tracker.trackVideoPaused(it)
        }
    }

    override fun onVideoPlay() {
        playerView.currentVideo?.let {
            tracker.trackVideoPlay(it)
        }
    }

    override fun onVideoPositionChanged(position: Long) {
        playerView.currentVideo?.let {
            tracker.trackVideoPositionUpdate(it, position)
        }
    }

    override fun onVideoLoading(isLoading: Boolean) {
        playerView.currentVideo?.let {
            tracker.trackVideoBuffering(it, isLoading)
        }

        // The idling resource reports busy while loading and idle otherwise. This is skipped for
        // hidden fragments or when the debug flag ignores video loading.
        if (!fragment.isHidden && !DebugConfig.UI_TESTING_IGNORE_VIDEO_LOADING) {
            idlingResource.setIdle(!isLoading)
        }
    }

    fun stopVideo() {
        playerView.currentVideo?.let {
            tracker.trackVideoStopped(it)
        }
        playerView.stop()
        // Forced idle, because a stopped player may never report the end of a loading state.
        idlingResource.setIdle(true)
    }

}
