/*
 * Bundles a live stream's player video, regional channels, current show and following videos, with
 * tracking keyed to the player video's content id.
 */
package app.live

import app.model.content.TeaserTrackingBase
import app.model.playlist.PlayerVideo

data class LiveDetailModel(
    val playerVideo: PlayerVideo,
    val regionalChannels: List<LiveChannel>,
    val nowPlaying: LiveVideoModel?,
    val nextVideos: List<LiveNextVideoModel>,
    val isChildContent: Boolean? = false,
    private val isFamilyFriendly: Boolean? = false
) : TeaserTrackingBase() {

    override fun getTrackingLabel(): String = playerVideo.contentId
}
