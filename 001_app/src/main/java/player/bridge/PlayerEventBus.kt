package player.bridge

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import player.PlayerEvent

/**
 * Publishes player events on one shared stream and derives the fullscreen state from them.
 */
internal class PlayerEventBus(private val ioDispatcher: CoroutineDispatcher) : PlayerEventHandler {
	private val scope = CoroutineScope(SupervisorJob() + ioDispatcher.limitedParallelism(1))

	/**
	 * This has no buffer and no replay. Events sent when nothing collects are dropped, but the
	 * eager shareIn below always collects.
	 */
	private val eventFlow = MutableSharedFlow<PlayerEvent>()
	private val sharedEvents: Flow<PlayerEvent> = eventFlow
		.buffer()
		.shareIn(scope, SharingStarted.Eagerly, replay = 0)

	override val events: Flow<PlayerEvent> get() = sharedEvents

	// Keeps the last reported fullscreen state; other events leave it unchanged
	override val state: StateFlow<Boolean> = events
		.scan(false) { previousFullscreenState, state ->
			when ((state as? PlayerEvent.FullscreenChange)?.fullscreen) {
				true -> true
				false -> false
				null -> previousFullscreenState
			}
		}
		.stateIn(scope, SharingStarted.Eagerly, initialValue = false)

	override fun emit(event: PlayerEvent) {
		// Returns at once. Delivery runs in its own coroutine on ioDispatcher, one at a time in call
		// order, so the caller never suspends.
		scope.launch { eventFlow.emit(event) }
	}
}
