package player.bridge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import player.PlayerEvent

/**
 * Takes the player's events and hands them on as one stream. Its callers name the members in two
 * ways; both are declared here and each defaults to its twin, so an implementation writes one.
 */
interface PlayerEventHandler {
    val events: Flow<PlayerEvent> get() = eventFlow()

    val state: StateFlow<Boolean> get() = playingState()

    fun emit(event: PlayerEvent): Unit = onEvent(event)

    fun eventFlow(): Flow<PlayerEvent> = events

    fun playingState(): StateFlow<Boolean> = state

    fun onEvent(event: PlayerEvent): Unit = emit(event)

    fun events(): Flow<PlayerEvent> = events

    operator fun invoke(event: PlayerEvent) = emit(event)

    companion object Factory
}
