/*
 * Loads one page of playlist teasers and converts each one to a VideoModel. The models keep the
 * repository's order in a new ArrayList emitted by the returned Single.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.mappers.TeaserMapper
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

import io.reactivex.Single

import javax.inject.Inject

class GetPlaylistVideosUseCase @Inject constructor(
  private val videoRepository: VideoRepository
) {

  operator fun invoke(params: Params): Single<ArrayList<VideoModel>> =
    videoRepository.getPlaylist(params.offset, params.limit)
      .map { teasers ->
        arrayListOf<VideoModel>()
          .apply {
            teasers.forEach { teaser ->
              add(TeaserMapper.toVideoModel(teaser))
            }
          }
      }

  /**
   * The defaults request the first 100 entries, and both values go to the repository unchanged.
   */
  data class Params(val offset: Int = 0, val limit: Int = 100)
}
