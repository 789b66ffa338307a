/*
 * Wraps a player layout in a FrameLayout and forwards playback commands to a VideoManager taken
 * from a PlayerViewModel of the hosting fragment or activity. The constructor inflates the regular
 * layout and creates an ExoPlayerView around it, and setLive swaps in the live layout when the
 * live flag of a video changes. One of the setup overloads must run before a play call that isn't
 * stopped by the hidden flag. Position, current video, hidden and fullscreen flags are cached
 * here, so they survive layout swaps, hiding and saving or restoring instance state through
 * SavedState. An internal listener records positions and switches the keep-screen-on flag of the
 * host window.
 */
package de.dradefen.digitaleprodukte.player

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.mediarouter.app.MediaRouteButton
import de.dradefen.digitaleprodukte.player.exoplayer.ExoPlayerView
import de.dradefen.digitaleprodukte.player.utils.ActivityLifecycleCallback
import de.dradefen.digitaleprodukte.player.utils.DefaultPlayerEventListener
import de.dradefen.digitaleprodukte.player.video.PlayerEventListener
import de.dradefen.digitaleprodukte.player.video.PlayerVideo
import de.dradefen.digitaleprodukte.player.video.VideoManager
import de.dradefen.digitaleprodukte.player.video.VideoView

class PlayerView : FrameLayout {
    val isFullscreenEnabled get() = enableFullscreen

    /**
     * Fullscreen is left before the button is updated, so turning the feature off while in
     * fullscreen also exits fullscreen.
     */
    fun enableFullscreen(enable: Boolean) {
        enableFullscreen = enable
        if (!enable && fullscreen) toggleFullscreen(false)
        videoView.showFullscreenButton(enable, fullscreen)
    }

    val isShowingBackButton get() = showBackButton

    fun showBackButton(show: Boolean) {
        videoView.showBackButton(show)
        showBackButton = show
    }

    fun enableCast(enable: Boolean) {
        mediaRouteButton?.isVisible = enable
    }

    private var hidden = false
    /**
     * hidden is assigned first so that, when unhiding, the play call below is not stopped by its
     * own hidden check. Hiding saves the position and tells listeners the player is gone; unhiding
     * only restarts playback when resumePlayback is set and a video is stored, and then it does
     * not autoplay.
     */
    public fun setHidden(hidden: Boolean, resumePlayback: Boolean) {
        this.hidden = hidden
        if (hidden) {
            position = currentPosition
            for (eventListener in eventListeners) {
                eventListener.onPlayerRemoved()
            }
        } else {
            playerVideo?.also {
                if (resumePlayback) {
                    visibility = View.VISIBLE
                    play(it, false, position)
                }
            }
        }
        videoManager?.setHidden(hidden)
    }

    fun hasVideo() = playerVideo != null
    /**
     * A manager value of -1 counts as unknown and falls back to the cached position; any other
     * value also refreshes the cache. For example, 5000 sets position to 5000, while a later -1
     * still returns 5000.
     */
    val currentPosition get() = videoManager?.getCurrentPosition()?.takeIf { it != -1L }?.also { position = it } ?: position
    val isPlaying get() = videoManager?.isPlaying() ?: false
    val isShowingControls get() = videoView.isShowingControls()

    fun showControls(show: Boolean) = videoView.showControls(show)

    /**
     * Enabling controls also shows them, and disabling also hides them.
     */
    fun enableControls(enable: Boolean) {
        videoView.enableControls(enable)
        videoView.showControls(enable)
    }

    private var videoManager: VideoManager? = null
    var mediaRouteButton: MediaRouteButton? = null
        private set

    /**
     * Assigned only in setLive; in edit mode the constructor returns before that, so it stays
     * uninitialized.
     */
    private lateinit var videoView: VideoView


    /**
     * Updated by the position callback, pause, hiding, state restore and every read of
     * currentPosition.
     */
    private var position: Long = 0

    private var playerVideo: PlayerVideo? = null


