/*
 * Drives one shared ExoMediaElement for a fragment: it creates or reuses the player, puts its view
 * into a container, loads videos and turns player callbacks into fullscreen, orientation,
 * picture-in-picture, cast and tracking changes. The player and its connection flags live in the
 * companion object, so every instance works on the same player, and the instance that ran onResume
 * last becomes its event handler. Hosts call onResume to attach the player and replay
 * requestedVideo, and onStopped to detach or stop it. play does nothing unless playerConnected is
 * true. Work triggered by player callbacks is mostly posted to the UI thread.
 */
package app.player3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.R
import app.base.ThemedActivity
import app.live2.LiveStreamId
import app.live2.MultiStreamSource
import player.PlayerEvent
import app.model.playlist.PlayerVideo
import app.model.playlist.VideoModel
import app.player2.ExoMediaElement
import app.sheet.player.DisplayListSheetPresenter
import app.tracking3.TrackerHolder
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.ext.isNotPhone
import app.ui.ext.isTablet
import app.ui.ext.removeFromParent
import app.widget.mapper.TeaserMapper
import cast.CastRouterImpl
import com.google.android.gms.cast.framework.CastContext
import de.dradefen.dalletec.data.database.converters.MapConverter
import de.briritra.elderio.lib.EldeRioContentHandler
import de.briritra.elderio.lib.EldeRioError
import de.briritra.elderio.lib.EldeRioEvent
import de.briritra.elderio.lib.EldeRioEventHandler
import de.briritra.elderio.lib.EldeRioEventHandler2
import de.briritra.elderio.lib.EldeRioEventType
import de.briritra.elderio.lib.ExternalEldeRioEvent
import de.briritra.elderio.lib.PlaybackEndReason
import de.briritra.elderio.lib.PlaybackListener
import de.briritra.elderio.lib.VisibilityListener
import orientation.OrientationLock
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.PlayerConfig
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.logger
import player.bridge.PlayerEventHandler

