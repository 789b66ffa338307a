package playhistory

import videohistory.PlayHistoryLocalSource
import javax.inject.Inject

/**
 * Observes the locally stored play history entry of a video.
 */
class LocalVideoObserver @Inject constructor(private val localSource: PlayHistoryLocalSource) {

    /**
     * Delegates straight to the local source, with no mapping or scheduling here.
     */
    fun observeVideo(videoId: String) =
        localSource.observeVideoHistory(videoId)
}
