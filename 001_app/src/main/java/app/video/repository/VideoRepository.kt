package app.video.repository

import app.data3.SubscriptionSubjects
import app.history.VideoPlaylistEntity
import app.model.playlist.VideoModel
import app.video.data.VideoLocalSource
import app.widget.mapper.VideoMapper
import na.x_2
import playlist.LocalSource

class VideoRepository(
    private val videoLocalSource: VideoLocalSource,
    private val localSource: LocalSource,
    private val applicationEventEmitter: SubscriptionSubjects,
) {

    /**
     * The entity is built from the video itself, and the playlist entry then takes its id from the
     * teaser's idValue.
     */
    fun saveVideoTeaser(video: VideoModel): x_2<Boolean> {

        return videoLocalSource.getTeaser(video.id)
            .p { throwable ->
                val teaserEntity = VideoMapper().toVideoEntity(video)
                // The lambda returns the mapped entity, so the next step receives the teaser just
                // saved.
                videoLocalSource.saveTeaser(teaserEntity).n { teaserEntity }
            }
            .k { teaser ->
                val playlistEntry = VideoPlaylistEntity(teaser.idValue, System.currentTimeMillis())
                localSource.insert(playlistEntry)
            }.h { success ->
                if (success) {
                    applicationEventEmitter.sendVideo(video)
                }
            }
    }
}
