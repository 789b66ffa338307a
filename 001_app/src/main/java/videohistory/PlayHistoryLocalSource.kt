/*
 * Mixes RxJava singles and flowables with one coroutine flow, so callers pick the matching
 * consumer per method; the delete, clear, mark and save methods all report through a Single of
 * Boolean.
 */
package videohistory

import app.data3.Optional
import app.history.VideoHistoryEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/** The play history (resume positions) in the database (VideoHistoryRepository). */
interface PlayHistoryLocalSource {
    fun deleteVideoHistory(videoId: String): Single<Boolean>
    fun getVideoHistoryEntity(videoId: String): Single<VideoHistoryEntity>
    fun getVideoHistoryPage(page: Int, perPage: Int): Single<List<VideoHistoryEntity>>
    fun observeVideoHistory(videoId: String): Flow<Duration?>
    /**
     * Wraps the entity in Optional, so an absent entry can be emitted as a value rather than as a
     * bare entity.
     */
    fun getVideoHistoryOrEmpty(videoId: String): Single<Optional<VideoHistoryEntity>>
    fun clearAll(): Single<Boolean>
    fun markWatched(videoId: String): Single<Boolean>
    fun saveVideoHistory(videoHistoryEntity: VideoHistoryEntity): Single<Boolean>
    fun getTimestampById(videoId: String): Flowable<Optional<Long>>
}
