/*
 * Reports whether the video with the given id is in the playlist, returning the repository's
 * Single unchanged.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.source.videos.VideoRepository

import io.reactivex.Single

import javax.inject.Inject

class CheckVideoPlaylistUseCase @Inject constructor(
  private val videoRepository: VideoRepository
) {
  operator fun invoke(videoId: String): Single<Boolean> = videoRepository.isVideoInPlaylist(videoId)
}
