package app.video.repository

import app.auth2.AuthProvider
import app.history.VideoEntity
import app.history.VideoPlaylistEntity
import app.model.playlist.VideoModel
import app.teaser3.TeaserEntity
import app.tracking.TrackingParams
import app.video.data.VideoLocalSource
import app.video.data.VideoRemoteSource
import app.widget.mapper.VideoMapper
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.tracking.events.VideoSpec
import na.q_2
import na.x_2
import playlist.LocalSource

class PageRepository(
    private val authProvider: AuthProvider,
    private val videoLocalSource: VideoLocalSource,
    private val videoRemoteSource: VideoRemoteSource,
    private val localSource: LocalSource,
    private val pianoTrackingUtils: TrackingParams) {

    /**
     * The defaults read the first 240 stored entries, starting at offset 0.
     */
    data class Params(val offset: Int = 0, val limit: Int = 240)

    private fun loadLocalTeaser(videoId: String): TeaserEntity? {
        val localVideo = videoLocalSource.findTeaser(videoId)
        if (localVideo != null) {
            // This changes the entity findTeaser returned. A null trackingPiano stays null and
            // gets no widget params.
            localVideo.trackingPiano = localVideo.trackingPiano?.plus(pianoTrackingUtils.widgetParams(
                VideoSpec.Type.VideoSpec01))
            return localVideo
        }

        return null
    }

    private fun loadRemotePage(videoId: String): q_2<VideoModel> {
        return videoRemoteSource
            .fetchVideo(videoId, "ard")
            .h { pageEntity ->
                val mappedPage = VideoMapper().toVideoEntity(VideoMapper().toVideo(pageEntity.rawData as VideoEntity))
                videoLocalSource.saveTeaser(mappedPage).t()
            }
            .z()
            .H { pageEntity ->
                (pageEntity.rawData as VideoEntity).trackingPiano = ((pageEntity.rawData as VideoEntity).trackingPiano
                    ?.plus(pianoTrackingUtils.widgetParams(VideoSpec.Type.VideoSpec01))
                    ?.plus(pianoTrackingUtils.teaserParams(pageEntity.pageEntity.trackingInfo)))

                VideoMapper().toVideo(pageEntity.rawData as VideoEntity)
            }
    }

    private fun loadFromLocalPages(params: Params): x_2<List<VideoModel>> {
        return localSource
            .getPage(params.offset, params.limit)
            .k { items ->
                q_2.F(items).y { item ->
                    val teaser = loadLocalTeaser(item.videoId)
                    if (teaser != null) {
                        q_2.G(WidgetMappers.factory.fromTeaser(teaser))
                    } else {
                        // Logged-out users only see entries whose teaser is already stored
                        // locally.
                        q_2.t()
                    }
                }.X()
            }
    }

    private fun toTeasers(list: List<VideoPlaylistEntity>): x_2<List<VideoModel>> {
        return q_2.F(list)
            .y { item ->
                val teaser = loadLocalTeaser(item.videoId)
                if (teaser != null) {
                    q_2.G(WidgetMappers.factory.fromTeaser(teaser))
                } else {
                    // An entry with no local teaser is fetched remotely, and loadRemotePage stores
                    // that teaser locally.
                    loadRemotePage(item.videoId).K { q_2.t() }
                }
            }
            .X()
    }

    fun loadPage(params: Params): x_2<List<VideoModel>> {
        // Only logged-in users trigger remote fetches for missing teasers.
        if (!authProvider.isLoggedIn()) {
            return loadFromLocalPages(params)
        }

        return localSource
            .getPage(params.offset, params.limit)
            .k { toTeasers(it) }
    }
}
