package app.video.repository

import app.data3.SubscriptionSubjects
import na.x_2
import playlist.LocalSource

class VideoViewTracker(
    private val localSource: LocalSource,
    private val applicationEventEmitter: SubscriptionSubjects,
) {
    fun markVideoAsViewed(videoId: String): x_2<Boolean> {
        return localSource
            .markViewed(videoId)
            .h { success ->
                if (success) {
                    applicationEventEmitter.sendVideoId(videoId)
                }
            }
    }
}
