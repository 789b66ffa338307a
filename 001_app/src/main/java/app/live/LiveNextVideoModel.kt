/*
 * Describes the next programme on a channel, with its time window and image, and uses its video id
 * as the tracking label.
 */
package app.live

import app.model.content.TeaserTrackingBase
import java.util.Date

data class LiveNextVideoModel(
        private val videoId: String,
        private val channelId: String,
        private val channelName: String,
        val title: String,
        val startTime: Date,
        val endTime: Date,
        val imageUrl: String,
        private val imageCredits: String
) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = videoId
}
