/*
 * Keeps the home page of widget rows for one channel and publishes it through a single
 * StateLiveData2 as loading, success or error states. A load goes through
 * WidgetRepository.loadSection: the raw page has its first playlist and recent shelves recorded,
 * its rows filtered through excludeHidden and filterByVisibility, and the result stored in state
 * and posted by handleResult. Four subscription subjects then patch those two shelves: each change
 * rebuilds the shelf, swaps it into a copy of the row list and publishes that copy, which also
 * replaces state. These edits dereference state with !!, so they are skipped until a page has
 * loaded. Region changes reload the page, and observeActiveProfile signals on readOnlyEventFlow
 * when the profile's user id changes.
 */
package app.home

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import app.auth2.AuthProvider
import app.data3.SubscriptionSubjects
import app.filter.ContentFilter.excludeHidden
import app.filter.ContentFilter.filterByVisibility
import app.model.content.TeaserTrackingBase
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.ard.model.Page
import app.rxstate.RxState
import app.rxstate.StateLiveData2
import app.settings2.AppPreferences
import app.ui.base.BaseViewModel
import app.video.repository.PageRepository
import data.widgets.WidgetRepository
import app.profiles.UserProfileEntity
import playhistory.PlayHistoryRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.Disposable
import profile.GetCurrentProfileUseCase