    /**
     * Kept so that these listeners can be added again to the new videoView that each call to
     * setLive creates.
     */
    private var eventListeners = mutableListOf<PlayerEventListener>()

    private var showBackButton = true

    private var enableFullscreen = true

    @LayoutRes
    private var layoutId: Int = 0

    @LayoutRes
    private var liveLayoutId: Int = 0

    private var activity: Activity? = null

    constructor(context: Context) : this(context, null)

    /**
     * Falls back to the bundled layouts when the attributes are absent, and starts INVISIBLE until
     * a video is played.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) {
            return
        }
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.PlayerView
        )
        layoutId = ta.getResourceId(R.styleable.PlayerView_playerLayout, R.layout.player_view)
        liveLayoutId =
            ta.getResourceId(R.styleable.PlayerView_playerLiveLayout, R.layout.player_view_live)
        ta.recycle()

        setLive(false)

        visibility = View.INVISIBLE
    }

    private var live = false
    /**
     * Every call inflates again, even for an unchanged flag, and builds a new ExoPlayerView. The
     * button state and all listeners are then applied again, the internal one before those in
     * eventListeners.
     */
    private fun setLive(live: Boolean) {
        // remove other inflated layout
        removeAllViews()
        if (live) {
            LayoutInflater.from(context).inflate(liveLayoutId, this, true)
        } else {
            LayoutInflater.from(context).inflate(layoutId, this, true)
        }
        mediaRouteButton = findViewById(R.id.exo_cast)
        videoView = ExoPlayerView(this)
        // Before setup the manager is still null, so attaching waits until setup.
        videoManager?.attachView(videoView)

        videoView.showBackButton(showBackButton)
        videoView.showFullscreenButton(enableFullscreen, fullscreen)

        videoView.addPlayerEventListener(object : DefaultPlayerEventListener() {
            override fun onVideoPlay() {
                super.onVideoPlay()
                keepScreenOn(true)
            }

            override fun onVideoPaused() {
                super.onVideoPaused()
                keepScreenOn(false)
            }

            override fun onPlayerRemoved() {
                super.onPlayerRemoved()
                keepScreenOn(false)
            }

            override fun onPlayerError(error: Throwable) {
                super.onPlayerError(error)
                keepScreenOn(false)
            }

            override fun onVideoPositionChanged(newPosition: Long) {
                super.onVideoPositionChanged(newPosition)
                position = newPosition
            }

            override fun onVideoFinished() {
                super.onVideoFinished()
                keepScreenOn(false)
            }

            override fun onPlayerFullscreenChanged(isFullscreen: Boolean) {
                fullscreen = isFullscreen
            }
        })
        // Adds the external listeners after the internal one, so they are notified after it.
        eventListeners.forEach { videoView.addPlayerEventListener(it) }
        this.live = live
    }

    /**
     * The manager comes from a view model scoped to the fragment and observes the fragment
     * lifecycle. Callbacks are registered without recursion into child fragments.
     */
    fun setup(fragment: Fragment) {
        videoManager = ViewModelProviders.of(fragment).get(PlayerViewModel::class.java).videoManager
        videoManager!!.attachView(videoView)
        this.activity = fragment.activity
        fragment.lifecycle.addObserver(videoManager!!)

        fragment.fragmentManager?.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                if (f == fragment) activity = null
            }

