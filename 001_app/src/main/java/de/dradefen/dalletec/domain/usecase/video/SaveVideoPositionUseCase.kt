/*
 * Stores a playback position for a video, but first makes sure a teaser entry exists for it. A
 * position of zero counts as nothing to save.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.mappers.VideoMapper
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import io.reactivex.Single
import javax.inject.Inject

class SaveVideoPositionUseCase @Inject constructor(private val repository: VideoRepository) {

    /**
     * Example: position 0 emits false and never touches the repository. Position 1200 for a video
     * whose loadTeaser fails saves the mapped teaser, and the position is written only if that
     * save emits true. Errors from saveVideo or saveVideoPosition are not caught here.
     */
    fun invoke(video: VideoModel, position: Long): Single<Boolean> = when (position) {
        0L -> Single.just(false)
        else -> {
            // A missing teaser is stored first, so the position can be attached to it
            repository.loadTeaser(video.id)
                    .map { true }
                    .onErrorResumeNext { repository.saveVideo(VideoMapper.toTeaserEntity(video)) }
                    .flatMap { hasTeaser ->
                        when (hasTeaser) {
                            true -> repository.saveVideoPosition(video.id, position)
                            false -> Single.just(false)
                        }
                    }
        }
    }

}
