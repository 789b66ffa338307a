/*
 * Removes one video from the playlist by its id by handing the call straight to VideoRepository
 * and passing on its Boolean result.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.source.videos.VideoRepository
import io.reactivex.Single
import javax.inject.Inject

class RemovePlaylistVideoUseCase @Inject constructor(private val videoRepository: VideoRepository) {
    fun invoke(videoId: String): Single<Boolean> = videoRepository.removeFromPlaylist(videoId)
}
