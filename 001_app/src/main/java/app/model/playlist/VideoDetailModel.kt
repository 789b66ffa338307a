/*
 * Bundles one video with its optional series, its player data, a mutable playback position in
 * milliseconds, related and recommended video lists, and rating and lock flags. Its tracking label
 * is the video id, and equals, hashCode and toString are written by hand over all ten constructor
 * values.
 */
package app.model.playlist

import app.model.content.TeaserTrackingBase
import app.series.SeriesModel

class VideoDetailModel(
    val videoModel: VideoModel,
    val seriesModel: SeriesModel?,
    val playerVideo: PlayerVideo,
    var playerPositionInMs: Long,
    val relatedVideos: List<VideoModel>,
    val recommendedVideos: List<VideoModel>,
    val contentLocked: Boolean,
    val contentRating: String,
    val isChildContent: Boolean?,
    val isFamilyFriendly: Boolean?,
) : TeaserTrackingBase() {


    override fun getTrackingLabel() = videoModel.id

    override fun toString(): String {
        return "VideoDetailModel(videoModel=$videoModel, seriesModel=$seriesModel, playerVideo=$playerVideo, playerPositionInMs=$playerPositionInMs, relatedVideos=$relatedVideos, recommendedVideos=$recommendedVideos, contentLocked=$contentLocked, contentRating=$contentRating, isChildContent=$isChildContent, isFamilyFriendly=$isFamilyFriendly)"
    }


    /**
     * Two instances are equal only when all ten values match, with lists compared element by
     * element in order, so two models that differ only in playback position are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoDetailModel) return false

        if (videoModel != other.videoModel) return false
        if (seriesModel != other.seriesModel) return false
        if (playerVideo != other.playerVideo) return false
        if (playerPositionInMs != other.playerPositionInMs) return false
        if (relatedVideos != other.relatedVideos) return false
        if (recommendedVideos != other.recommendedVideos) return false
        if (contentLocked != other.contentLocked) return false
        if (contentRating != other.contentRating) return false
        if (isChildContent != other.isChildContent) return false
        if (isFamilyFriendly != other.isFamilyFriendly) return false

        return true
    }

    /**
     * Combines the same ten values in the same order as equals, with a null series or flag
     * counting as 0; a field added to one of these methods must be added to the other.
     */
    override fun hashCode(): Int {
        var result = videoModel.hashCode()
        result = 31 * result + (seriesModel?.hashCode() ?: 0)
        result = 31 * result + playerVideo.hashCode()
        result = 31 * result + playerPositionInMs.hashCode()
        result = 31 * result + relatedVideos.hashCode()
        result = 31 * result + recommendedVideos.hashCode()
        result = 31 * result + contentLocked.hashCode()
        result = 31 * result + contentRating.hashCode()
        result = 31 * result + (isChildContent?.hashCode() ?: 0)
        result = 31 * result + (isFamilyFriendly?.hashCode() ?: 0)
        return result
    }


}
