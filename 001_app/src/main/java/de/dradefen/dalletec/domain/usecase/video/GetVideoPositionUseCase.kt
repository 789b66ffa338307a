/*
 * Exposes the repository's stream of stored playback positions for one video id, without any
 * transformation.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.source.videos.VideoRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetVideoPositionUseCase @Inject constructor(
  private val repository: VideoRepository
) {
  operator fun invoke(id: String): Flowable<Long> =
    repository.observeVideoPosition(id)
}
