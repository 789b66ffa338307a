/*
 * Builds a page of video models from the playlist entries that LocalSource returns. Logged-out
 * callers get only the entries whose teaser is cached in VideoLocalSource. For logged-in callers,
 * missing teasers are fetched from VideoRemoteSource and cached. Both paths append widget tracking
 * params to trackingPiano before mapping.
 */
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import playlist.LocalSource

class PageRepository @Inject constructor(
    private val authProvider: AuthProvider,
    private val videoLocalSource: VideoLocalSource,
    private val videoRemoteSource: VideoRemoteSource,
    private val localSource: LocalSource,
    private val pianoTrackingUtils: TrackingParams) {

    /**
     * The window passed to LocalSource.getPage, which by default covers up to 240 entries from
     * offset 0.
     */
    data class Params(val offset: Int = 0, val limit: Int = 240)

    /**
     * A null result means nothing is cached for videoId.
     */
    private fun loadLocalTeaser(videoId: String): TeaserEntity? {
        val localVideo = videoLocalSource.getTeaser(videoId)
        if (localVideo != null) {
            // This changes the entity getTeaser returned. A null trackingPiano stays null and
            // gets no widget params.
            localVideo.trackingPiano = localVideo.trackingPiano?.plus(pianoTrackingUtils.widgetParams(
                VideoSpec.VideoSpec01))
            return localVideo
        }

        return null
    }

    private fun loadRemotePage(videoId: String): Observable<VideoModel> {
        return videoRemoteSource
            .getVideo(videoId, "ard")
            .doOnSuccess { pageEntity ->
                val mappedPage = VideoMapper().toVideoEntity(VideoMapper().toVideo(pageEntity.rawData as VideoEntity))
                // The save is subscribed on its own, so its result or error never reaches the
                // returned stream.
                videoLocalSource.saveTeaser(mappedPage).subscribe()
            }
            .toObservable()
            .map { pageEntity ->
                (pageEntity.rawData as VideoEntity).trackingPiano = (pageEntity.rawData.trackingPiano
                    ?.plus(pianoTrackingUtils.widgetParams(VideoSpec.VideoSpec01))
                    ?.plus(pianoTrackingUtils.teaserParams(pageEntity.pageEntity.tracking)))

                VideoMapper().toVideo(pageEntity.rawData)
            }
    }

    private fun loadFromLocalPages(params: Params): Single<List<VideoModel>> {
        return localSource
            .getPage(params.offset, params.limit)
            .flatMap { items ->
                Observable.fromIterable(items).flatMap { item ->
                    val teaser = loadLocalTeaser(item.videoId)
                    if (teaser != null) {
                        Observable.just(WidgetMappers.factory.fromTeaser(teaser))
                    } else {
                        // Entries without a cached teaser are dropped, so the list can be shorter
                        // than the page.
                        Observable.empty()
                    }
                }.toList()
            }
    }

    private fun toTeasers(list: List<VideoPlaylistEntity>): Single<List<VideoModel>> {
        // concatMapEager runs the lookups ahead but emits their results in playlist order.
        return Observable.fromIterable(list)
            .concatMapEager { item ->
                val teaser = loadLocalTeaser(item.videoId)
                if (teaser != null) {
                    Observable.just(WidgetMappers.factory.fromTeaser(teaser))
                } else {
                    // A failed fetch becomes empty, so that entry is skipped and the rest of the
                    // list still loads.
                    loadRemotePage(item.videoId).onErrorResumeNext { Observable.empty() }
                }
            }
            .toList()
    }

    fun loadPage(params: Params): Single<List<VideoModel>> {
        // Logged-out callers never reach VideoRemoteSource.
        if (!authProvider.isLoggedIn()) {
            return loadFromLocalPages(params)
        }

        return localSource
            .getPage(params.offset, params.limit)
            .flatMap { toTeasers(it) }
    }
}
