/*
 * Defines the player screen's actions as a sealed set, so a when over them is exhaustive; most are
 * parameterless singletons, while the recommendation clicks carry the list index and video, and
 * the player variant also carries an autoPlay flag.
 */
package player.ui

import app.model.playlist.VideoModel

sealed interface PlayerAction {
    data object SaveVideoPosition : PlayerAction
    data object OnBackArrowClicked : PlayerAction
    data object OnRetryClick : PlayerAction
    data object OnBookmarkClick : PlayerAction
    data object OnRemoveBookmarkClick : PlayerAction

    data object OnShowPlayerRecommendations : PlayerAction
    data object OnClosePlayerRecommendations : PlayerAction
    data object OnSearchClick : PlayerAction

    data class OnPlayerRecommendationClick(
        val index: Int,
        val video: VideoModel,
        val autoPlay: Boolean,
    ) : PlayerAction

    data class OnRecommendationClick(
        val index: Int,
        val video: VideoModel,
    ) : PlayerAction

    /**
     * Identifies the selected recommendation only by its id string.
     */
    data class OnPlayerRecommendationSelected(val id: String) : PlayerAction
}
