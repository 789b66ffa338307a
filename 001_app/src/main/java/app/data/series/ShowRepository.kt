/*
 * Combines the local series store with the remote show source behind RxJava streams, and writes
 * remote results to the local store when cacheEnabled is set. Channel lists are read locally
 * first, then refreshed remotely and merged letter by letter. Favorites and single series are
 * served from the local source, with a remote fallback only for series. Successful favorite
 * changes emit an event into a shared flow from a coroutine scope the repository owns. Cache
 * writes run in their own subscriptions, so the returned streams never wait for them.
 */
package app.data.series

import api.model.series.SeriesDetailEntity
import api.model.series.SeriesLetterSectionEntity
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.series2.SeriesEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ShowRepository(
    private val localSource: SeriesLocalDataSource,
    private val remoteSource: ShowRemoteSource,
    private val cacheEnabled: Boolean,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later favorite events can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(ioDispatcher))
    /**
     * Has no replay buffer, so an event emitted while nothing collects is not kept. emit is a
     * suspend call, which is why it runs inside a launched coroutine rather than directly in
     * doOnSuccess.
     */
    private val eventChannel = MutableSharedFlow<Any>()
    private val eventState = eventChannel.asSharedFlow()

    fun observeChannelShows(channel: String): Observable<PageDataEntity<List<SeriesLetterSectionEntity>>> {
        // A local read error becomes an empty page, so the remote refresh still runs. Each local
        // result is emitted only after being merged with a refresh, and it carries the remote page
        // metadata. A remote failure fails the stream.
        return localSource.getChannelSeries(channel)
            .toObservable()
            .onErrorReturn(EmptyShowsFallback::emptyOnError)
            .flatMap { initialData ->
                refreshChannel(channel).toObservable().flatMap { refreshData ->
                    Observable.just(
                        PageDataEntity(
                            mergeSeasonEntities(initialData.rawData, refreshData.rawData),
                            pageEntity = refreshData.pageEntity,
                        ),
                    )
                }
            }
    }

    fun refreshChannel(channel: String): Single<PageDataEntity<List<SeriesLetterSectionEntity>>> {
        // With caching on, the videos of all sections are flattened into one list and saved under
        // the channel.
        return remoteSource.fetchChannelShows(channel)
            .doOnSuccess { data ->
                if (cacheEnabled) {
                    localSource.saveCompilationPage(
                        channel,
                        PageDataEntity(
                            rawData = data.rawData.flatMap { it.videos },
                            pageEntity = data.pageEntity,
                        ),
                    )
                        .subscribe()
                }
            }
    }

    fun fetchShowsPage(offset: Int, limit: Int) = localSource.getFavoriteShows(offset, limit)

    fun observeShow(id: String) = localSource.observeShowFavoriteState(id)

    fun addToFavorites(showId: String): Single<Boolean> {
        // The event fires only when the store reports a new favorite, so adding an existing
        // favorite again emits nothing.
        return localSource.addFavoriteShow(showId).doOnSuccess { newFavorite ->
            if (newFavorite) {
                scope.launch {
                    eventChannel.emit(EventTracker(showId))
                }
            }
        }
    }

    fun removeFromFavorites(showId: String): Single<Boolean> {
        // ButtonLabel is emitted only when the store reports that the favorite was removed.
        return localSource.removeFavoriteShow(showId).doOnSuccess { isDeleted ->
            if (isDeleted) {
                scope.launch {
                    eventChannel.emit(ButtonLabel(showId))
                }
            }
        }
    }

    fun fetchSection(
        channel: String,
        sectionId: String,
        pageNumber: Int,
        pageSize: Int,
    ): Observable<PageDataEntity<SeriesLetterSectionEntity>> {
        // Sections are fetched remotely only. With caching on, the section's shows are passed to
        // replaceSeries for the channel.
        return remoteSource.fetchShowsByWidget(channel, sectionId, pageNumber, pageSize)
            .doOnSuccess { data ->
                if (cacheEnabled) {
                    localSource.replaceSeries(
                        channel,
                        data.rawData.videos,
                    )
                        .subscribe()
                }
            }
            .toObservable()
    }

    fun loadSeries(seriesId: String): Single<SeriesEntity> {
        // fetchSeries is called as soon as loadSeries runs, but its Single is subscribed only if
        // the local lookup errors. The series is then saved locally; episodes are not requested.
        return localSource.observeSeries(seriesId)
            .onErrorResumeWith(
                remoteSource.fetchSeries(
                    seriesId = seriesId,
                    withEpisodes = false,
                )
                    .map(SeriesEntityExtractor::extractSeries)
                    .doOnSuccess { series ->
                        localSource.saveSeries(series).subscribe()
                    },
            )
    }

    fun saveSeries(series: SeriesEntity) = localSource.saveSeries(series)

    // Adds the locally stored shows of the same letter to each section, without duplicates.
    private fun mergeSeasonEntities(
        initialShows: List<SeriesEntity>,
        refreshShows: List<SeriesLetterSectionEntity>,
    ): List<SeriesLetterSectionEntity> {
        // Example: local shows A1 and A2 with a remote section A holding A2 and A3 give A2, A3,
        // A1. Remote entries come first, so distinctBy keeps the remote copy of a duplicate id.
        // Letters that exist only locally are dropped.
        val initialMap = initialShows.groupBy { it.letter }
        return refreshShows.map { refreshSeasonEntity ->
            val initialSeasonShows = initialMap[refreshSeasonEntity.letter] ?: emptyList()
            refreshSeasonEntity.copy(videos = (refreshSeasonEntity.videos + initialSeasonShows).distinctBy { it.id })
        }
    }

    private object EmptyShowsFallback {
        /**
         * Ignores the error and returns an empty list with empty page metadata.
         */
        fun emptyOnError(@Suppress("UNUSED_PARAMETER") throwable: Throwable): PageDataEntity<List<SeriesEntity>> {
            return PageDataEntity(
                emptyList(),
                PageEntity.empty(),
            )
        }
    }

    private object SeriesEntityExtractor {
        fun extractSeries(pageData: PageDataEntity<SeriesDetailEntity>): SeriesEntity {
            return pageData.rawData.series
        }
    }
}
