/*
 * Adds a video to the playlist after making sure a teaser record exists for it. A successful
 * teaser load counts as present; otherwise the video is first saved as a teaser.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.mappers.VideoMapper
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

import io.reactivex.Single

import javax.inject.Inject

class AddPlaylistVideoUseCase @Inject constructor(
  private val videoRepository: VideoRepository
) {

  operator fun invoke(video: VideoModel): Single<Boolean> =
    videoRepository.loadTeaser(video.id)
      .map { true }
      .onErrorResumeNext {
        // Any loadTeaser error leads here, not only a missing record, and a false save result
        // skips the playlist add and emits false.
        videoRepository.saveVideo(VideoMapper.toTeaserEntity(video))
      }.flatMap { hasTeaser ->
        if (hasTeaser) {
          videoRepository.addToPlaylist(video.id)
        } else {
          Single.just(false)
        }
      }
}
