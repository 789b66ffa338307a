package app.live

import app.model.content.ChannelModel

data class LivestreamModel(
        val channelId: String,
        val now: LiveVideoModel,
        val next: List<*>) : ChannelModel(channelId) {
    /**
     * The label is the channel id, so channels whose programmes start at the same instant stay apart.
     */
    override fun getTrackingLabel(): String = channelId
}
