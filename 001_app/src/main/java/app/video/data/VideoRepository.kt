/*
 * Serves a video from the local cache and falls back to the remote source when the cache fails. A
 * remote result is saved before it is emitted. With a start position, a cached hit also starts a
 * background remote refresh.
 */
package app.video.data

import app.nav.PageDataEntity
import io.reactivex.rxjava3.core.Single

class VideoRepository(
    private val localSource: VideoLocalSource,
    private val remoteSource: VideoRemoteSource
) {
    fun getVideoWithFallback(id: String, hasStartPosition: Boolean, clientId: String): Single<PageDataEntity<*>> {
        return if (hasStartPosition) {
            // serve the stored video and refresh it from the remote source in the background
            localSource.fetchVideo(id).doOnSuccess {
                // The refresh result is ignored and its errors are turned into true, so it never
                // affects the cached video already emitted.
                remoteSource.getVideo(id, clientId).flatMap { localSource.saveVideo(it) }
                    .onErrorReturn { true }.subscribe()}.onErrorResumeWith(
                    remoteSource.getVideo(id, clientId).flatMap { video -> localSource.saveVideo(video).map { video } }
                )
        } else {
            localSource.fetchVideo(id).onErrorResumeWith(
                remoteSource.getVideo(id, clientId).flatMap { video -> localSource.saveVideo(video).map { video } }
            )
        }
    }
}
