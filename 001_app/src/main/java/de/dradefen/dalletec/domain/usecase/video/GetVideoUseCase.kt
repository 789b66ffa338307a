/*
 * Builds the player page for one video by zipping its loaded page data with its stored playback
 * position, so a failure in either one fails the page. When the video names a show, loadShow
 * fetches and maps it before buildPage runs. buildPage resets positions at or past the video's end
 * and keeps only on-demand related videos.
 */
package de.dradefen.dalletec.domain.usecase.video

import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.video.VideoEntity
import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.mappers.PlayerMapper
import de.dradefen.dalletec.domain.mappers.SeriesMapper
import de.dradefen.dalletec.domain.mappers.TeaserMapper
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.teasers.TeaserType
import de.dradefen.dalletec.domain.uimodels.video.VideoDetailModel

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class GetVideoUseCase @Inject constructor(
  private val videoRepository: VideoRepository,
  private val showRepository: ShowRepository
) {

  operator fun invoke(id: String): Single<Page<VideoDetailModel>> =
    videoRepository
      .loadVideoById(id)
      .zipWith(
        videoRepository.loadVideoPosition(id),
        BiFunction<PageDataEntity<VideoEntity>, Long, Pair<PageDataEntity<VideoEntity>, Long>> { t1, t2 ->
          Pair(
            t1,
            t2
          )
        })
      .flatMap { result ->
        if (result.first.data.show.isNotEmpty()) {
          // The show lookup uses both the show title and the video's channel.
          loadShow(result.first.data.show, result.first.data.channel)
            .map { show -> buildPage(result.first, result.second, show) }
        } else {
          // A video without a show name is built straight away with no show.
          Single.just(buildPage(result.first, result.second, null))
        }
      }

  private fun loadShow(showName: String, channel: String) =
    showRepository.loadShowByTitle(showName, channel)
      .map { SeriesMapper.toSeriesModel(it) }
      .onErrorResumeNext {
        // Error code 1 falls back to an empty show instead of failing the page
        if (it is DataError && it.error == 1)
          // buildPage keeps a show only when its id is non-empty, so a fallback model without an
          // id yields a page with no show.
          Single.just(SeriesModel())
        else Single.error(it)
      }

  private fun buildPage(
    result: PageDataEntity<VideoEntity>,
    videoPosition: Long,
    show: SeriesModel?
  ): Page<VideoDetailModel> {
    val videoEntity = result.data
    val videoModel = TeaserMapper.map(result.data)

    // Restart from the beginning once the stored position reaches the end (duration is in seconds)
    val position = if (videoPosition < videoModel.duration * 1000) {
      // For example, a duration of 120 gives a limit of 120000 ms, so a stored 119500 is kept
      // while 120000 or more becomes 0.
      videoPosition
    } else 0L

    // The page type is always PLAYER, and its tracking data comes from the loaded page entity.
    return Page(
      Page.PageType.PLAYER,
      VideoDetailModel(
        videoModel,
        if (show != null && show.id.isNotEmpty()) show else null,
        PlayerMapper.toPlayerVideo(videoModel, videoEntity),
        position,
        videoEntity.relatedVideos
          .filter { it.type == TeaserType.TYPE_ONDEMAND }
          .map { TeaserMapper.toVideoModel(it) },
        videoEntity.geoBlocked,
        videoEntity.contentRatingLocked,
        videoEntity.contentRating
      ),
      result.page.tracking
    )
  }
}
