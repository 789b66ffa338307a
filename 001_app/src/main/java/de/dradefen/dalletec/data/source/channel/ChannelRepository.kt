/*
 * Serves live streams and highlight pages by combining a local cache source with a remote source
 * through RxJava. Load methods read the local copy first and either return it, follow it with a
 * remote refresh, or fall back to the refresh. Refresh methods fetch remotely, turn an empty
 * result into DataError(1), and write successful results back locally with a subscribe whose
 * result is not kept. Highlight writes depend on cacheEnabled, while live streams are saved
 * regardless of it.
 */
package de.dradefen.dalletec.data.source.channel

import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntity
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class ChannelRepository @Inject constructor(
    private val cacheEnabled: Boolean,
    private val localSource: ChannelDataSource.Local,
    private val remoteSource: ChannelDataSource.Remote
) {

    fun deleteInvalidTeasers(): Single<Boolean> = localSource.deleteInvalidTeasers()

    /**
     * An empty remote list becomes an error here, so doOnSuccess only ever sees a non-empty list.
     */
    fun refreshLiveStreams() = remoteSource.loadLiveStreams().map { liveStreams ->
        if (liveStreams.isEmpty()) {
            throw DataError(1)
        }
        liveStreams
    }.doOnSuccess {
        if (it.isNotEmpty()) {
            localSource.saveLiveStreams(it).subscribe()
        }
    }

    /**
     * Only an empty cached list triggers a remote call; a non-empty one is returned with no
     * refresh.
     */
    fun loadLiveStreams() =
        localSource.loadLiveStreams().flatMap {
            if (it.isEmpty()) {
                refreshLiveStreams()
            } else {
                Single.just(it)
            }
        }


    /**
     * This loads live streams from the highlights which isn't reliable. Use [loadLiveStreams] instead
     **/
    @Deprecated(
        "This loads live streams from the highlights which isn't reliable. Use loadLiveStreams instead"
    )
    /**
     * Emits the widget lists of the "ard" highlights, cached first and then refreshed.
     */
    fun loadLiveVideos(): Observable<List<WidgetEntity>> = loadHighlights("ard").map { it.data }

    /**
     * A failed local read becomes an empty page, so the remote refresh still runs. Cached data is
     * emitted first, then the refreshed page; distinctUntilChanged drops the refresh if it equals
     * the cached one.
     */
    fun loadChannelHighlights() =
        localSource.loadChannelHighlights()
            .onErrorReturn { PageDataEntity(listOf(), PageEntity("", "", mapOf())) }
            .toObservable()
            .flatMap {
                if (it.data.isNotEmpty()) {
                    Observable.concat(Observable.just(it), refreshChannelHighlights().toObservable())
                } else {
                    refreshChannelHighlights().toObservable()
                }
            }
            .distinctUntilChanged()

    fun loadHighlights(channel: String) =
        localSource.loadHighlights(channel)
            .onErrorReturn { PageDataEntity(listOf(), PageEntity("", "", mapOf())) }
            .toObservable()
            .flatMap {
                if (it.data.isNotEmpty()) {
                    Observable.concat(Observable.just(it), refreshHighlights(channel).toObservable())
                } else {
                    refreshHighlights(channel).toObservable()
                }
            }
            .distinctUntilChanged()


    /**
     * Throwing on empty data also skips the save, so an empty page is never cached.
     */
    fun refreshChannelHighlights(): Single<PageDataEntity<List<WidgetEntity>>> {
        return remoteSource.loadChannelHighlights()
            .map {
                if (it.data.isEmpty()) {
                    throw DataError(1)
                }
                it
            }
            .doOnSuccess {
                if (cacheEnabled) {
                    localSource.saveChannelHighlights(it).subscribe()
                }
            }
    }

    fun refreshHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>> {
        return remoteSource.loadHighlights(channel)
            .map {
                if (it.data.isEmpty()) {
                    throw DataError(1)
                }
                it
            }
            .doOnSuccess {
                if (cacheEnabled) {
                    localSource.saveHighlights(channel, it).subscribe()
                }
            }
    }
}
