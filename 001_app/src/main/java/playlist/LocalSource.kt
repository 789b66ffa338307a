/*
 * Lets callers check, page through, add, remove and clear entries of a stored list of videos;
 * answers come as RxJava Single and Flowable streams, plus one coroutine Flow in observeVideo.
 */
package playlist

import app.history.VideoPlaylistEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

/** The watch list in the database (VideoPlaylistRepository). */
interface LocalSource {
    fun observeExists(id: String): Flowable<Boolean>
    fun checkVideoExists(videoId: String): Single<Boolean>
    fun getPage(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>>
    fun addVideo(videoPlaylistEntity: VideoPlaylistEntity): Single<Boolean>
    fun removeVideo(videoId: String): Single<Boolean>
    fun clearPlaylist(): Single<Boolean>
    fun observeVideo(id: String): Flow<Boolean>
}
