package player.ui

import app.ard.model.Page
import app.state.FetchError
import app.model.playlist.VideoModel

sealed interface PlayerState {
    /**
     * Error is nullable and sits beside the page, so one state holds both.
     */
    data class PlayerData(
        val page: Page,
        val eldeRioConfig: Pair<*, *>,
        val isBookmarked: Boolean,
        val error: FetchError?,
        val recommendations: List<VideoModel>,
        val showFullscreenRecommendations: Boolean,
    ) : PlayerState
}

/** Until the video has loaded. */
data object PlayerLoading : PlayerState

/** The video failed to load; a retry starts over. */
data class PlayerError(val error: FetchError) : PlayerState
