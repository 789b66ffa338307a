package app.live2

/** One live channel's programmes from the now-and-next service: the running one first, then those that follow. */
data class LiveChannelVideos(
    val videos: List<LiveVideoEntity>,
)
