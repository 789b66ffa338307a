/*
 * Holds one titled row of videos for the recommendations sheet, plus the callback that receives a
 * tapped video's index and model.
 */
package app.lint

import app.model.playlist.VideoModel

data class RecommendationRowPayload(
    val rowTitle: String,
    val videos: List<VideoModel>,
    val onVideoClick: (index: Int, item: VideoModel) -> Unit,
) {
    override fun toString(): String =
        "ComposeRecommendationsBottomSheetRowPayload(rowTitle=$rowTitle, videos=$videos, onVideoClick=$onVideoClick)"
}
