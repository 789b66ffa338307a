/*
 * Keeps one player session (the ExoMediaElement with its handlers, optional cast router and
 * lifecycle observer) alive across view lifecycle owners and hands the same player view to
 * whichever owner attaches. The first attachPlayer call builds the session. Later calls from a
 * different owner move the session to that owner and clear the player config unless it is casting.
 * Player callbacks become PlayerEvent values passed to eventHandler.emit. The session is released
 * when the owner's lifecycle is destroyed, unless casting is supported and active.
 */
package player.bridge

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import cast.CastRouterImpl
import com.google.android.gms.cast.framework.CastContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.briritra.elderio.lib.EldeRioContentHandler
import de.briritra.elderio.lib.EldeRioEvent
import de.briritra.elderio.lib.EldeRioEventHandler
import de.briritra.elderio.lib.EldeRioEventHandler2
import de.briritra.elderio.lib.EldeRioEventType
import de.briritra.elderio.lib.AssetResolvers
import de.briritra.elderio.lib.PlaybackListener
import foreground.ActiveActivityProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import player.EldeRioHolder
import player.ViewLifecycleOwner
import player.PlayerEvent
import app.player2.ExoMediaElement
import app.sheet.player.DisplayListSheetPresenter

class PlayerHost(
	private val activeActivityProvider: ActiveActivityProvider,
	private val eventHandler: PlayerEventHandler,
	private val applicationContext: Context,
	private val ioDispatcher: CoroutineDispatcher
) : PlayerProvider {
	private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
	/**
	 * Updated from activeActivities on ioDispatcher. getBottomSheet reads it each time it is
	 * called, but the player gets it only once, when the session is built.
	 */
	private var currentActivity: Activity? = null
	private var session: EldeRioHolder? = null
	/**
	 * Read only when a session is built, so changing it later does not affect an existing session.
	 */
	private var fullscreenDisabled = false

	init {
		scope.launch { activeActivityProvider.activeActivities().collectLatest { currentActivity = it } }
	}

	override fun attachPlayer(viewLifecycleOwner: LifecycleOwner): ExoMediaElement {
		val currentSession = session
		if (currentSession != null) {
			// ViewLifecycleOwner wrappers are compared, so the same owner attaching again keeps
			// the session unchanged.
			if (currentSession.viewLifecycleOwner != ViewLifecycleOwner(viewLifecycleOwner)) {
				if (!currentSession.exoEldeRio.isCasting()) currentSession.exoEldeRio.setConfig(null, null)
				// The observer is removed from the old owner's lifecycle so that owner's later
				// ON_DESTROY cannot release the session.
				currentSession.viewLifecycleOwner.value.lifecycle.removeObserver(currentSession.lifecycleEventObserver)
				session = currentSession.replaceViewLifecycleOwner(ViewLifecycleOwner(viewLifecycleOwner))
			}
		} else {
			val libHandler = createContextHandler()
			val contentCallback = createContentCallback()
			val exoEldeRio = ExoMediaElement(applicationContext)

			exoEldeRio.activityContext = currentActivity
			exoEldeRio.allowFullscreen = !fullscreenDisabled
			exoEldeRio.playerContentCallbackHandler = contentCallback
			exoEldeRio.playerContextHandler = libHandler
			val castPlaybackListener = createEventHandler(onDeviceName = ::emitDeviceName, onStop = ::emitCastStop)
			exoEldeRio.playerEventHandler = castPlaybackListener

			// Sets a load control on the shared AssetResolvers instance each time a new session is
			// built.
			AssetResolvers.Instance.loadControl = NetworkAwareLoadControl(applicationContext)

			// A cast router needs a shared CastContext and fullscreen allowed. The same flag later
			// decides whether ON_DESTROY may keep a casting session.
			val supportFramework = CastContext.getSharedInstance() != null && !fullscreenDisabled
			val castRouter = if (supportFramework) CastRouterImpl(exoEldeRio, viewLifecycleOwner.lifecycleScope, applicationContext) else null
			val lifecycleObserver = createLifecycleObserver(exoEldeRio, supportFramework)
			viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

			session = EldeRioHolder(
				exoEldeRio,
				libHandler,
				contentCallback,
				castPlaybackListener,
				castRouter,
				lifecycleObserver,
				ViewLifecycleOwner(viewLifecycleOwner)
			)
		}

		// Both branches above leave session set, so this cannot fail here.
		val exoEldeRio = requireNotNull(session?.exoEldeRio)

		val ownerOnView = exoEldeRio.findViewTreeLifecycleOwner()?.let { ViewLifecycleOwner(it) }
		// The view is still in another owner's view tree. It is taken out of its parent so the
		// caller can add it to its own layout.
		if (ownerOnView != null && ownerOnView != ViewLifecycleOwner(viewLifecycleOwner)) {
			// Detach the player from the view of another lifecycle owner
			(exoEldeRio.parent as ViewGroup).removeView(exoEldeRio)

			if (!exoEldeRio.isCasting()) exoEldeRio.setConfig(null, null)
		}

		return exoEldeRio
	}

	private fun createContextHandler(): EldeRioEventHandler = object : EldeRioEventHandler {
		override fun getPlaybackListener() = PlaybackListener { reason, isContentAvailable ->
			eventHandler.emit(PlayerEvent.ShowRecommendations(reason, isContentAvailable))
		}

		// Returns a presenter with a null manager when no active activity is a FragmentActivity.
		override fun getBottomSheet() = DisplayListSheetPresenter((currentActivity as? FragmentActivity)?.supportFragmentManager)
		override fun onFullscreenChange(fullscreen: Boolean) {
			eventHandler.emit(PlayerEvent.FullscreenChange(fullscreen))
		}
	}

	private fun createContentCallback() = object : EldeRioContentHandler {
		override fun onRecommendationSelected(index: Int, id: String, autoplay: Boolean, recommendationPayload: String) {
			eventHandler.emit(PlayerEvent.RecommendationSelected(index, id, autoplay, recommendationPayload))
		}
	}

	private fun createEventHandler(onDeviceName: (String?) -> Unit, onStop: () -> Unit): EldeRioEventHandler2 =
		CastPlaybackListener(onDeviceName, onStop)

	private fun createLifecycleObserver(exoEldeRio: ExoMediaElement, supportFramework: Boolean): LifecycleObserver =
		LifecycleEventObserver { _, event ->
			when (event) {
				Lifecycle.Event.ON_CREATE,
				Lifecycle.Event.ON_RESUME,
				Lifecycle.Event.ON_ANY -> {}
				Lifecycle.Event.ON_START -> exoEldeRio.start()
				// Pauses only a local player that is playing. Remote playback keeps going in the
				// background.
				Lifecycle.Event.ON_PAUSE -> if (!exoEldeRio.isCasting()) exoEldeRio.run {
					if (isPlaying()) pause()
				}
				Lifecycle.Event.ON_STOP -> if (!exoEldeRio.isCasting()) exoEldeRio.suspendPlayback()
				// With cast support, a casting session outlives the destroyed owner and stays for
				// the next attachPlayer. Otherwise the holder is released and cleared, so the next
				// attach builds a new session.
				Lifecycle.Event.ON_DESTROY -> if (!supportFramework || !exoEldeRio.isCasting()) releaseSession()
			}
		}

	private fun releaseSession() {
		session?.release()
		session = null
	}

	/**
	 * A remote device without a name raises no CastStarted event.
	 */
	private fun emitDeviceName(deviceName: String?) {
		if (deviceName != null) eventHandler.emit(PlayerEvent.CastStarted(deviceName))
	}

	private fun emitCastStop() {
		eventHandler.emit(PlayerEvent.CastEnded)
	}

	private class CastPlaybackListener(
		private val onDeviceName: (String?) -> Unit,
		private val onStop: () -> Unit
	) : EldeRioEventHandler2 {
		/**
		 * The Moshi adapter is built on first use, so it costs nothing until a remote playback
		 * event arrives.
		 */
		private val mapAdapterLazy = lazy { createMapAdapter() }
		private val mapAdapter: JsonAdapter<Map<String, Any>> get() = mapAdapterLazy.value

		override fun onEvent(event: EldeRioEvent) {
			when (event.type) {
				// Only remote-playback extension events are handled. For example, a payload of
				// {"isRemote":true,"device":{"deviceName":"X"}} reports "X". {"isRemote":false}, a
				// missing device or a null payload all emit CastEnded.
				EldeRioEventType.EXTENSION_EVENT -> if (event.typeString == "Player.REMOTE_PLAYBACK_CHANGED") {
					// The device is only reported while playback is remote
					val device = event.payload
						?.let { mapAdapter.fromJson(it) }
						?.takeIf { it["isRemote"] == true }
						?.get("device") as? Map<*, *>
					if (device != null) {
						onDeviceName(device["deviceName"] as? String)
					} else {
						onStop()
					}
				}
				else -> Unit
			}
		}

		/**
		 * Builds a plain Moshi adapter that reads a JSON object into a String-keyed map, so
		 * isRemote compares as a Boolean and device comes back as a nested map.
		 */
		private fun createMapAdapter(): JsonAdapter<Map<String, Any>> =
			Moshi.Builder()
				.build()
				.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java))
	}
}
