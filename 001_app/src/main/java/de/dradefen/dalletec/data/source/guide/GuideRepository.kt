/*
 * Serves TV guide pages by reading the local store first and falling back to or refreshing from
 * the remote source, writing remote results back locally. loadGuides chains a local read, an
 * optional remote refresh and de-duplication into one stream. refreshGuides is the only path that
 * writes into the local store.
 */
package de.dradefen.dalletec.data.source.guide

import de.dradefen.dalletec.data.database.guide.GuideEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * A simple repository that loads and caches Guides
 */
class GuideRepository @Inject constructor(
    private val localSource: GuideDataSource.Local,
    private val remoteSource: GuideDataSource.Remote
) {

    fun deleteGuidesBefore(date: Long): Single<Boolean> {
        return localSource.deleteGuidesBefore(date)
    }

    /**
     * A local error becomes one empty page built with PageEntity.create(), after which the stream
     * completes.
     */
    fun observeGuides(date: Long) : Flowable<PageDataEntity<List<GuideEntity>>> {
        return localSource.observeGuides(date)
                .onErrorReturn { PageDataEntity(emptyList(), PageEntity.create()) }
    }

    fun loadGuides(date: Long): Observable<PageDataEntity<List<GuideEntity>>> {
        return localSource.loadGuides(date)
                .onErrorReturn { PageDataEntity(emptyList(), PageEntity.create()) }
                .toObservable()
                .flatMap { pageData ->
                    if (pageData.data.isNotEmpty()) {
                        // With cached data, the cached page is emitted first and the refreshed
                        // page second. A failed refresh becomes an empty page that the filter
                        // drops, so only the cached page is seen.
                        Observable.concat(
                                Observable.just(pageData),
                                refreshGuides(date).toObservable()
                                        .onErrorReturn { PageDataEntity(emptyList(), PageEntity.create()) }
                        ).filter { guide -> !guide.data.isEmpty() }
                    } else {
                        // With an empty or failed local read, the remote result is emitted
                        // directly and remote errors reach the subscriber.
                        refreshGuides(date).toObservable()
                    }
                }
                .distinctUntilChanged()
    }

    fun refreshGuides(date: Long): Single<PageDataEntity<List<GuideEntity>>> {
        return remoteSource.loadGuides(date)
                .doOnSuccess {
                    // The save runs in its own subscription, so the returned Single emits without
                    // waiting for the local write to finish.
                    localSource.saveGuides(it).subscribe()
                }
    }
}