class PlayerController(
    private val fragment: BaseFragment,
    private val tracker: TrackerHolder,
    private val containerId: Int,
    private val overlayId: Int,
    private val embedded: Boolean = false,
    private val overlayEnabled: Boolean,
    private val listener: PlayerCallback? = null,
    private val autoPlay: Boolean,
    private val eventSink: PlayerEventHandler? = null
) : EldeRioEventHandler, EldeRioEventHandler2, EldeRioContentHandler, PlaybackListener {

    /**
     * Host-side hooks. Variant and recommendation selections, cast-finished and player-exit calls
     * are posted to the UI thread. onStreamSelected runs on the calling thread. The two default
     * methods are no-ops, so hosts may skip them.
     */
    interface PlayerCallback {
        fun onVariantSelected(selectedVariant: String, title: String, subTitle: String?)
        fun onUiVisibilityChanged(visible: Boolean)
        fun onRecommendationSelected(id: String)
        fun onKeyEvent(event: KeyEvent): Boolean
        fun onPlayerExit()
        fun onCastFinished() {}
        fun onStreamSelected(source: MultiStreamSource) {}
    }

    /**
     * The identifier of each entry is the string passed to player.setButtonVisible when
     * refreshAddonButtons toggles these buttons.
     */
    private enum class AddonButton(val identifier: String) {
        RECOMMENDATIONS_BUTTON_ID("AddonRecommendations"),
        INFO_BUTTON_ID("AddonInfo"),
        VARIANT_SELECTOR_BUTTON_ID("AddonVariantSelector")
    }

    /**
     * Built from the fragment's parentFragmentManager and handed to the player through
     * getBottomSheet.
     */
    private val fragmentManagerWrapper: DisplayListSheetPresenter
    /**
     * Observer added to the activity lifecycle in onResume. Its onStop and onResume set
     * stoppedInBackground, and its onDestroy can tear the shared player down.
     */
    private val lifecycleCallbacks: DefaultLifecycleObserver
    /**
     * Null for embedded controllers, so the layout calls below are skipped for them.
     */
    private var fullscreenLayout: FullscreenLayoutController? = null
    /**
     * Video the host wants shown. onResume and restartPlayback replay it, and clearVideo and
     * onStopped (embedded, not resumed) reset it to null.
     */
    var requestedVideo: PlayerVideo? = null
    /**
     * Last known position in seconds. stopPlayer and critical errors take it from
     * player.currentTime. onResume and restartPlayback turn it into milliseconds for play.
     */
    private var playbackPosition = 0.0
    /**
     * Reset by play whenever new content is loaded, and set again by the next PLAY_STREAM event.
     */
    var playStarted = false
        private set
    var showRecommendations = false
    private var resumed = false
    private var wasFullscreen = false
    /**
     * Wall-clock milliseconds at the last startCasting. stopCasting subtracts it to get the cast
     * duration.
     */
    private var castStartTime: Long = 0L
    /**
     * Mirrors whether setUiEnabled last forced the player UI hidden.
     */
    private var uiHidden = false
    /**
     * Set by requestFullscreen. When autorotate is off, applyFullscreenState uses it to choose
     * between disabling and unlocking the orientation listener.
     */
    private var fullscreenRequested = false
    /**
     * Only created for tablets hosted in a BaseActivity. Elsewhere every orientationListener call
     * is skipped.
     */
    private var orientationListener: FullscreenOrientationListener? = null

    companion object {
        /**
         * Guards player creation, handler attachment and stopping against concurrent calls from
         * different controllers.
         */
        private val lock = Any()

        private var castSession: CastRouterImpl? = null
        /**
         * True between createPlayer and stopPlayer or lifecycle destruction. Most public methods
         * return early while it is false.
         */
        var playerConnected = false
        /**
         * True once an ExoMediaElement has been assigned to player. createPlayer then restarts
         * that instance instead of building a new one.
         */
        var playerStarted = false
        /**
         * Set when the activity stops. onResume reads it to start playback paused, and clears it
         * after resuming or when the player is disconnected.
         */
        private var stoppedInBackground = false
        /**
         * Observer added by the last onResume. The next onResume removes it, so only one
         * controller's callbacks stay registered.
         */
        private var lifecycleObserver: LifecycleObserver? = null
        /**
         * Video whose media is loaded in the shared player. play skips reloading when the content
         * id matches, and clearPlayer resets it.
         */
        private var currentVideo: PlayerVideo? = null
        /**
         * Fullscreen state shared by all controllers. Embedded controllers set it to true in
         * createPlayer.
         */
        private var fullscreen = false
        private var playerProxy: PlayerTrackingBinder? = null

        // set together with the player's picture-in-picture state
        var forceLayout = false

        /**
         * Only assigned in createPlayer, so reading it before the first createPlayer throws.
         * Checking playerStarted or playerConnected first avoids that.
         */
        lateinit var player: ExoMediaElement

        /**
         * Ignored while no player is connected, so forceLayout keeps its old value in that case.
         */
        fun setPip(shouldPip: Boolean) {
            if (!playerConnected) return
            forceLayout = shouldPip
            player.setIsPip(shouldPip)
        }
    }

    init {

        // Embedded controllers get no fullscreen layout handling.
        fullscreenLayout = if (embedded) null else FullscreenLayoutController(fragment, containerId, overlayId, overlayEnabled)
        fragmentManagerWrapper = DisplayListSheetPresenter(fragment.parentFragmentManager)
        (fragment.requireActivity() as? BaseActivity)?.let { activity ->
            if (fragment.isTablet()) {
                FullscreenOrientationListener(activity).also { listener ->
                    orientationListener = listener
                }
            }
        }
        lifecycleCallbacks = object : DefaultLifecycleObserver {
            // Destroys the player only if one was ever created, then marks it both not started and
            // not connected so the next createPlayer builds a fresh instance.
            fun destroyPlayer() {
                logger().verbose("player.onDestroy()")
                if (playerStarted) {
                    player.destroy()
                }
                playerStarted = false
                playerConnected = false
            }

            override fun onDestroy(owner: LifecycleOwner) {
                logMessage("Activity.onDestroy()")
                // Keeps the player alive across configuration changes, during remote playback and
                // for non-activity owners.
                if (owner !is Activity || owner.isChangingConfigurations || player.isRemotePlayback) return
                destroyPlayer()
            }

            override fun onPause(owner: LifecycleOwner) {
                logMessage("Activity.onPause()")
            }

            override fun onResume(owner: LifecycleOwner) {
                logMessage("Activity.onResume()")
                // While still connected the flag stays set, so the following controller onResume
                // can start playback paused.
                if (!playerConnected) {
                    stoppedInBackground = false
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                logMessage("Activity.onStop()")
                stoppedInBackground = true
            }
        }
    }



    /**
     * Hands the player the presenter it uses to show sheets.
     */
    override fun getBottomSheet(): DisplayListSheetPresenter {
        return this.fragmentManagerWrapper
    }

    private fun logMessage(message: String) {
        logger().breadcrumb(message, persist = true)
    }

    /**
     * position is in milliseconds. overrideAutoPlay wins over overridePaused, and without either
     * the constructor's autoPlay applies. forceMediaCollection loads only the media collection,
     * without a new config, even when the content id is unchanged.
     */
    fun play(
        playerVideo: PlayerVideo,
        position: Long,
        overrideAutoPlay: Boolean = false,
        overridePaused: Boolean = false,
        forceMediaCollection: Boolean = false
    ) {
        logger().debug("play() called with: playerVideo = ${playerVideo.title}, position = $position, forcePlay = $overrideAutoPlay, forcePause = $overridePaused  destroyed=${fragment.isViewReleased()}")
        // Runs before the connection check, so the PiP params are refreshed even when nothing is
        // played.
        updateCastPicker()
        if (!playerConnected) {
            logger().verbose("play: PLAYER not connected")
            return
        }

        showPlayerView()

        requestedVideo = playerVideo
        // Writes a static property of PlayerVideo, so it is shared by every controller.
        PlayerVideo.mediaUrl = playerVideo.contentId
        logVideoMetadata(playerVideo)

        val (playerConfig, mediaCollection) = createPlaybackPair(playerVideo, shouldAutoPlay(overrideAutoPlay, overridePaused), position)
        // Same content id means the loaded media stays as is and playback is not restarted.
        if (currentVideo?.contentId == playerVideo.contentId && !forceMediaCollection) {
            logger().info("play: setConfig skipped due to same content id")
        } else {
            logger().info("play: setConfig $mediaCollection")
            // Cleared so playStarted only turns true again on the PLAY_STREAM event for the new
            // content.
            playStarted = false
            if (forceMediaCollection) {
                player.setMediaCollection(mediaCollection)
            } else {
                player.setConfig(playerConfig, mediaCollection)
            }
            logStartPlayback(playerVideo, position)
        }

        setUiEnabled(true)

        // Reapplies the shared fullscreen flag, because the player may have been attached by
        // another controller in a different state.
        if (!embedded) {
            logger().info("play: setFullscreen $fullscreen ${player.isFullscreen}")
            player.setFullscreen(fullscreen)
        }

        // currentVideo stays null if no media collection was built, so the next play or onResume
        // loads it again.
        currentVideo = mediaCollection?.let { playerVideo }
    }

    /**
     * The recommendations button is only hidden when isPipMode and showRecommendations are both
     * true. The other buttons are hidden whenever isPipMode is true. Example: isPipMode=true and
     * showRecommendations=false keeps recommendations visible and hides info and variant selector.
     * Callers pass the fullscreen state, or embedded, as isPipMode.
     */
    private fun refreshAddonButtons(isPipMode: Boolean) {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            for (button in AddonButton.entries) {
                when (button) {
                    AddonButton.RECOMMENDATIONS_BUTTON_ID ->
                        player.setButtonVisible(button.identifier, !isPipMode || !showRecommendations)
                    else ->
                        player.setButtonVisible(button.identifier, !isPipMode)
                }
            }
        }
    }



    /**
     * The handler is detached and the position saved before stop, under the lock, so a concurrent
     * attach cannot interleave. The cast picker is updated after the lock is released.
     */
    private fun stopPlayer() {
        logger().info("stopPlayer: ")
        synchronized(lock) {
            player.setPlayerEventHandler(null)
            if (playerConnected) {
                playbackPosition = player.currentTime
                logger().verbose("player.onStop()")
                player.stop()
            } else {
                logger().verbose("stopPlayer: called with no player")
            }
            playerConnected = false
        }
        updateCastPicker()
    }

    /**
     * R here is the media3 UI R, so this looks up the player's content frame inside the container.
     * Returns null if it is missing.
     */
    private fun findContentFrame(): AspectRatioFrameLayout? {
        return getContainerView().findViewById(R.id.exo_content_frame)
    }

    /**
     * True only for non-embedded controllers on activities where PipController reports PiP
     * support.
     */
    private fun canShowCastPicker(): Boolean {
        if (!embedded && PipController.isPipSupported(fragment.activity)) {
            return true
        }

        return false
    }

    /**
     * Recomputes picture-in-picture params from this controller's current state. Skipped for
     * embedded controllers and detached fragments.
     */
    private fun updateCastPicker() {
        if (embedded) return
        val activity = fragment.activity ?: return
        PipController(activity).updatePipParamsAsync(this)
    }

    private fun handleRemotePlaybackChanged(event: EldeRioEvent) {
        updateCastPicker()
        // The payload is parsed into a map. A missing payload or missing keys count as not remote.
        val payload = event.payload?.let {
            MapConverter.toObjectMap<Any>(it)
        }

        val isRemoteActive = payload?.get("isRemote") as? Boolean == true
        val activeDevice = if (isRemoteActive) {
            payload?.get("device") as? Map<*, *>
        } else {
            null
        }

        // startCasting returns Unit, so the elvis branch stopCasting runs only when no device map
        // is present.
        activeDevice?.let {
            startCasting(it)
        } ?: stopCasting()
    }

    /**
     * Creates or restarts the player under the lock, points it at the current activity and this
     * handler, and attaches a new PlayerTrackingBinder for the tracker. The binder is kept in the
     * companion.
     */
    private fun attachNielsenAndPiano() {
        synchronized(lock) {
            val activity = fragment.requireActivity()
            if (!playerConnected) {
                createPlayer(activity)
            } else {
                logger().debug("player already exists")
            }
            player.setActivityContext(fragment.requireActivity())
            player.setPlayerEventHandler(this)
            val adapter = PlayerTrackingBinder(tracker)
            adapter.attachPlayer(player)
            playerProxy = adapter
        }
    }

    /**
     * Live videos take the setup built with a context. Other videos get the start position in
     * seconds, for example 90000 ms becomes 90.0.
     */
    private fun createPlaybackPair(video: PlayerVideo, forcePlay: Boolean, position: Long): Pair<PlayerConfig, MediaCollection?> {
        return if (video.isLive) {
            video.buildPlayerSetup(forcePlay, embedded, fragment.requireContext())
        } else {
            video.buildEmbeddedSetup(forcePlay, toSeconds(position), embedded)
        }
    }

    /**
     * Either restarts the existing instance or builds a new one on the application context. The
     * activity context is set separately and cleared in onStopped. A cast session is created only
     * when the cast framework returned a shared context, and any previous session is released
     * first.
     */
    private fun createPlayer(context: Context) {
        val hasCast = CastContext.getSharedInstance() != null
        logger().info("createPlayer: cast=$hasCast playerInitialized=$playerConnected")
        if (playerStarted) {
            logger().info("createPlayer: player.onStart()")
            player.start()
        } else {
            castSession?.release()
            castSession = null
            logger().info("createPlayer: instantiate")
            PlayerSetup.prepare()
            player = ExoMediaElement(context.applicationContext).apply {
                setActivityContext(context)
                if (hasCast) {
                    castSession = CastRouterImpl(this, fragment.lifecycleScope, context.applicationContext)
                }
            }
            playerStarted = true
        }
        playerConnected = true

        // Embedded controllers always treat the player as fullscreen, while the player itself is
        // told not to allow fullscreen.
        if (embedded) {
            fullscreen = true
        }

        player.setAllowFullscreen(!embedded)
    }

    /**
     * Example: overrideAutoPlay=true, overridePaused=true gives true. overrideAutoPlay=false,
     * overridePaused=true gives false.
     */
    private fun shouldAutoPlay(overrideAutoPlay: Boolean, overridePaused: Boolean): Boolean =
        when {
            overrideAutoPlay -> true
            overridePaused -> false
            else -> autoPlay
        }

    private fun showPlayerView() {
        player.setVisibility(View.VISIBLE)
    }


    /**
     * Only embedded controllers with a connected player show the loading state, posted to the UI
     * thread.
     */
    fun showLoadingState() {
        if (embedded && playerConnected) {
            fragment.activity?.runOnUiThread {
                player.showLoading()
            }
        }
    }


    /**
     * In fullscreen any visibility change forces the player UI hidden through setUiEnabled(false)
     * before the host is told.
     */
    private fun onPlayerVisibilityChanged(isVisible: Boolean) {
        if (fullscreen) {
            setUiEnabled(false)
        }
        listener?.onUiVisibilityChanged(isVisible)
    }


    /**
     * Local pause only. Remote playback keeps running, but the PiP params are still refreshed.
     */
    private fun pausePlayer() {
        logger().info("pausePlayer: ")
        if (!player.isRemotePlayback) {
            player.pause()
        }
        updateCastPicker()
    }

    /**
     * No-op without a connected player. During remote playback it is skipped unless
     * clearPlayCollection is true. Clearing unloads config and media, forgets currentVideo and
     * releases the cast session.
     */
    private fun clearPlayer(clearPlayCollection: Boolean = false) {
        if (!playerConnected) return
        if (player.isRemotePlayback && !clearPlayCollection) return
        logger().info("clear: ")
        player.setConfig(null, null)
        currentVideo = null
        castSession?.release()
        castSession = null
    }

    /**
     * Only works when hosted in a ThemedActivity. Otherwise the player's back button does nothing
     * here.
     */
    private fun triggerBackPress() {
        (fragment.activity as? ThemedActivity)?.let { activity ->
            activity.runOnUiThread {
                activity.onBackPressed()
            }
        }
    }

    private fun notifyCastFinished() {
        listener?.onCastFinished()
    }

    private fun notifyPlayerQuit() {
        listener?.onPlayerExit()
    }

    /**
     * Runs on the UI thread. Fullscreen locks landscape, then either disables the orientation
     * listener (autorotate off and fullscreen not requested by requestFullscreen) or unlocks it,
     * and hides the action bar. Leaving fullscreen locks tablets to portrait, unlocks phones,
     * relocks the listener and shows the action bar.
     */
    private fun applyFullscreenState(isFullscreen: Boolean, activity: BaseActivity) {
        refreshAddonButtons(isFullscreen)
        fullscreenLayout?.onFullscreenChanged(isFullscreen)
        if (isFullscreen) {
            OrientationLock.lockLandscape(fragment.activity)
            if (!isAutoRotateEnabled() && !fullscreenRequested) {
                orientationListener?.disable()
            } else {
                orientationListener?.unlockOrientation()
            }
            activity.supportActionBar?.hide()
        } else {
            if (fragment.isTablet()) {
                OrientationLock.lockPortrait(fragment.activity)
            } else {
                OrientationLock.unlockOrientation(fragment.activity)
            }
            orientationListener?.lockOrientation()
            activity.supportActionBar?.show()
        }
    }

    override fun onEvent(event: EldeRioEvent) {
        logger().trace("onEvent: [${event.type.name}] [${event.typeString}] ${event.payload}")
        when (event.type) {
            EldeRioEventType.PLAYER_LOADING -> {
                showLoadingState()
            }

            EldeRioEventType.PLAY_STREAM -> {
                playStarted = true
                updateCastPicker()
            }

            EldeRioEventType.PAUSE_STREAM -> {
                updateCastPicker()
            }

            EldeRioEventType.SETUP_VIEW_COMPLETE -> {
                refreshAddonButtons(player.isFullscreen || embedded)
            }

            // player.isFullscreen is read after the toggle. On a change from fullscreen to not
            // fullscreen the host's onCastFinished is posted. wasFullscreen keeps the value for
            // the next toggle.
            EldeRioEventType.TOGGLE_FULLSCREEN -> {
                eventSink?.invoke(PlayerEvent.FullscreenChange(player.isFullscreen))
                updateCastPicker()

                val gone = player.isFullscreen.not()
                if (gone && wasFullscreen) {
                    (fragment.activity as? BaseActivity)?.apply {
                        runOnUiThread {
                            notifyCastFinished()
                        }
                    }
                }
                wasFullscreen = player.isFullscreen
            }

            // Stream warnings are recorded as non-fatal exceptions, with the payload (or "EMPTY")
            // attached as metadata.
            EldeRioEventType.STREAM_ERROR -> {
                logger().verbose("onEvent: STREAM_ERROR ${event.payload}")
                logger().apply {
                    putMetaData("player_warning_payload", event.payload ?: "EMPTY")
                    recordException(Exception("Player Warning ${event.typeString}"))
                }
            }

            EldeRioEventType.BACK_BUTTON_PRESSED -> {
                triggerBackPress()
            }

            // Only the remote-playback-changed extension is handled. Other extension events are
            // ignored.
            EldeRioEventType.EXTENSION_EVENT -> {
                if (event.typeString == "Player.REMOTE_PLAYBACK_CHANGED") {
                    handleRemotePlaybackChanged(event)
                }
            }

            else -> {}
        }
    }

    override fun onVariantSelected(id: String, title: String, variant: String?) {
        fragment.activity?.runOnUiThread {
            listener?.onVariantSelected(id, title, variant)
            logger().debug("Variant Selected: $id, $title")
        }
    }

    override fun onStateChange(changed: String) {
        logger().trace("onStateChange() called with: changed = $changed")
    }

    override fun onPlaybackEvent(reason: PlaybackEndReason, visible: Boolean) {
        // A clip-ended event on a zero-duration player changes no visibility.
        if (reason == PlaybackEndReason.CLIP_ENDED && player.duration == 0.0) return
        fragment.activity?.runOnUiThread {
            onPlayerVisibilityChanged(visible)
        }
    }

    override fun getPlaybackListener(): PlaybackListener {
        return this
    }

    /**
     * Blank ids are dropped. Only the id is forwarded to the host.
     */
    override fun onRecommendationSelected(index: Int, id: String, autoplay: Boolean, recommendationPayload: String) {
        if (!id.isBlank()) {
            fragment.activity?.runOnUiThread {
                logger().debug("Recommendation Selected: $id")
                listener?.onRecommendationSelected(id)
            }
        }
    }

    /**
     * Critical errors save the position for a later replay and ask the host to leave the player.
     * Every error is recorded with its info, critical flag and message.
     */
    override fun onError(error: EldeRioError) {
        logger().error("onError: ${if (error.critical) "CRITICAL" else ""} ${error.info}: ${error.message}")
        if (error.critical) {
            playbackPosition = player.currentTime
            fragment.activity?.runOnUiThread {
                notifyPlayerQuit()
            }
        }
        logger().apply {
            error.info?.let { putMetaData("player_err_info", it) }
            putMetaData("player_err_critical", error.critical)
            putMetaData("player_err_msg", error.message)
            recordException(Exception("Player Error"))
        }
    }

    /**
     * The shared flag is updated even for embedded controllers, but only non-embedded ones change
     * layout, orientation and action bar.
     */
    override fun onFullscreenChange(isFullscreen: Boolean) {
        fullscreen = isFullscreen
        if (!embedded) {
            logger().info("onFullscreenChange: $isFullscreen / ${player.isFullscreen} / $fullscreen")
            (fragment.activity as? BaseActivity)?.let { activity ->
                activity.runOnUiThread {
                    applyFullscreenState(isFullscreen, activity)
                }
            }
        }
    }

    /**
     * No listener, so no automatic PiP, unless canShowCastPicker holds. The listener enters PiP
     * when the player asks for it or when forceLayout is set.
     */
    override fun getVisibilityListener(): VisibilityListener? {
        if (canShowCastPicker()) {
            return VisibilityListener { requested ->
                if (requested || forceLayout) {
                    fragment.activity?.let { activity ->
                        activity.runOnUiThread {
                            PipController(activity).enterPip(this)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * While forceLayout is set (PiP) the player view is left where it is.
     */
    fun restorePlayerView() {
        if (forceLayout) return
        attachPlayerView()
    }

    /**
     * Throws if the fragment has no view or the container id is not found in it.
     */
    fun getContainerView(): FrameLayout {
        return fragment.requireView().findViewById<FrameLayout>(containerId)!!
    }

    /**
     * Does nothing if no player is connected or the player is already in the container. Otherwise
     * it moves the view out of its old parent, replaces the container's children and reapplies
     * fullscreen or loading state, then runs onFullscreenChange so layout and orientation match
     * the shared flag.
     */
    private fun attachPlayerView() {
        if (!playerConnected) return
        if (player.parent == getContainerView()) return
        player.removeFromParent()
        val container = getContainerView()
        container.removeAllViews()
        container.addView(player)
        if (embedded) {
            showLoadingState()
        } else {
            player.setFullscreen(fullscreen)
        }
        onFullscreenChange(fullscreen)
    }

    /**
     * Reads the system autorotate setting. A missing activity or resolver counts as disabled.
     */
    private fun isAutoRotateEnabled(): Boolean {
        return fragment.activity?.contentResolver?.let { resolver ->
            Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        } == 1
    }

    /**
     * Autorotate on: non-phones are fully unlocked and phones follow the sensor. Autorotate off:
     * landscape in fullscreen, portrait otherwise.
     */
    fun updateOrientation() {
        when {
            isAutoRotateEnabled() -> {
                if (fragment.activity?.isNotPhone() == true) {
                    OrientationLock.unlockOrientation(fragment.activity)
                } else {
                    OrientationLock.allowSensorOrientation(fragment.activity)
                }
            }

            fullscreen -> {
                OrientationLock.lockLandscape(fragment.activity)
            }

            else -> {
                OrientationLock.lockPortrait(fragment.activity)
            }
        }
    }

    override fun onStreamSelected(id: String, title: String, image: String, startTime: String, description: String?) {
        listener?.onStreamSelected(MultiStreamSource(LiveStreamId(id), title, image, startTime, description))
    }

    private fun logVideoMetadata(playerVideo: PlayerVideo) {
        logger().apply {
            putMetaData("title", playerVideo.title)
            putMetaData("channel", playerVideo.channel)
            putMetaData("live", playerVideo.isLive)
            putMetaData("streamUrl", playerVideo.streamUrl)
            putMetaData("contentId", playerVideo.contentId)
            putMetaData("subtitleUrl", playerVideo.subtitleUrl)
        }
    }

    /**
     * Example: 150000 ms since startCasting records 150 seconds and 2 minutes. The device model
     * set by startCasting is then reset.
     */
    private fun stopCasting() {
        val duration = System.currentTimeMillis() - castStartTime
        logger().apply {
            putMetaData("chromecast_duration_s", duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds)
            putMetaData("chromecast_duration_min", duration.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes)
        }
        logMessage("Stop Casting")
        tracker.pianoTracker?.resetDeviceModel()
    }

    /**
     * The device name is only forwarded when the map holds it as a String.
     */
    private fun startCasting(device: Map<*, *>) {
        castStartTime = System.currentTimeMillis()
        logMessage("Start Casting")
        (device["deviceName"] as? String)?.let {
            tracker.pianoTracker?.setDeviceModel(it)
        }
    }

    /**
     * Example: 1500 ms gives 1.5.
     */
    private fun toSeconds(position: Long): Double {
        return position.toDuration(DurationUnit.MILLISECONDS).toDouble(DurationUnit.SECONDS)
    }

    // true if this controller is registered as one of the player's handlers
    private fun isOwnedBy(playerInstance: ExoMediaElement): Boolean {
        // The controller counts as owning the player if it sits in any of the three handler slots.
        if (this == playerInstance.playerEventHandler) {
            return true
        }
        if (this == playerInstance.playerContentCallbackHandler) {
            return true
        }
        if (this == playerInstance.playerContextHandler) {
            return true
        }
        return false
    }

    /**
     * The playerStarted check comes first because player is lateinit and unset until created.
     */
    fun isPlayerOwned(): Boolean {
        return playerStarted && isOwnedBy(player)
    }

    fun isCastingNow() = playerConnected && player.isCastingNow()

    fun isPlaying() = playerConnected && player.isPlaying

    /**
     * Unlike its neighbours it does not check playerConnected, so player must already have been
     * assigned.
     */
    fun isFullscreen() = player.isFullscreen

    /**
     * Ignored unless this controller owns the player. Embedded controllers that have not resumed
     * clear their content, while others stop the player unless a configuration change is in
     * progress. Afterwards the handler and activity context are cleared and the view is removed
     * from this container.
     */
    fun onStopped(configurationChanging: Boolean) {
        if (!isPlayerOwned()) return
        logger().debug("onStop() called with: configurationChanging = $configurationChanging")
        orientationListener?.disable()
        if (!playerConnected) {
            logger().verbose("onStop: called with no player")
            return
        }
        if (embedded && !resumed) {
            clearPlayer()
            requestedVideo = null
        } else if (!configurationChanging) {
            stopPlayer()
        }
        if (playerStarted) {
            player.setPlayerEventHandler(null)
            player.setActivityContext(null)
            getContainerView().removeView(player)
        }
    }

    /**
     * Reattaches the shared player to this controller and activity, reloads requestedVideo when it
     * differs from currentVideo, and applies the back-button visibility.
     */
    fun onResume(startVideo: Boolean, defaultPort: Boolean, useDivider: Boolean) {
        logger().debug("onResume() called with: startVideo = $startVideo isPlayerConnected = $playerConnected forceReload = $defaultPort")
        resumed = false
        attachNielsenAndPiano()

        // Forgetting currentVideo when not playing makes the replay below load the media again
        // instead of skipping it.
        if (defaultPort && !player.isPlaying) {
            currentVideo = null
        }

        // Swaps the previous controller's lifecycle observer for this one, so only the active
        // controller reacts to activity lifecycle events.
        lifecycleObserver?.let {
            fragment.requireActivity().lifecycle.removeObserver(it)
        }
        fragment.requireActivity().lifecycle.addObserver(lifecycleCallbacks)

        // Anything loaded for another video, or a missing requestedVideo, is cleared. Remote
        // playback survives because clearPlayer skips it.
        if (requestedVideo != null && requestedVideo?.contentId == currentVideo?.contentId) {
            logger().debug("onResume: on same fragment $fragment")
        } else {
            logger().info("onResume: calling clear because ${requestedVideo?.contentId} != ${currentVideo?.contentId}")
            clearPlayer()
        }
        lifecycleObserver = lifecycleCallbacks

        // -1 means the player view is not a child of this container yet.
        if (getContainerView().indexOfChild(player) == -1) {
            logger().info("onResume: add player to view")
            attachPlayerView()
        }

        if (fragment.activity != null) {
            player.setPlayerEventHandler(this)

            val isConfigured = player.isConfigured
            val isPlaying = player.isPlaying

            logger().info("onResume: wib=$stoppedInBackground isConfigured=$isConfigured isPlaying=$isPlaying ${requestedVideo?.title}")
            val video = requestedVideo
            if (video != null && currentVideo != video) {
                logger().info("onResume: PLAY")
                // The saved seconds become milliseconds, for example 12.5 gives 12500. It starts
                // paused when the activity was stopped in the background (non-embedded only) or
                // when startVideo is false.
                play(
                        video,
                        playbackPosition.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                        overridePaused = stoppedInBackground && !embedded || !startVideo
                )
            }
            setBackButtonVisible(useDivider)
            stoppedInBackground = false
        }
    }

    /**
     * Updates forceLayout and the player's PiP flag through setPip. The action bar is hidden in
     * PiP or fullscreen. Outside fullscreen the layout is toggled with PiP, and leaving PiP while
     * fullscreen reapplies the fullscreen layout.
     */
    fun setPipMode(isPipMode: Boolean) {
        (fragment.activity as? BaseActivity)?.apply {
            setPip(isPipMode)
            if (isPipMode || fullscreen) {
                supportActionBar?.hide()
            } else {
                supportActionBar?.show()
            }
            if (!fullscreen) {
                fullscreenLayout?.onFullscreenToggled(isPipMode)
            } else if (!isPipMode) {
                fullscreenLayout?.onFullscreenChanged(true)
            }
            updateCastPicker()
        }
    }

    /**
     * Handles the "media_control" intent actions: play, pause, rewind and forward.
     */
    fun handleMediaControlIntent(intent: Intent) {
        // Other action types, including the default -1 when the extra is absent, are ignored. The
        // seeks move currentTime back or forward by 10.
        if (intent.action == "media_control") {
            val event = intent.getIntExtra("action_type", -1)
            when (event) {
                0 -> player.play()
                1 -> player.pause()
                2 -> player.seekTo(player.currentTime - 10)
                3 -> player.seekTo(player.currentTime + 10)
            }
        }
    }

    /**
     * clearPlayer(true) also clears remote playback and resets currentVideo, so play reloads the
     * video from the saved position instead of skipping it as unchanged.
     */
    fun restartPlayback() {
        val video = requestedVideo
        if (video != null) {
            clearPlayer(true)
            play(video, playbackPosition.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        }
    }

    fun clearVideo() {
        clearPlayer()
        requestedVideo = null
    }

    /**
     * No-op without a connected player.
     */
    fun resetPlayer() {
        if (!playerConnected) return
        player.reset()
        player.refresh()
    }

    /**
     * position is in seconds. It is used by the next onResume or restartPlayback.
     */
    fun updatePlaybackPosition(position: Double) {
        playbackPosition = position
    }

    /**
     * Remembered so applyFullscreenState unlocks rather than disables the orientation listener
     * even with autorotate off.
     */
    fun requestFullscreen(requested: Boolean) {
        fullscreenRequested = requested
        player.setFullscreen(requested)
    }

    fun sendVideoAction(index: Int, videoModel: VideoModel, active: Boolean) {
        player.sendAction(ExternalEldeRioEvent.TeaserAction(index, videoModel.id, TeaserMapper.map(videoModel), active))
    }

    /**
     * The player gets the first chance to handle back. Otherwise fullscreen is left, and
     * non-embedded controllers consume the press there. Embedded ones, and non-fullscreen cases,
     * pause if the fragment is visible and return false so the host handles back.
     */
    fun onBackPressed(): Boolean {
        logger().info("onBackPressed: ")
        if (!playerConnected) {
            return false
        }
        if (player.handleBackPressed()) {
            return true
        }
        if (fullscreen) {
            requestFullscreen(false)
            fullscreen = false
            if (!embedded) {
                return true
            }
        }
        if (fragment.isVisible) {
            pausePlayer()
        }
        return false
    }

    /**
     * Returns false without a connected player, letting the host handle the key.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!playerConnected) {
            return false
        }
        return player.dispatchKeyEvent(event)
    }

    private fun logStartPlayback(playerVideo: PlayerVideo, position: Long) {
        val live = if (playerVideo.isLive) "LIVE" else "VoD"
        // Adds a cast marker to the breadcrumb when playback is remote.
        val casting = if (player.isRemotePlayback) {
            " to Chromecast"
        } else {
            ""
        }
        logMessage("Start Playback $live $casting at position ${toSeconds(position)}s '${playerVideo.title}'")
    }

    /**
     * True only when the content frame exists and uses zoom resize mode.
     */
    fun isCroppedMode() = findContentFrame()?.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM

    fun setBackButtonVisible(visible: Boolean) {
        if (!playerConnected) return
        player.setButtonVisible("BackButton", visible)
    }

    /**
     * The player is only called when disabling or when the UI was previously hidden. Example:
     * enabled=true with uiHidden=false makes no player call and just keeps uiHidden false.
     */
    fun setUiEnabled(enabled: Boolean) {
        if (!playerConnected) return
        logger().debug("enablePlayerUI: $enabled")
        if (!enabled || uiHidden) {
            player.setForceUIHidden(!enabled)
        }
        uiHidden = !enabled
    }

    fun hidePlayerView() {
        player.setVisibility(View.INVISIBLE)
    }

    /**
     * When a live stream is shown and a video is loaded, the video's duration in seconds is
     * returned instead of the player's current time.
     */
    fun playbackPositionSeconds(): Duration {
        if (player.isLiveStreamShown) {
            val video = currentVideo
            if (video != null) {
                return video.duration.toDuration(DurationUnit.SECONDS)
            }
        }
        return player.currentTime.toDuration(DurationUnit.SECONDS)
    }

}
