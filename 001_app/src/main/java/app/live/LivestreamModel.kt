package app.live

import app.model.content.ChannelModel

data class LivestreamModel(
        val channelId: String,
        val now: LiveVideoModel,
        val next: List<*>) : ChannelModel(channelId) {
    /**
     * The label is the current video's start time in epoch milliseconds, for example
     * "1700000000000". Channels starting at the same instant share it.
     */
    override fun getTrackingLabel(): String = now.startTime.time.toString()
}
