/*
 * Adds a video to the local playlist and stores its teaser first if reading it fails. The video is
 * then emitted through SubscriptionSubjects once the playlist add reports success.
 */
package app.video.repository

import app.data3.SubscriptionSubjects
import app.history.VideoPlaylistEntity
import app.model.playlist.VideoModel
import app.video.data.VideoLocalSource
import app.widget.mapper.VideoMapper
import io.reactivex.rxjava3.core.Single
import playlist.LocalSource
import javax.inject.Inject

class VideoRepository @Inject constructor(
    private val videoLocalSource: VideoLocalSource,
    private val localSource: LocalSource,
    private val applicationEventEmitter: SubscriptionSubjects,
) {

    /**
     * The entity is built from the video itself, and the playlist entry then takes its id from the
     * teaser's id.
     */
    fun saveVideoTeaser(video: VideoModel): Single<Boolean> {

        // Any error from observeTeasers leads to a new entity being built and saved, not only a
        // missing teaser.
        return videoLocalSource.observeTeasers(video.id)
            .onErrorResumeNext { throwable ->
                val teaserEntity = VideoMapper().toVideoEntity(video)
                videoLocalSource.saveTeaser(teaserEntity).map { teaserEntity }
            }
            .flatMap { teaser ->
                val playlistEntry = VideoPlaylistEntity(teaser.id, System.currentTimeMillis())
                // The entry's second field is the current time in milliseconds.
                localSource.addVideo(playlistEntry)
            }.doOnSuccess { success ->
                if (success) {
                    // When addVideo returns false, nothing is emitted.
                    applicationEventEmitter.sendVideo(video)
                }
            }
    }
}
