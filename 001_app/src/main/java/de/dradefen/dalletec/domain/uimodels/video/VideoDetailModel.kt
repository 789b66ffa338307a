/*
 * Bundles a video with its optional series, player video, playback position and related items;
 * when omitted, both flags default to false and the rating to "NONE".
 */
package de.dradefen.dalletec.domain.uimodels.video

import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

data class VideoDetailModel(
    val videoModel: VideoModel,
    val seriesModel: SeriesModel?,
    val playerVideo: PlayerVideo,
    val playerPosition: Long,
    val relatedVideos: List<DelegateModel>,
    val geoBlocked: Boolean = false,
    val contentLocked: Boolean = false,
    val contentRating: String = "NONE"
) : DelegateModel {
    /**
     * Taken from the wrapped video, so details built for the same video share one id.
     */
    override val delegateId: String get() {
        return videoModel.id
    }
}