@HiltViewModel
class HomeViewModel @Inject constructor(
    getHighlights: WidgetRepository,
    refreshWatchlist: PageRepository,
    refreshProgress: PlayHistoryRepository,
    private val eventEmitter: SubscriptionSubjects,
    private val authProvider: AuthProvider,
    private val appPreferences: AppPreferences,
    private val getCurrentProfileUseCase: GetCurrentProfileUseCase
) : BaseViewModel() {

    private val highlightsUseCase = getHighlights
    private val refreshWatchlistUseCase = refreshWatchlist
    private val refreshProgressUseCase = refreshProgress

    /**
     * The one live-data object that switchChannel returns; every load, error and shelf edit posts
     * to it, so callers keep observing it across channel switches.
     */
    private val stateSubject = StateLiveData2<Page>()
    /**
     * Last successful page with rows already filtered; it stays null until a load succeeds and is
     * cleared by switchChannel, and shelf events are ignored while it is null.
     */
    private var state: Page? = null
    private var channelId: String? = null
    /**
     * Looked up in state's rows with indexOf by insertItem and removeItem; a miss returns null and
     * clears the field, so later events for that shelf are ignored until the next load.
     */
    private var playlist: ContentShelf? = null
    private var recentList: ContentShelf? = null
    /**
     * The running load, handed to removeDisposable before a new one starts.
     */
    private var refreshDisposable: Disposable? = null
    private var activeProfileId: String? = null

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted with no collector is dropped.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val readOnlyEventFlow: SharedFlow<Unit> = eventFlow

    val authToken get() = authProvider.accessToken
    val regionId: String get() = appPreferences.getRegionId()
    val currentProfileFlow: Flow<UserProfileEntity?> get() = getCurrentProfileUseCase.observe()
    val preferencesFlow: Flow<String?> get() = appPreferences.updates()

    init {
        subscribeToUpdates()
    }

    fun clearHighlights() {
        stateSubject.postState(RxState.loading())
    }

    fun dismissBanner(bannerWidgetId: String) {
        appPreferences.addDismissedBanner(bannerWidgetId)
        removeWidget(bannerWidgetId)
    }

    /** Selects the channel and returns the page state; highlights are loaded when the channel changes or none have loaded. */
    fun switchChannel(channelId: String): StateLiveData2<Page> {
        val sameChannel = this.channelId == channelId
        this.channelId = channelId
        // A reload happens when the channel differs, or on the same channel when hasNoError() is
        // true; otherwise the posted state is left as it is.
        if (!sameChannel || stateSubject.hasNoError()) {
            // Clearing state makes a failed load post its error rather than an older page.
            state = null
            stateSubject.postState(RxState.loading())

            loadHighlights(channelId)
        }
        return stateSubject
    }

    private fun applyHighlights(result: Page) {
        // Taken from the unfiltered page, so a shelf dropped by the filters later gives -1 in
        // indexOf.
        playlist = result.items.filterIsInstance<ContentShelf>()
            .firstOrNull { it.type == ContentShelf.ShelfType.PLAYLIST }
        recentList = result.items.filterIsInstance<ContentShelf>()
            .firstOrNull { it.type == ContentShelf.ShelfType.RECENT }
    }

    private fun buildState(newItems: List<TeaserTrackingBase>): RxState<Page> {
        // Needs state to be set; only the row list changes, other page fields come from the stored
        // page.
        return RxState.success(state!!.copy(data = ArrayList(newItems)))
    }

    private fun loadHighlights(channelId: String, refresh: Boolean = false) {
        stateSubject.resetState()
        refreshDisposable?.let { removeDisposable(it) }
        refreshDisposable = highlightsUseCase.loadSection(WidgetRepository.Params(channelId, refresh = refresh))
            .doOnNext(::applyHighlights)
            .map { result ->
                val hideEmpty = authProvider.isLoggedIn()
                result.copy(
                    data = result.items.excludeHidden(appPreferences).filterByVisibility(hideEmpty)
                )
            }
            .compose(flowTransformer())
            .subscribe(::handleResult)
            .also(::addDisposable)
    }

    private fun subscribeToUpdates() {
        // Runs on a computation thread, so state and the shelf fields are read and written off the
        // main thread.
        eventEmitter.videoSubject.subscribeOn(Schedulers.computation())
            .subscribe { video ->
                playlist?.let { if (state != null) playlist = insertItem(video, it) }
            }
            .also(::addDisposable)

        eventEmitter.videoIdSubject.subscribeOn(Schedulers.computation())
            .subscribe { removedId ->
                playlist?.let { if (state != null) playlist = removeItem(removedId, it) }
            }
            .also(::addDisposable)

        eventEmitter.videoUpdateSubject.subscribeOn(Schedulers.computation())
            .subscribe { video ->
                recentList?.let { if (state != null) recentList = insertItem(video, it) }
            }
            .also(::addDisposable)

        eventEmitter.assetIdSubject.subscribeOn(Schedulers.computation())
            .subscribe { removedId ->
                recentList?.let { if (state != null) recentList = removeItem(removedId, it) }
            }
            .also(::addDisposable)
    }

    private fun handleResult(result: RxState<Page>) {
        // Example: the first load fails, so the raw error is posted; a later refresh fails after a
        // success, so the stored page is posted again as success.
        if (result.isSuccess) {
            val data = result.data!!
            state = data
            stateSubject.postState(buildState(data.items))
        } else {
            state?.let {
                stateSubject.postState(buildState(it.items))
            } ?: stateSubject.postState(result)
        }
    }

    /**
     * Prepends the video and keeps the first copy of each id, so an existing id moves to the
     * front: shelf [a, b, c] with b inserted becomes [b, a, c], capped at 100 entries. Items that
     * are not VideoModel are dropped from the rebuilt shelf.
     */
    private fun insertItem(insertedItem: VideoModel, videoTitledList: ContentShelf): ContentShelf? {
        val newList = state!!.items.toMutableList()
        val index = newList.indexOf(videoTitledList)
        if (index == -1) return null

        val items = listOf(insertedItem) + videoTitledList.items.filterIsInstance<VideoModel>()

        // remove duplicates
        val videoList = items.distinctBy { it.id }

        val updated = videoList.take(100)
        return ContentShelf(videoTitledList.title, updated, limit = videoTitledList.limit, type = videoTitledList.type).apply {
            newList[index] = this
            publishList(newList)
        }
    }

    /**
     * An id not in the shelf returns it unchanged with nothing posted; removing the last video
     * deletes the whole row from the page and returns null.
     */
    private fun removeItem(removedId: String, videoTitledList: ContentShelf): ContentShelf? {
        val newList = state!!.items.toMutableList()
        val index = newList.indexOf(videoTitledList)
        if (index == -1) return null

        val videos = videoTitledList.items.filterIsInstance<VideoModel>()

        // Check if item to remove exists
        if (videos.none { it.id == removedId }) return videoTitledList

        val filtered = videos.filter { it.id != removedId }
        return if (filtered.isEmpty()) {
            newList.removeAt(index)
            publishList(newList)
            null
        } else {
            ContentShelf(videoTitledList.title, filtered, limit = videoTitledList.limit, type = videoTitledList.type).apply {
                newList[index] = this
                publishList(newList)
            }
        }
    }

    private fun removeWidget(widgetId: String) {
        // Every row whose trackingLabel equals the id is removed, so duplicates go together.
        fun widgetIdMatches(widgetId: String, it: TeaserTrackingBase) = it.trackingLabel == widgetId
        val newList = state!!.items.toMutableList().apply { removeAll { widgetIdMatches(widgetId, it) } }
        publishList(newList)
    }

    private fun publishList(newData: List<TeaserTrackingBase>) {
        // Posts before updating state; both steps need state to be non-null.
        stateSubject.postState(buildState(newData))
        state = state!!.copy(data = newData)
    }

    fun onChannelChanged(channelId: String) {
        // Refreshes play history and the watchlist page; their results are not used here.
        refreshProgressUseCase.loadPlayHistory(PlayHistoryRepository.Params()).subscribe()
        refreshWatchlistUseCase.loadPage(PageRepository.Params()).subscribe()
        this.channelId = channelId

        // refresh = true is passed through to WidgetRepository.Params.
        loadHighlights(channelId, refresh = true)
    }

    fun setRegion(regionId: String?) {
        // The region getter is read from preferences on each call, so repeating the current region
        // does nothing.
        if (regionId == this.regionId) return
        appPreferences.setRegionId(regionId.orEmpty())
        // The regional rows are part of the page, so it is loaded again for the new region.
        channelId?.let { loadHighlights(it, refresh = true) }
    }

    fun observeActiveProfile() {
        viewModelScope.launch {
            // Waits 250 ms, then reads one value from the profile flow; since activeProfileId
            // starts null, the first non-null profile always signals.
            delay(250)
            val profile = currentProfileFlow.first()
            // Emits once when the current profile differs from the last one seen
            if (profile != null && profile.userId != activeProfileId) {
                eventFlow.emit(Unit)
                activeProfileId = profile.userId
            }
        }
    }

    /** The page's rows: the highlights page carries a list of widgets as its data. */
    @Suppress("UNCHECKED_CAST")
    private val Page.items get() = data as List<TeaserTrackingBase>

    companion object
}
