package download

import Ma.X_2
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
import mapper.TeaserMapper
import app.widget.mapper.VideoMapper
import app.widget.mapper.WidgetMappers
import na.x_2
import pb.b_2
import pb.d_2
import pb.e_2
import videohistory.PlayHistoryLocalSource

class VideoRepository(
    private val videoLocalSource: VideoLocalSource,
    private val videoRemoteSource: VideoRemoteSource,
    private val showRepository: ShowRepository,
    private val progressLocalSource: PlayHistoryLocalSource,
    private val authProvider: AuthProvider,
) {

    /**
     * checkCompleted resets a completed video's start position to 0; isPlayer sends the stored
     * authorization with remote fetches.
     */
    fun getVideo(id: String, isPlayer: Boolean = false, checkCompleted: Boolean = false): x_2<Page> {
        return x_2.C(
            fetchVideo(id, isPlayer),
            fetchLocalProgress(id, checkCompleted)
        ) { result, l ->
            result to l
        }.k { (entity, localProgress) ->

            // For a locked video, a temporary authorization is cleared.
            val result = entity.rawData as VideoEntity
            if (result.isContentRatingLocked && authProvider.hasAuth()) {
                val auth = authProvider.getAuth()
                if (auth?.isTemporary == true) {
                    authProvider.clearAuth()
                }
            }
            // True when showId is null (the safe call yields null) or blank; then no series lookup
            // is made.
            if (result.showId?.isNullOrBlank() != false) {
                x_2.m(buildVideo(entity, localProgress, null))
            } else {
                fetchSeries(result.showId).n { series ->
                    buildVideo(entity, localProgress, series)
                }.r { buildVideo(entity, localProgress, null) }
            }
        }
    }

    private fun fetchSeries(id: String): x_2<SeriesModel> =
        showRepository.getShow(id).n { PageMapper.factory.toSeries(it, it.name) }

    private fun fetchVideo(id: String, isPlayer: Boolean) = videoLocalSource.getVideo(id).k { result ->
        val video = result.rawData as VideoEntity
        if (video.isContentRatingLocked) {
            // Locked entries are refetched from remote, else the cached entry is used as is.
            fetchRemoteVideoSource(id, isPlayer).s(result)
        } else if (video.mcJson == null) {
                // A cached entry without mcJson is refetched remotely and saved before use.
                fetchRemoteVideoSource(id, isPlayer).k { video ->
                videoLocalSource.saveVideo(video).n {
                    video
                }
            }
        } else x_2.m(result)
    }.q(fetchRemoteVideoSource(id, isPlayer).k { video ->
        videoLocalSource.saveVideo(video).n {
            video
        }
    })

    private fun fetchRemoteVideoSource(id: String, isPlayer: Boolean): x_2<PageDataEntity> {
        // Authorization is attached only for player requests; with no stored auth, the plain
        // endpoint is used.
        val auth = if (isPlayer) authProvider.getAuth() else null
        return if (auth != null) videoRemoteSource.getAuthorizedVideo(auth.token(), id, "ard") else videoRemoteSource.getVideo(id, "ard")
    }

    private fun fetchLocalProgress(id: String, isVideoPlayer: Boolean) = progressLocalSource.getProgress(id).n {
        // A completed entry restarts at 0 only when isVideoPlayer is set; otherwise its last
        // position is kept.
        it.takeUnless { it.isCompleted && isVideoPlayer }?.lastPosition ?: 0L
    }

    /**
     * Expects rawData to be a VideoEntity; the cast throws for any other type.
     */
    private fun buildVideo(entity: PageDataEntity, progress: Long, series: SeriesModel?): Page {
        val item = entity.rawData as VideoEntity
        val video = VideoMapper().toVideo(item)
        val duration = b_2.r(d_2.t(video.duration, e_2.SECONDS))
        // A position at or beyond the duration restarts at 0, e.g. duration 600 and progress 600
        // give 0.
        val calculatedProgress = if (progress < duration) progress else 0L
        val widgetVideo = WidgetMappers.videoMapper.toVideo(item)
        // A series with an empty id is treated as no series.
        val retrievedSeries = series?.takeIf { it.id.length > 0 }
        val watchNext = mutableListOf<Widget>()
        val relatedGenres = mutableListOf<Widget>()
        // Each related teaser's tracking params are merged in place with the video's; only
        // ONDEMAND teasers become watch-next widgets.
        item.relatedItems.forEach { teaser ->
            teaser.trackingPiano = WidgetMapper.mergeWidgetParams(teaser.trackingPiano?.let { X_2.y(it) }, item.trackingPiano)
            if (teaser.type == TeaserType.ONDEMAND) {
                watchNext.add(TeaserMapper.factory.mapOnDemand(teaser))
            }
        }

        // Genres get the same in-place merge, and only ONDEMAND genres are listed.
        item.genres.forEach { genre ->
            genre.trackingPiano = WidgetMapper.mergeWidgetParams(genre.trackingPiano?.let { X_2.y(it) }, item.trackingPiano)
            if (genre.type == TeaserType.ONDEMAND) {
                relatedGenres.add(TeaserMapper.factory.mapOnDemand(genre))
            }
        }


        return Page(
            Page.PageType.PLAYER,
            VideoDetailModel(
                video,
                retrievedSeries,
                widgetVideo,
                calculatedProgress,
                watchNext,
                relatedGenres,
                isRatingLocked = item.isContentRatingLocked,
                contentRating = item.contentRating,
                isChildFriendly = item.isChildContent,
                isFamilyFriendly = item.isFamilyFriendly,
            ),
            "",
            "",
            null,
            track = entity.pageEntity.tracking,
            piano = entity.pageEntity.trackingPiano,
            isChildFriendly = item.isChildContent,
            isFamilyFriendly = item.isFamilyFriendly,
        )
    }
}
