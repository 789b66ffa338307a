/*
 * Holds the profile page's lists in a TreeMap keyed by list index and posts them as Page states.
 * reloadProfiles runs a full load: it clears the map, loads downloads first when enabled (filtered
 * for child profiles), and then zips four repository loads into the playlist, recent,
 * recommendations and favorites lists. Between loads, the ProfileListEventHandler streams
 * subscribed in init pass single rebuilt lists to putList, and each one re-emits the whole page.
 * Every access to the map synchronizes on the map itself, and the handler reads only copies of it.
 */
package app.profile.session

import io.reactivex.rxjava3.subjects.PublishSubject
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import app.downloads.DownloadFeatureFlags
import app.downloads.DownloadStateManager
import events.DownloadEvents
import app.ard.model.Page
import app.auth2.AuthProvider
import app.download.DownloadListLoader
import app.home.content.TeaserRepository
import app.model.content.ListModel
import app.model.playlist.VideoModel
import app.paging.PagedShowsUseCase
import playhistory.PlayHistoryRepository
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.series.SeriesModel
import app.ui.base.BaseViewModel
import app.video.repository.PageRepository
import de.dradefen.dalletec.tracking.events.ImageSpec
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import java.util.TreeMap

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getFavoriteShows: PagedShowsUseCase,
    private val getRecentVideos: PlayHistoryRepository,
    private val getPlaylistVideos: PageRepository,
    private val getPersonalizeRecommendations: TeaserRepository,
    private val getDownloads: DownloadListLoader,
    profileListEventHandler: ProfileListEventHandler,
    private val profileRalsaNoFactory: ProfileRalsaNoFactory,
    private val config: Config,
    private val authProvider: AuthProvider
) : BaseViewModel() {

    /**
     * includeDownloads decides whether index 4 is subscribed in init and loaded in reloadProfiles.
     */
    data class Config(val includeDownloads: Boolean)

    private val stateRelay = StateLiveData2<Page>()

    /**
     * The TreeMap keeps the page order by index, 0 to 4, whatever order the entries are written
     * in.
     */
    private val lists = TreeMap<Int, ListModel>()
    private val downloadRelay: PublishSubject<VideoModel> = PublishSubject.create()
    private val downloadIdRelay: PublishSubject<String> = PublishSubject.create()

    init {
        /**
         * The handler reads a copy of this map, taken under its lock, to build each updated list.
         */
        profileListEventHandler.setProfileListProvider { synchronized(lists) { TreeMap(lists) } }

        // list indices: 0 playlist, 1 recently watched, 3 favorite shows
        val listIndices = mutableListOf(
            0,
            1,
            3
        )

        if (config.includeDownloads) {
            // 4: downloads
            listIndices.add(4)
        }

        /**
         * Each index gets two subscriptions, and both write into the same slot of the map.
         */
        for (listIndex in listIndices) {
            addDisposable(
                profileListEventHandler.getProfileListFlow(listIndex)
                    .subscribe {
                        putList(it, listIndex)
                    }
            )

            addDisposable(
                profileListEventHandler.getProfileListRemovals(listIndex)
                    .subscribe {
                        putList(it, listIndex)
                    }
            )
        }
    }

    /**
     * Positions 0 to 4 map to the five specs; any other position, such as -1 or 7, falls back to
     * FirstTab.
     */
    fun getTab(tabPosition: Int) =
        listOf(ImageSpec.FirstTab, ImageSpec.SecondTab, ImageSpec.ThirdTab, ImageSpec.FourthTab, ImageSpec.FifthTab).let {
            when (tabPosition) {
                in 0 until it.size -> it[tabPosition]
                else -> ImageSpec.FirstTab
            }
        }

    fun getState(): StateLiveData<Page> = stateRelay

    fun addDownload(download: VideoModel) {
        downloadRelay.onNext(download)
    }

    fun refreshIfNeeded() {
        if (stateRelay.hasNoError()) {
            reloadProfiles()
        }
    }

    fun reloadProfiles() {
        // A non-empty map is cleared without posting, so the old page stays visible until new data
        // arrives; an empty map posts an empty state.
        if (lists.isNotEmpty()) {
            synchronized(lists) {
                lists.clear()
            }
        } else {
            stateRelay.postState(RxState.empty<Page>())
        }


        if (config.includeDownloads) {
            addDisposable(
                getDownloads.loadDownloads(DownloadListLoader.DownloadListParams(0, 100))
                    .map { videos ->

                        val isChildMode = authProvider.isChildProfileActive()
                        val filteredDownloads = mutableListOf<VideoModel>()
                        // In child mode only child or family-friendly downloads are kept;
                        // otherwise all of them are.
                        videos.forEach { video ->
                            if (!isChildMode || video.isChildContent || video.isFamilyFriendly)
                                filteredDownloads.add(video)
                        }
                        // Stores the downloads shelf and takes a snapshot of the values in one
                        // locked block.
                        val items = synchronized(lists) {
                            lists.put(4, profileRalsaNoFactory.downloadsList(filteredDownloads))
                            lists.values.toList()
                        }
                        Page(
                            Page.PageType.PROFILE,
                            items,
                            "",
                            "",
                            null
                        )
                    }
                    .compose(singleTransformer())
                    .subscribe { downloadsState ->
                        if (downloadsState.isError) {
                            // On error the state is posted and the other lists are not loaded. On
                            // success this page is not posted, and loadAllLists posts the full
                            // page, which still holds index 4.
                            stateRelay.postState(downloadsState)
                        } else {
                            loadAllLists()
                        }
                    }
            )
        } else {
            loadAllLists()
        }
    }


    fun removeDownloadsList() {
        // Emits only when a downloads list was actually removed.
        if (synchronized(lists) { lists.remove(4) } != null) {
            emitState()
        }
    }

    fun removeDownload(downloadId: String) {
        downloadIdRelay.onNext(downloadId)
    }

    private fun putList(updatedList: ListModel, pageIndex: Int) {
        synchronized(lists) { lists.put(pageIndex, updatedList) }
        // Every change from the handler streams re-emits the full page.
        emitState()
    }

    private fun emitState() {
        val values = synchronized(lists) { lists.values.toList() }
        // An empty map never replaces the current state.
        if (values.isNotEmpty()) {
            stateRelay.postState(RxState.success(Page(Page.PageType.PROFILE, values.toList(), "", "", null)))
        }
    }

    private fun loadAllLists() {
        addDisposable(
            Single.zip(
                getRecentVideos.loadPlayHistory(PlayHistoryRepository.Params()).map { it as List<VideoModel> },
                getPlaylistVideos.loadPage(PageRepository.Params()),
                getFavoriteShows.execute(PagedShowsUseCase.Params()),
                getPersonalizeRecommendations.loadTeasers(TeaserRepository.PagingParams()),
                Function4 { recentVideos: List<VideoModel>, playlistVideos: List<VideoModel>, favoriteShows: List<SeriesModel>, recommendations: List<VideoModel> ->
                    synchronized(lists) {
                        lists[0] = profileRalsaNoFactory.playlistList(playlistVideos)
                        lists[1] = profileRalsaNoFactory.recentList(recentVideos)
                        lists[3] = profileRalsaNoFactory.favoritesList(favoriteShows)
                        // Written after index 3, but the TreeMap still places it between 1 and 3
                        // in the page.
                        lists[2] = profileRalsaNoFactory.recommendationsList(recommendations)
                        Page(Page.PageType.PROFILE, lists.values.toList(), "", "", null)
                    }
                }
            )
                .compose(singleTransformer())
                .subscribe {
                    stateRelay.postState(it)
                }
        )
    }

    companion object
}

/** The page's settings and the download events its lists follow, as the program has them. */
@Module
@InstallIn(SingletonComponent::class)
object ProfilePageModule {
    /**
     * The downloads list is included only when the download feature flag is on.
     */
    @Provides
    fun provideConfig() = ProfileViewModel.Config(DownloadFeatureFlags.isEnabled())

    /**
     * Supplies the DownloadStateManager wherever DownloadEvents is injected, such as the handler's
     * download source.
     */
    @Provides
    fun provideDownloadEvents(downloads: DownloadStateManager): DownloadEvents = downloads
}
