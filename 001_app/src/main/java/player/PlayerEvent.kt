/*
 * Defines the closed set of player events: fullscreen toggles, cast start and end, requests to
 * show recommendations with an end reason, and a chosen recommendation with its payload.
 */
package player

import de.briritra.elderio.lib.PlaybackEndReason

sealed interface PlayerEvent {
    data class FullscreenChange(val fullscreen: Boolean) : PlayerEvent

    data object CastEnded : PlayerEvent
    data class CastStarted(val deviceName: String) : PlayerEvent

    data class ShowRecommendations(
        val reason: PlaybackEndReason,
        val useTimer: Boolean,
    ) : PlayerEvent

    data class RecommendationSelected(
        val index: Int,
        val id: String,
        val byTimer: Boolean,
        val recommendationPayload: String
    ) : PlayerEvent
}
