/*
 * Marks a video as watched in local storage and, only when the save reports success, emits the
 * video id through the application event subjects.
 */
package playhistory

import app.data3.SubscriptionSubjects
import videohistory.PlayHistoryLocalSource

class WatchedMarker(
    private val localSource: PlayHistoryLocalSource,
    private val applicationEventEmitter: SubscriptionSubjects
) {
    /**
     * Marks video watched and announces it when that succeeded.
     */
    fun markWatched(videoId: String) =
        localSource.markWatched(videoId).doOnSuccess { wasSuccessful ->
            if (wasSuccessful) applicationEventEmitter.sendAssetId(videoId)
        }
}
