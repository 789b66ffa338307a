package app.video.data

/** How many videos RoomVideoLocalSource keeps before it evicts the oldest one that is not downloaded. */
class VideoCacheConfig(private val maxVideos: Int) {
    fun maxCachedVideos(): Int = maxVideos
}
