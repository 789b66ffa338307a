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
import na.q_2

/**
 * Turns app events for one list index into a rebuilt ListModel for that index. The map itself
 * belongs to the caller.
 */
class ProfileListEventHandler(
    private val observeFavoriteSeries: SeriesStreamUseCase,
    private val applicationEventEmitter: SubscriptionSubjects,
    private val downloadsSource: Downloads?,
    private val profileRalsaNoFactory: ProfileRalsaNoFactory,
    private val schedulers: SchedulerProvider,
) {
    /**
     * setProfileListProvider must be called before any stream emits, or this lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getProfileList: () -> Map<Int, ListModel>
    private val lock: Any = Any()

    fun setProfileListProvider(getProfileList: () -> Map<Int, ListModel>) {
        this.getProfileList = getProfileList
    }

    // list index 3 holds the favorite shows, every other index holds videos
    private fun applyInsertions(index: Int, insertions: q_2<TeaserTrackingBase>): q_2<ListModel> =
        insertions.H {
            // One lock for all indices serialises each read, modify and rebuild, so two events
            // cannot rebuild from the same snapshot.
            synchronized(lock) {
                when(index) {
                    // The item is copied before the factory sets titles on it, so the emitted
                    // object is left unchanged.
                    3 -> addFavoriteShow((it as SeriesModel).copy())
                    else -> addVideo((it as VideoModel).copy(), index)
                }
            }
        }
            .T(schedulers.subscribeOnScheduler())
            .I(schedulers.observeOnScheduler())


    private fun applyRemovals(index: Int, removals: q_2<String>): q_2<ListModel> =
        removals.H {
            synchronized(lock) {
                when (index) {
                    3 -> removeFavoriteShow(it)
                    else -> removeVideo(it, index)
                }
            }
        }
            .T(schedulers.subscribeOnScheduler())
            .I(schedulers.observeOnScheduler())

    private fun addFavoriteShow(show: SeriesModel): SeriesSectionModel {
        val items = getProfileList.invoke()[3] as SeriesSectionModel?
        if (items != null) {
            val mutable = items.items.toMutableList()
            // A show already present, by equality, is skipped. A new show is inserted at the
            // front.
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
            mutable = items.items.toMutableList()
            // Videos are matched by id. An existing entry is replaced in place, and a new one goes
            // first. For example, [a,b,c] updated with b gives [a,b',c], and adding d gives
            // [d,a,b,c].
            val idx = mutable.indexOfFirst { it.id == video.id }
            if (idx >= 0) {
                mutable.removeAt(idx)
            }
            mutable.add(maxOf(idx, 0), video)
        } else {
            mutable = mutableListOf(video)
        }
        return profileRalsaNoFactory.listFor(index, mutable)
    }

    private fun removeFavoriteShow(id: String): SeriesSectionModel {
        val items = getProfileList.invoke()[3] as SeriesSectionModel?
        if (items != null) {
            val mutable = items.items.filter { it.id != id }.toMutableList()
            return profileRalsaNoFactory.favoritesList(mutable)
        } else {
            // With no list present, a removal still yields an empty section rather than nothing.
            return profileRalsaNoFactory.favoritesList(mutableListOf<SeriesModel>())
        }
    }

    private fun removeVideo(id: String, index: Int): ContentShelf {
        val items = getProfileList.invoke()[index] as ContentShelf?
        if (items != null) {
            val mutable = items.items.filter { it.id != id }.toMutableList()
            return profileRalsaNoFactory.listFor(index, mutable)
        } else {
            return profileRalsaNoFactory.listFor(index, mutableListOf<VideoModel>())
        }
    }

    /**
     * Indices without a source, and downloads when downloadsSource is null, fall back to q_2.t().
     */
    fun getProfileListFlow(index: Int): q_2<ListModel> {
        return applyInsertions(index,
            when (index) {
                0 -> applicationEventEmitter.getVideoSubject()
                1 -> applicationEventEmitter.getVideoUpdateSubject()
                3 -> applicationEventEmitter.getSeriesSubject()
                4 -> downloadsSource?.addedDownloads() ?: q_2.t()
                else -> q_2.t()
            }
        )
    }

    fun getProfileListRemovals(index: Int): q_2<ListModel> {
        return applyRemovals(index,
            when(index){
                0 -> applicationEventEmitter.getVideoIdSubject()
                1 -> applicationEventEmitter.getAssetIdSubject()
                3 -> applicationEventEmitter.getSeriesIdSubject()
                4 -> downloadsSource?.removedDownloadIds() ?: q_2.t()
                else -> q_2.t()
            }
        )
    }
}
