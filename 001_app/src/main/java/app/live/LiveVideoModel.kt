/*
 * Describes the programme now airing on a channel, with its titles, time window, image credits and
 * description, and uses its video id as the tracking label.
 */
package app.live

import app.model.content.TeaserTrackingBase
import java.util.Date

data class LiveVideoModel(
        val videoId: String,
        val channelId: String,
        private val channelName: String,
        val title: String,
        val subtitle: String,
        val startTime: Date,
        val endTime: Date,
        val imageUrl: String,
        val imageCredits: String,
        val description: String) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = videoId
}
