/*
 * Marks a video as viewed by removing it from the local playlist, and emits its id through
 * SubscriptionSubjects only when removeVideo reports success.
 */
package app.video.repository

import app.data3.SubscriptionSubjects
import io.reactivex.rxjava3.core.Single
import playlist.LocalSource
import javax.inject.Inject

class VideoViewTracker @Inject constructor(
    private val localSource: LocalSource,
    private val applicationEventEmitter: SubscriptionSubjects,
) {
    fun markVideoAsViewed(videoId: String): Single<Boolean> {
        return localSource
            .removeVideo(videoId)
            .doOnSuccess { success ->
                if (success) {
                    applicationEventEmitter.sendVideoId(videoId)
                }
            }
    }
}