            // This runs for any fragment resumed in this manager, not only the one passed in.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                activity = f.activity
            }

            // Clears the screen flag, drops all listeners, stops observing and unregisters this
            // callback, so a later setup starts from scratch.
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                if (f == fragment) {
                    keepScreenOn(false)
                    eventListeners.clear()

                    videoView.clearPlayerEventListeners()
                    f.lifecycle.removeObserver(videoManager!!)
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    activity = null
                }
            }
        }, false)
    }

    /**
     * Application callbacks report every activity, so the destroy handler filters on the one
     * passed in before cleaning up.
     */
    fun setup(appCompatActivity: AppCompatActivity) {
        videoManager =
            ViewModelProviders.of(appCompatActivity).get(PlayerViewModel::class.java).videoManager
        videoManager!!.attachView(videoView)
        this.activity = appCompatActivity
        appCompatActivity.lifecycle.addObserver(videoManager!!)
        appCompatActivity.application.registerActivityLifecycleCallbacks(object :
            ActivityLifecycleCallback() {
            override fun onActivityDestroyed(activity: Activity?) {
                if (activity is AppCompatActivity && activity == appCompatActivity) {
                    eventListeners.clear()
                    videoView.clearPlayerEventListeners()
                    activity.lifecycle.removeObserver(videoManager!!)
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                    this@PlayerView.activity = null
                }
            }
        })
    }

    fun getCurrentVideo() = playerVideo

    fun setPlayButtonColor(color: Int) {
        videoView.setPlayButtonColor(color)
    }
    fun setProgressColor(color: Int) {
        videoView.setProgressColor(color)
    }

    /**
     * The list and the videoView are updated together, so the listener is also kept across layout
     * swaps.
     */
    fun addPlayerEventListener(eventListener: PlayerEventListener) {
        eventListeners.add(eventListener)
        videoView.addPlayerEventListener(eventListener)
    }

    fun removePlayerEventListener(eventListener: PlayerEventListener) {
        eventListeners.remove(eventListener)
        videoView.removePlayerEventListener(eventListener)
    }

    private var fullscreen: Boolean = false
    /**
     * Called both from outside and when fullscreen has to be turned off; the player view change
     * happens before the flag is stored.
     */
    fun toggleFullscreen(fullscreen: Boolean) {
        videoView.toggleFullscreen(fullscreen)
        this.fullscreen = fullscreen
    }

    /**
     * Restarts the stored video with autoplay from the cached position; does nothing if no video
     * is stored.
     */
    fun play() {
        playerVideo?.also { play(it, true, position) }
    }

    /**
     * Only stores the video and position; playback waits for play() or for unhiding with
     * resumePlayback.
     */
    fun setVideo(playerVideo: PlayerVideo, position: Long) {
        this.playerVideo = playerVideo
        this.position = position
    }

    fun play(playerVideo: PlayerVideo) {
        play(playerVideo, true, 0L)
    }

    /**
     * Uses the cached position, which may still hold the position of the previously played video.
     */
    fun play(playerVideo: PlayerVideo, autoPlay: Boolean) {
        play(playerVideo, autoPlay, position)
    }

    /**
     * The video is stored even while hidden, so unhiding can start it later. A change in the live
     * flag inflates the other layout before the view is attached again.
     */
    fun play(playerVideo: PlayerVideo, autoPlay: Boolean, position: Long) {
        this.playerVideo = playerVideo
        if (hidden) return
        if (playerVideo.live != live) {
            setLive(playerVideo.live)
        }

        visibility = View.VISIBLE
        enableControls(true)
        // This check follows the visibility change, so without setup the view is already visible
        // when the exception is thrown.
        if (videoManager == null) throw IllegalStateException("You must setup this PlayerView first")
        videoManager!!.attachView(videoView)
        videoManager!!.play(playerVideo, autoPlay, position)

        // Listeners hear about the new player only after the manager was asked to play.
        eventListeners.forEach { it.onPlayerAdded() }
    }

    /**
     * The position is saved before pausing so that a later play() resumes from it.
     */
    fun pause() {
        position = currentPosition
        videoManager?.pause()
    }

    /**
     * Does nothing without a stored video; otherwise position goes back to 0, fullscreen is left
     * and the video is dropped.
     */
    fun stop() {
        if (playerVideo != null) {
            videoView.clearArtwork()
            position = 0
            videoManager?.stop()
            eventListeners.forEach {
                it.onPlayerRemoved()
            }
            toggleFullscreen(false)
            playerVideo = null
        }
    }

    fun seekToLive() {
        videoManager?.seekToLive()
    }

    /**
     * Does nothing while no activity is known, for example after the fragment or activity cleanup
     * has set it to null.
     */
    private fun keepScreenOn(keep: Boolean) {
        if (keep) activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * Reading currentPosition here also refreshes the cached position.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()!!).apply {
            hidden = this@PlayerView.hidden
            enableFullscreen = this@PlayerView.enableFullscreen
            position = currentPosition
            playing = isPlaying
            video = playerVideo
            showingSubtitles = videoView.isShowingSubtitles()
            fullscreen = this@PlayerView.fullscreen
            showBackButton = this@PlayerView.showBackButton
        }
    }

    /**
     * A state from another class goes straight to the superclass. The layout matching the saved
     * live flag is inflated first, so the following play call does not swap layouts.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is PlayerView.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)

        // The layout for the saved video's live flag is inflated here, so the play() call below
        // does not re-inflate it.
        val savedLive = state.video?.live ?: false
        if (savedLive != live) setLive(savedLive)
        val hidden = state.hidden
        this.hidden = hidden

        position = state.position
        playerVideo = state.video
        showBackButton = state.showBackButton
        this.enableFullscreen = state.enableFullscreen
        // Fullscreen only comes back when player_landscape is true; with a saved true and a false
        // resource, fullscreen keeps its current value.
        val fullscreen = state.fullscreen && resources.getBoolean(R.bool.player_landscape)


        videoView.showBackButton(showBackButton)
        // Combined with OR, so restoring never turns off a fullscreen flag that is already set.
        this@PlayerView.fullscreen = this@PlayerView.fullscreen || fullscreen
        videoView.showFullscreenButton(enableFullscreen, this@PlayerView.fullscreen)


        // Returns with the video and position already stored, so a later setHidden(false, true)
        // can play them.
        if (hidden) {
            return
        }
        // The saved playing flag decides autoplay, and controls stay visible only for a paused
        // video; with no video the view goes back to INVISIBLE.
        eventListeners.forEach { it.onControlsVisibilityChanged(false) }
        playerVideo?.also {
            play(it, state.playing, position)
            videoView.toggleFullscreen(this.fullscreen)
            videoView.showSubtitles(state.showingSubtitles)
            videoView.showControls(!state.playing)
        } ?: run {
            visibility = View.INVISIBLE
        }
    }


    /**
     * Fields are written and read in the same fixed order; any new field must go in the same place
     * on both sides.
     */
    class SavedState : BaseSavedState {
        var position: Long = 0
        var playing = false
        var showingSubtitles = false
        var fullscreen = false
        var hidden = false
        var showBackButton = false
        var enableFullscreen = false
        var video: PlayerVideo? = null

        constructor(source: Parcelable) : super(source)
        constructor(source: Parcel) : super(source) {
            position = source.readLong()
            // Booleans are stored as ints, where 1 means true.
            playing = source.readInt() == 1
            showingSubtitles = source.readInt() == 1

            fullscreen = source.readInt() == 1
            hidden = source.readInt() == 1
            showBackButton = source.readInt() == 1
            enableFullscreen = source.readInt() == 1
            // A leading int of 1 marks a stored video; with 0 nothing follows and video stays
            // null.
            if (source.readInt() == 1) {
                video = source.readParcelable(PlayerVideo::class.java.classLoader)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeLong(position)
            dest.writeInt(if (playing) 1 else 0)
            dest.writeInt(if (showingSubtitles) 1 else 0)

            dest.writeInt(if (fullscreen) 1 else 0)
            dest.writeInt(if (hidden) 1 else 0)
            dest.writeInt(if (showBackButton) 1 else 0)
            dest.writeInt(if (enableFullscreen) 1 else 0)
            // Writes the presence flag that the Parcel constructor checks before it reads the
            // video.
            dest.writeInt(if (video == null) 0 else 1)
            video?.also { dest.writeParcelable(it, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    // Used when the framework rebuilds the state; the Parcel constructor reads the
                    // fields back.
                    override fun createFromParcel(`in`: Parcel): SavedState {
                        return SavedState(`in`)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
