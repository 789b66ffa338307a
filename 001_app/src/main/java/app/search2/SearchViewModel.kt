/*
 * Drives the search screen: creation loads recommended teasers into uiState, typing merges remote
 * autocomplete with matching history, and submitting runs a full search whose SearchResult is
 * stored and posted to resultPageLive while loadingState reports progress. More video pages are
 * requested through refreshSearch, which feeds querySubject; after a 500 ms debounce loadNextPage
 * appends a shelf to the stored result. Filter and sorting changes write the search state held by
 * the base class and rerun the search with currentQuery. Work is tracked in compositeDisposable
 * and the single disposable fields, all released in onCleared.
 */
package app.search2

import app.alphabet.AlphabetPresenterBase
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.AuthProvider
import app.ui.base.SchedulerProvider
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import de.dradefen.dalletec.domain.uimodels.search.SearchHistory
import de.dradefen.dalletec.domain.uimodels.search.SearchModel
import de.dradefen.dalletec.domain.uimodels.search.SearchRecommendationsModel
import de.dradefen.dalletec.domain.uimodels.search.SearchResult
import de.dradefen.dalletec.domain.uimodels.search.SearchSuggestion
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.tracking.events.ImageSpec
import app.config3.AppEnvironment
import app.error.LoadError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.ard.model.Page
import app.paging.ChannelPageUseCase
import app.model.playlist.ContentShelf
import search.repository.FilteredTeaserRepository
import search.repository.SearchRepository
import search.repository.SearchResultRepository
import app.search.SearchRequest
import res.StringResources
import resources.ResourceProvider
import app.rxstate.StateLiveData2 as MutableStateLiveData
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.sections.PagedSectionLoader
import sorting.SortingCriteria
import app.ui.alphabet.SearchSuggestionsTabModel
import app.model.content.TeaserTrackingBase
import java.util.concurrent.TimeUnit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    private val search: SearchResultRepository,
    private val resourceProvider: ResourceProvider,
    private val eventTracker: EventTracker,
    private val getSearchRecommendations: FilteredTeaserRepository,
    private val getAutoCompleteSuggestions: SearchRepository,
    private val searchHistory: SearchHistory,
    private val getSeries: ChannelPageUseCase,
    private val alphabetPageLoader: PagedSectionLoader,
    private val schedulerProvider: SchedulerProvider
) : AlphabetPresenterBase(getSeries, alphabetPageLoader, schedulerProvider, eventTracker)
{
    /**
     * Holds the recommendation and next-page subscriptions; cancelPendingSearch clears it, which
     * disposes them but leaves the composite usable.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only emissions count, not the Boolean; each one restarts the debounce window.
     */
    private val querySubject = BehaviorSubject.create<Boolean>()
    /**
     * Set to the recommendations subscription; removing it from compositeDisposable also disposes
     * it.
     */
    private var searchDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null
    private var autoCompleteDisposable: Disposable? = null
    private var debounceDisposable: Disposable? = null
    private val loadingState = MutableStateLiveData<Page>()
    private val uiState = MutableLiveData<SearchSuggestionsTabModel>()
    private val suggestions = MutableLiveData<List<SearchSuggestion>>()
    private val resultPageLive = MutableLiveData<Page>()
    /**
     * Starts as Initial and becomes Results once a search or a next page has produced a result.
     */
    private var searchSource: ImageSpec = ImageSpec.Initial
    /**
     * Assigned in init from the videos title; used as the video shelf title in search and paging
     * requests.
     */
    private var searchTitle: String
    /**
     * Reset to null when a search starts; loadNextPage does nothing while it is null.
     */
    private var searchResult: SearchResult? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val clearRunnable = Runnable { noOp() }
    private var currentQuery = ""
    /**
     * Set only when a full search maps successfully, so paging keeps using the query behind the
     * stored result even if currentQuery changed.
     */
    private var resultQuery = ""
    private var totalVideos = 0

    private fun noOp() = Unit

    private fun cancelSearchRequest() {
        disposeSearchRequest()
    }

    private fun disposeSearchRequest() {
        searchDisposable?.let { compositeDisposable.remove(it) }
        searchDisposable = null
    }

    private fun postLoadingState() {
        resultPageLive.postValue(
            Page(Page.PageType.SEARCH, null, "", "", null)
        )
    }

    // Throttled trigger that loads the next page of video results.
    private fun subscribeToQueryChanges() {
        // Subscribed once in init; several refreshSearch calls within 500 ms lead to a single page
        // load, started on the main thread.
        debounceDisposable = querySubject.subscribeOn(Schedulers.io())
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ignored ->
                val videoCount = searchResult?.videos?.filterIsInstance<ContentShelf>()?.sumOf { it.items.size } ?: 0
                // With no result yet both sizes are 0, so loadNextPage returns at once.
                loadNextPage(videoCount, searchResult?.videoTotalElement ?: 0)
            }
    }

    private fun fetchAutoCompleteSuggestions(query: String) {
        val observable = getAutoCompleteSuggestions.search(query, getSearchState())
            .map { suggestions ->
                val result = mutableListOf<SearchSuggestion>()
                // History matches come first, so on a case-insensitive duplicate the history entry
                // wins: history "News" and remote "news" keep only "News"; at most 10 remain.
                val unifiedSuggestions = searchHistory.getFilteredSuggestions(query) +
                    suggestions.map { SearchSuggestion(it) }
                val uniqueSuggestions = unifiedSuggestions.distinctBy { suggestion ->
                    suggestion.text.lowercase()
                }.take(10)
                result.addAll(uniqueSuggestions)
                result.toList()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        autoCompleteDisposable = observable.subscribe { suggestions.postValue(it) }
    }

    private fun loadNextPage(currentSize: Int, totalSize: Int) {
        // Stops when nothing or everything is loaded: 35 of 35 returns, 35 of 50 requests offset
        // 35.
        if (currentSize == 0 || currentSize >= totalSize) return
        val curr = searchResult ?: return

        val query = resultQuery
        val request = SearchRequest(query, offset = currentSize, searchFilters = getSearchState())
        val nextPageTest = search.loadVideos(request, searchTitle)
            .map { wrapper ->
                val newVideos =
                    curr.videos.toMutableList() + ContentShelf("", wrapper.videos, false)
                val newResult = SearchResult(
                    curr.series, newVideos, wrapper.totalElements,
                    curr.seriesTotalElement, query
                 )
                searchResult = newResult
                searchSource = ImageSpec.Results
                Page(Page.PageType.SEARCH, newResult, "", "", null).also {
                    resultPageLive.postValue(it)
                }
            }
            .compose(flowTransformer())
            .doOnNext { state -> loadingState.postState(state) }

        // Added to compositeDisposable, so cancelPendingSearch or a new search stops an in-flight
        // page load.
        compositeDisposable.add(nextPageTest.subscribe())
    }

    private fun createSearchObservable(query: String): Observable<*>
    {
        // Cleared at once, so a paging trigger during the new search finds no result and does
        // nothing.
        searchResult = null
        val seriesTitle = resourceProvider.getString(StringResources.seriesTitle)
        return search.search(
            query,
            seriesTitle = seriesTitle, videosTitle = searchTitle, searchFilters = getSearchState()
        )
            .map { page ->
                val searchModel = page.data as SearchModel
                val result = SearchResult.fromSearchModel(searchModel, seriesTitle, searchTitle, query)
                // Result, query, source and totals are stored before the empty check, so even a
                // search with no hits replaces the previous result and posts its page.
                searchResult = result
                resultQuery = query
                searchSource = ImageSpec.Results
                totalVideos = searchModel.getSeriesCount() + searchModel.getVideosCount()
                val newPage = Page(page.pageType, result, "", "", null, page.tracking, page.trackingPiano)
                resultPageLive.postValue(newPage)
                // With neither videos nor series, the page is still posted and then a no-data
                // LoadError carrying the query in its message ends the stream in an error.
                if (result.videos.isEmpty() && result.series.isEmpty())
                {
                    val msg = resourceProvider.getFormattedString(StringResources.noResultsMessage, query)
                    throw LoadError(LoadError.ErrorKind.ERROR_NO_DATA, msg, resourceProvider.getString(StringResources.noResultsDetail))
                }
                newPage
            }
            .compose(flowTransformer())
            .doOnNext { state -> loadingState.postState(state)  }
    }

    private fun publishSearchHistory()
    {
        // Posts the whole stored history, unfiltered, as the suggestion list.
        suggestions.postValue(searchHistory.getSuggestions())
    }

    init
    {
        // Neither call reads searchTitle before it is assigned below: the paging subscription only
        // uses it on a later emission.
        loadRecommendations()
        subscribeToQueryChanges()
        searchTitle = resourceProvider.getString(StringResources.videosTitle)
        getAlphabetPageLoader().setLoadCallback(this)
    }

    fun onQueryChanged(query: String)
    {
        // A pending autocomplete request is dropped first, even when the text turns out unchanged.
        autoCompleteDisposable?.dispose()
        if (query.isEmpty())
        {
            // Empty text shows the stored history only if there is any; otherwise the previous
            // suggestions stay posted.
            if (searchHistory.getSuggestions().isNotEmpty())
            {
                publishSearchHistory()
            }
        }
        else {
            // Repeating the current text makes no request and leaves currentQuery as is.
            if (query == currentQuery) return
            fetchAutoCompleteSuggestions(query)
        }
        currentQuery = query
    }

    fun search(query: String) {
        // An empty query is ignored, so filter or sorting changes before anything was typed run no
        // search.
        if (query.isEmpty())
        {
            return
        }
        // Earlier loads are cancelled and the state set to empty before loading is posted, so
        // observers see empty, then loading.
        cancelPendingSearch()
        loadingState.postState(RxState.loading())
        // The result reaches the screen through resultPageLive and loadingState, not through this
        // call.
        loadDisposable = createSearchObservable(query).subscribe()
        // cancelPendingSearch has already disposed everything in compositeDisposable, so this
        // mainly clears the searchDisposable field.
        cancelSearchRequest()
        currentQuery = query
    }

    fun applyFilters(searchFilters: SearchFilterModel) {
        val currentSortingCriteria = getSearchState().sortingCriteria
        // Incoming filters never change the sort order: the criteria already in the state replace
        // whatever the filter model carries.
        val filterWithSortingCriteria = searchFilters.copy(sortingCriteria = currentSortingCriteria)
        setSearchState(filterWithSortingCriteria)
        search(currentQuery)
    }

    override fun getAlphabetPageLoader(): PagedSectionLoader = alphabetPageLoader

    override fun getTrackingEvents(): EventTracker = eventTracker

    override fun getSeriesSource(): ChannelPageUseCase = getSeries

    override fun getSchedulers(): SchedulerProvider = schedulerProvider

    fun saveSearchQuery() {
        searchHistory.addToHistory(currentQuery)
    }

    fun cancelPendingSearch()
    {
        // The full search lives in loadDisposable and is disposed separately below.
        compositeDisposable.clear()
        loadDisposable?.dispose()
        loadDisposable = null
        loadingState.postState(RxState.empty())
        mainHandler.removeCallbacks(clearRunnable)
    }

    fun getQuery() = currentQuery
    fun getSearchSource() = searchSource
    fun getResultPage(): LiveData<Page> = resultPageLive

    override fun onCleared() {
        super.onCleared()
        // Unlike clear in cancelPendingSearch, dispose also makes the composite dispose anything
        // added afterwards.
        compositeDisposable.dispose()
        loadDisposable?.dispose()
        searchDisposable?.dispose()
        autoCompleteDisposable?.dispose()
        debounceDisposable?.dispose()
        mainHandler.removeCallbacks(clearRunnable)
    }

    fun getUiStateLive(): LiveData<SearchSuggestionsTabModel> = uiState
    fun getLoadingStateFlow(): StateLiveData<Page> =
        loadingState

    fun getSuggestionsLive() = suggestions as LiveData<List<SearchSuggestion>>

    fun applySorting(sortingCriteria: SortingCriteria) {
        // Sorting keeps every other filter; with an empty currentQuery only the state changes.
        val updatedFilters = getSearchState().copy(sortingCriteria = sortingCriteria)
        setSearchState(updatedFilters)
        search(currentQuery)
    }

    fun getSearchFilters(): SearchFilterModel = getSearchState()

    fun getSortingCriteria(): SortingCriteria = getSearchState().sortingCriteria
    fun showLoadingState() {
        postLoadingState()
    }

    fun onSearchTextChanged(text: String) {
        // Removes the given entry, then refreshes suggestions for currentQuery rather than for the
        // removed text.
        searchHistory.removeFromHistory(text)
        if (currentQuery.isEmpty()) {
            publishSearchHistory()
            return
        }
        fetchAutoCompleteSuggestions(currentQuery)
    }

    fun onSuggestionsTabSelected() {
        eventTracker.trackEvent(EVENT_TAB, TAB_SUGGESTIONS)
    }

    fun onResultsTabSelected() {
        trackPageView()
    }

    fun refreshSearch() {
        // Only triggers a debounced next-page load; the value itself is ignored.
        querySubject.onNext(true)
    }

    fun loadRecommendations()
    {
        // Set synchronously so loading shows before the request starts; the outcome is posted
        // later.
        uiState.value = SearchSuggestionsTabModel(isLoading = true)
        // The request depends on the app API key and on whether a child profile is active.
        val params = FilteredTeaserRepository.Params(AppEnvironment.instance.apiKey, authProvider.isChildProfileActive)
        val searchRecoDisposable = getSearchRecommendations.load(params)
            .compose(singleTransformer())
            .subscribe {
                // Any state other than success or error leaves uiState unchanged.
                if (it.isSuccess)
                {
                    // Only items that are TeaserTrackingBase are kept.
                    uiState.postValue(SearchSuggestionsTabModel((it.data as SearchRecommendationsModel).items.filterIsInstance<TeaserTrackingBase>().toMutableList()))
                }
                else if (it.isError)
                {
                    uiState.postValue(SearchSuggestionsTabModel(error = it.error))
                }
            }
        // Kept so disposeSearchRequest can remove it; calling loadRecommendations again replaces
        // the handle.
        searchDisposable = searchRecoDisposable
        compositeDisposable.add(searchRecoDisposable)
    }

    companion object {
        const val EVENT_TAB = "searchTab"
        const val TAB_SUGGESTIONS = "suggestions"
    }
}
