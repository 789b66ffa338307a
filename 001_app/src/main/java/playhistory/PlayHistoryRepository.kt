/*
 * Builds one page of play history as video items. A page of history entries is read from local
 * storage, and each entry is resolved to a video: first from the locally stored teaser, mapped as
 * a widget, and otherwise from the remote source. A remotely loaded video gets extra tracking
 * parameters and is stored locally as a teaser. A remote failure is logged when it is an HTTP 404
 * and then drops only that entry, so the rest of the page still loads.
 */
package playhistory

import app.history.VideoEntity
import app.history.VideoHistoryEntity
import app.model.playlist.VideoModel
import app.nav.PageDataEntity
import app.network4.ApiError
import app.teaser3.TeaserEntity
import app.tracking.TrackingParams
import app.video.data.VideoLocalSource
import app.video.data.VideoRemoteSource
import app.widget.mapper.VideoMapper
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.tracking.events.VideoSpec
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.net.HttpURLConnection
import logging.Logs
import videohistory.PlayHistoryLocalSource
import javax.inject.Inject

class PlayHistoryRepository @Inject constructor(
    private val videoLocalSource: VideoLocalSource,
    private val videoRemoteSource: VideoRemoteSource,
    private val localSource: PlayHistoryLocalSource,
    private val pianoTrackingUtils: TrackingParams
) {

    /**
     * Returns null when no teaser is stored, which makes the caller fall back to the remote
     * source.
     */
    private fun loadLocalVideo(videoId: String): TeaserEntity? {
        return videoLocalSource.getTeaser(videoId)?.apply {
            // A null tracking value stays null; otherwise the widget parameters are appended to
            // it.
            this.trackingPiano = trackingPiano?.let {
                it + pianoTrackingUtils.widgetParams(VideoSpec.VideoSpec03)
            }
        }
    }

    /**
     * The second argument is passed to the remote source exactly as shown.
     */
    private fun loadRemoteVideo(videoId: String): Observable<VideoModel> =
        videoRemoteSource.getVideo(videoId, "ard")
            .doOnSuccess { entityNetworkResponse ->
                val videoEntity = entityNetworkResponse.rawData as VideoEntity

                // Widget parameters are added first and page tracking parameters second; if the
                // tracking value is null, neither is added.
                videoEntity.trackingPiano = videoEntity.trackingPiano?.let {
                    it + pianoTrackingUtils.widgetParams(VideoSpec.VideoSpec03)
                }?.let{
                    it + pianoTrackingUtils.teaserParams(entityNetworkResponse.pageEntity.tracking)
                }

                // The save runs as its own subscription, so the emitted video does not wait for it
                // to finish.
                videoLocalSource.saveTeaser(VideoMapper().toVideoEntity(VideoMapper().toVideo(videoEntity))).subscribe()
            }.doOnError(DepublishedErrorHandler(videoId)).toObservable().map(PageEntityMapper::toPage).onErrorResumeWith(Observable.empty())

    /**
     * Loads a page of play history entries and resolves each video from local storage.
     * If a video cannot be found locally a network call is made.
     */
    private fun loadItems(params: Params): Single<*> {
        // concatMapEager keeps the page order, though remote lookups finish after local ones.
        return localSource.getVideoHistoryPage(params.offset, params.limit).flatMap { actionList ->
            Observable.fromIterable(actionList).concatMapEager(EntityToVideoMapper()::toVideoSource).toList()
        }
    }

    /**
     * Loads data required by the playhistory.
     */
    fun loadPlayHistory(pageParams: Params): Single<*> {
        return loadItems(pageParams)
    }

    /**
     * Without arguments, a page starts at offset 0 and holds at most 100 entries.
     */
    data class Params(val offset: Int = 0, val limit: Int = 100)

    inner class EntityToVideoMapper {
        /**
         * The remote lookup runs only when no local teaser exists or when mapping the widget
         * yields null.
         */
        fun toVideoSource(videoEntity: VideoHistoryEntity): ObservableSource<out Any> =
            loadLocalVideo(videoEntity.videoId)?.let { WidgetMappers.mapWidget(it) }?.let {
                Observable.just(it)
            } ?: loadRemoteVideo(videoEntity.videoId)
    }

    /**
     * Errors pass through unchanged; this handler only adds logging, and the caller then replaces
     * the failed lookup with an empty stream.
     */
    class DepublishedErrorHandler(private val videoId: String) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Only an ApiError with code 404 is logged; other failures are dropped without a log.
            if (t is ApiError && t.code == HttpURLConnection.HTTP_NOT_FOUND) {
                Logs.compositeLogger.setCustomKey("depublished_id", videoId)
                Logs.compositeLogger.logException(Exception("Depublished video in playhistory"))
            }
        }
    }

    object PageEntityMapper {
        fun toPage(pageEntity: PageDataEntity<*>): VideoModel {
            // The cast throws if the page data is not a VideoEntity; in the remote path that error
            // ends up in the empty fallback.
            val videoEntity = pageEntity.rawData as VideoEntity
            return VideoMapper().toVideo(videoEntity)
        }
    }

}
