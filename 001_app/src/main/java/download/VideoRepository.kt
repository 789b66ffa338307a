/*
 * Builds a player page for one video from its video entity, its stored playback position and, when
 * the video names a show, that show's series. The entity comes from the local cache or the remote
 * source. getVideo runs the video and progress lookups together, then adds the series and passes
 * everything to buildVideo, which maps the entity into the page model. The cache is refreshed from
 * remote when an entry lacks mcJson or cannot be read. Entries with a locked content rating are
 * refetched from remote but not saved.
 */
package download

import app.ard.model.Page
import app.data.series.ShowRepository
import app.api.widget.WidgetMapper
import app.auth2.AuthProvider
import app.history.VideoEntity
import app.model.playlist.VideoDetailModel
import app.nav.PageDataEntity
import app.series.SeriesModel
import app.video.data.VideoLocalSource
import app.video.data.VideoRemoteSource
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import app.widget.mapper.PageMapper
import app.widget.mapper.VideoMapper
import app.widget.mapper.VideoMappers
import app.widget.mapper.WidgetMappers
import app.model.playlist.VideoModel
import io.reactivex.rxjava3.core.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import videohistory.PlayHistoryLocalSource
import javax.inject.Inject

class VideoRepository @Inject constructor(
    private val videoLocalSource: VideoLocalSource,
    private val videoRemoteSource: VideoRemoteSource,
    private val showRepository: ShowRepository,
    private val progressLocalSource: PlayHistoryLocalSource,
    private val authProvider: AuthProvider,
) {

    /**
     * zip waits for both lookups. checkCompleted affects only the progress lookup, and isPlayer
     * affects only which remote endpoint is called.
     */
    fun getVideo(id: String, isPlayer: Boolean = false, checkCompleted: Boolean = false): Single<Page> {
        return Single.zip(
            fetchVideo(id, isPlayer),
            fetchLocalProgress(id, checkCompleted)
        ) { result, l ->
            result to l
        }.flatMap { (entity, localProgress) ->

            val result = entity.rawData as VideoEntity
            // True when showId is null or blank (for null, the check is null != false), so no
            // series request is made.
            if (result.showId?.isNullOrBlank() != false) {
                Single.just(buildVideo(entity, localProgress, null))
            } else {
                // A failed series load is not fatal: onErrorReturn builds the page again with no
                // series.
                fetchSeries(result.showId).map { series ->
                    buildVideo(entity, localProgress, series)
                }.onErrorReturn { buildVideo(entity, localProgress, null) }
            }
        }
    }

    private fun fetchSeries(id: String): Single<SeriesModel> =
        showRepository.loadSeries(id).map { PageMapper.factory.toSeries(it, it.name) }

    /**
     * Reads the cache first. A cached entry without mcJson is replaced by a remote copy, which is
     * saved and then returned.
     */
    private fun fetchVideo(id: String, isPlayer: Boolean) = videoLocalSource.fetchVideo(id).flatMap { result ->
        val video = result.rawData as VideoEntity
        if (video.contentRatingLocked) {
            // Locked entries are refetched from remote, else the cached entry is used as is.
            fetchRemoteVideoSource(id, isPlayer).onErrorReturnItem(result)
        } else if (video.mcJson == null) {
                fetchRemoteVideoSource(id, isPlayer).flatMap { video ->
                videoLocalSource.saveVideo(video).map {
                    video
                }
            }
        } else Single.just(result)
    }.onErrorResumeWith(fetchRemoteVideoSource(id, isPlayer).flatMap { video ->
        videoLocalSource.saveVideo(video).map {
            video
        }
    })

    private fun fetchRemoteVideoSource(id: String, isPlayer: Boolean): Single<PageDataEntity<*>> {
        // The user is attached only for player requests; with no signed-in user, the plain
        // endpoint is used.
        val auth = if (isPlayer) authProvider.userId else null
        return if (auth != null) videoRemoteSource.getVideoForUser(auth, id, "ard") else videoRemoteSource.getVideo(id, "ard")
    }

    /**
     * Yields the stored last position. It yields 0 when there is no history, or when the entry is
     * completed and isVideoPlayer is true, so finished videos start again from the beginning in
     * the player.
     */
    private fun fetchLocalProgress(id: String, isVideoPlayer: Boolean) = progressLocalSource.getVideoHistoryOrEmpty(id).map {
        it.orNull()?.takeUnless { it.completed && isVideoPlayer }?.lastPosition ?: 0L
    }

    private fun buildVideo(entity: PageDataEntity<*>, progress: Long, series: SeriesModel?): Page {
        val item = entity.rawData as VideoEntity
        val video = VideoMapper().toVideo(item)
        val duration = video.duration.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        // Progress must be below the duration in milliseconds: for a 90 s video (90000 ms), a
        // stored 95000 resets to 0, while 30000 is kept.
        val calculatedProgress = if (progress < duration) progress else 0L
        val widgetVideo = VideoMappers.toVideo(item)
        // A series with an empty id counts as no series.
        val retrievedSeries = series?.takeIf { it.id.length > 0 }
        val watchNext = mutableListOf<VideoModel>()
        val relatedGenres = mutableListOf<VideoModel>()
        // Each related teaser has its tracking map replaced by the result of merging its own
        // params with the video's. Only ONDEMAND teasers are mapped into the watch-next list.
        item.relatedItems.forEach { teaser ->
            teaser.trackingPiano = WidgetMapper.mergeWidgetParams((teaser.trackingPiano as Map<String, Any?>?)?.toMutableMap(), item.trackingPiano?.toMutableMap<String, Any?>())
            if (teaser.type == TeaserType.ONDEMAND) {
                watchNext.add(WidgetMappers.mapOnDemand(teaser, ""))
            }
        }

        // Genres follow the same rule and fill relatedGenres.
        item.genres.forEach { genre ->
            genre.trackingPiano = WidgetMapper.mergeWidgetParams((genre.trackingPiano as Map<String, Any?>?)?.toMutableMap(), item.trackingPiano?.toMutableMap<String, Any?>())
            if (genre.type == TeaserType.ONDEMAND) {
                relatedGenres.add(WidgetMappers.mapOnDemand(genre, ""))
            }
        }


        // Page-level tracking comes from the page entity. The content flags come from the video
        // entity and are set on both the detail model and the page.
        return Page(
            Page.PageType.PLAYER,
            VideoDetailModel(
                video,
                retrievedSeries,
                widgetVideo,
                calculatedProgress,
                watchNext,
                relatedGenres,
                contentLocked = item.contentRatingLocked,
                contentRating = item.contentRating,
                isChildContent = item.isChildContent,
                isFamilyFriendly = item.isFamilyFriendly,
            ),
            "",
            "",
            null,
            tracking = entity.pageEntity.tracking,
            trackingPiano = entity.pageEntity.trackingPiano,
            isChildContent = item.isChildContent,
            isFamilyFriendly = item.isFamilyFriendly,
        )
    }
}
