/*
 * Turns app-wide add and remove events into rebuilt profile lists. The view model must first hand
 * over a provider of list snapshots through setProfileListProvider, because the provider is
 * lateinit and reading it earlier throws. getProfileListFlow and getProfileListRemovals pick an
 * event source by list index. Each event is then mapped on the main thread, under one shared lock,
 * into a new list model that ProfileRalsaNoFactory builds from the current snapshot plus or minus
 * that item. Index 3 is treated as favorite shows and every other index as a video shelf.
 */
package app.profile.session

import app.data3.SubscriptionSubjects
import app.model.content.ListModel
import app.model.content.TeaserTrackingBase
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.paging.SeriesStreamUseCase
import app.series.SeriesModel
import app.series.SeriesSectionModel
import app.ui.base.SchedulerProvider
import events.DownloadEvents as Downloads
import io.reactivex.rxjava3.core.Observable

class ProfileListEventHandler @javax.inject.Inject constructor(
    private val observeFavoriteSeries: SeriesStreamUseCase,
    private val applicationEventEmitter: SubscriptionSubjects,
    private val downloadsSource: Downloads?,
    private val profileRalsaNoFactory: ProfileRalsaNoFactory,
    private val schedulers: SchedulerProvider,
) {
    /**
     * Unset until setProfileListProvider runs, and any rebuild before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getProfileList: () -> Map<Int, ListModel>
    /**
     * One lock shared by insertions and removals for every index.
     */
    private val lock: Any = Any()

    fun setProfileListProvider(getProfileList: () -> Map<Int, ListModel>) {
        this.getProfileList = getProfileList
    }

    // list index 3 holds the favorite shows, every other index holds videos
    private fun applyInsertions(index: Int, insertions: Observable<out TeaserTrackingBase>): Observable<ListModel> =
        insertions.observeOn(schedulers.mainThread()).map {
            // Each rebuild runs on the main thread, where the subscriber stores its result before
            // the next rebuild, under one lock for all indices, so two events cannot rebuild from
            // the same snapshot.
            synchronized(lock) {
                when(index) {
                    // Events for index 3 must be SeriesModel, and for other indices VideoModel, or
                    // the cast throws. The copy keeps the factory's widgetTitle write off the
                    // emitted event object.
                    3 -> addFavoriteShow((it as SeriesModel).copy())
                    else -> addVideo((it as VideoModel).copy(), index)
                }
            }
        }
            .subscribeOn(schedulers.io())


    /**
     * Removal events carry only an id, and they are rebuilt under the same main-thread, locked
     * mapping as insertions.
     */
    private fun applyRemovals(index: Int, removals: Observable<String>): Observable<ListModel> =
        removals.observeOn(schedulers.mainThread()).map {
            synchronized(lock) {
                when (index) {
                    3 -> removeFavoriteShow(it)
                    else -> removeVideo(it, index)
                }
            }
        }
            .subscribeOn(schedulers.io())

    /**
     * Prepends a show that is not already in the list by equals, and otherwise keeps the order.
     * For example, [A, B] plus C gives [C, A, B], while [A, B] plus an equal A stays [A, B].
     */
    private fun addFavoriteShow(show: SeriesModel): SeriesSectionModel {
        // A missing entry casts to null and starts a new one-item section; an entry of another
        // type throws.
        val items = getProfileList.invoke()[3] as SeriesSectionModel?
        if (items != null) {
            // Items that are not SeriesModel are dropped from the rebuilt section.
            val mutable = items.items.filterIsInstance<SeriesModel>().toMutableList()
            if (!mutable.contains(show)) {
                mutable.add(0, show)
            }
            return profileRalsaNoFactory.favoritesList(mutable)
        } else {
            return profileRalsaNoFactory.favoritesList(mutableListOf(show))
        }
    }

    private fun addVideo(video: VideoModel, index: Int): ContentShelf {
        val items = getProfileList.invoke()[index] as ContentShelf?
        val mutable: MutableList<VideoModel>
        if (items != null) {
            mutable = items.items.filterIsInstance<VideoModel>().toMutableList()
            // Replaces a video with the same id in place, or prepends it. For example, [A, B, C]
            // plus a new B gives idx 1, so B is removed and the new one inserted at 1, giving [A,
            // B', C]. A new D gives idx -1, which is clamped to 0, giving [D, A, B, C].
            val idx = mutable.indexOfFirst { it.id == video.id }
            if (idx >= 0) {
                mutable.removeAt(idx)
            }
            mutable.add(maxOf(idx, 0), video)
        } else {
            mutable = mutableListOf(video)
        }
        // listFor throws for index 3 or anything beyond 4, so only video indices may reach this.
        return profileRalsaNoFactory.listFor(index, mutable)
    }

    private fun removeFavoriteShow(id: String): SeriesSectionModel {
        val items = getProfileList.invoke()[3] as SeriesSectionModel?
        if (items != null) {
            // An unknown id leaves the items unchanged, but a new list is still built and emitted.
            val mutable = items.items.filterIsInstance<SeriesModel>().filter { it.id != id }.toMutableList()
            return profileRalsaNoFactory.favoritesList(mutable)
        } else {
            // With no list yet, a removal produces an empty favorites section.
            return profileRalsaNoFactory.favoritesList(mutableListOf<SeriesModel>())
        }
    }

    private fun removeVideo(id: String, index: Int): ContentShelf {
        val items = getProfileList.invoke()[index] as ContentShelf?
        if (items != null) {
            val mutable = items.items.filterIsInstance<VideoModel>().filter { it.id != id }.toMutableList()
            return profileRalsaNoFactory.listFor(index, mutable)
        } else {
            return profileRalsaNoFactory.listFor(index, mutableListOf<VideoModel>())
        }
    }

    /**
     * Indices without a source, and downloads when downloadsSource is null, fall back to an empty stream.
     */
    fun getProfileListFlow(index: Int): Observable<ListModel> {
        // Index 2 has no event source here, so recommendations change only on a full reload.
        return applyInsertions(index,
            when (index) {
                0 -> applicationEventEmitter.videoSubject
                1 -> applicationEventEmitter.videoUpdateSubject
                3 -> applicationEventEmitter.seriesSubject
                // A null download source leaves index 4 without insertion events.
                4 -> downloadsSource?.changedEvents ?: Observable.empty()
                else -> Observable.empty()
            }
        )
    }

    fun getProfileListRemovals(index: Int): Observable<ListModel> {
        return applyRemovals(index,
            when(index){
                // Index 1 is cleared by asset id, while index 0 is cleared by video id.
                0 -> applicationEventEmitter.videoIdSubject
                1 -> applicationEventEmitter.assetIdSubject
                3 -> applicationEventEmitter.seriesIdSubject
                4 -> downloadsSource?.removedEvents ?: Observable.empty()
                else -> Observable.empty()
            }
        )
    }
}
