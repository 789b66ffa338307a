/*
 * Reports whether a video can be resumed. It emits true when any play history entry exists for the
 * video, whatever its position or completed flag. It reads on the io scheduler and emits a single
 * value as an Observable.
 */
package playhistory

import app.data3.Optional
import app.history.VideoHistoryEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import videohistory.PlayHistoryLocalSource

class ResumableVideoQuery(private val localSource: PlayHistoryLocalSource) {

    private object ResumableMapper {
        fun toBoolean(optional: Optional<VideoHistoryEntity>) = optional.isPresent
    }

    fun observeResumableVideo(videoId: String): Observable<Boolean> {
        return localSource.getVideoHistoryOrEmpty(videoId)
            .map(ResumableMapper::toBoolean)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }
}
