/*
 * Drives a search screen by holding the current keyword, the accumulated result and the last
 * tracking event, and publishing them through several LiveData streams. Construction starts
 * loading recommendations and sets up one load-more pipeline for the view model's whole lifetime.
 * search cancels earlier work, posts a loading state and starts a new query, which stores its
 * result in searchResult; loadNextPage later appends further pages to that result. Typing feeds
 * auto-complete, whose suggestions are merged with matching history entries, or shows the history
 * when the query is empty.
 */
package de.dradefen.dalletec.ui.search

import viewmodel.BaseSearchViewModel
import resource.Resource
import de.dradefen.dalletec.domain.uimodels.search.SearchHistory
import de.dradefen.dalletec.domain.uimodels.search.SearchResult
import de.dradefen.dalletec.domain.uimodels.search.SearchSuggestion
import de.dradefen.dalletec.tracking.events.PageImpressionEvent
import de.dradefen.dalletec.tracking.events.TrackingEvent
import config.SearchDefaults
import request.SearchRequest
import base.SchedulerProvider
import errors.SearchException
import content.ContentSection
import item.ListItem
import state.SearchState
import state.SearchStateSource
import state.StateLiveData
import provider.ResourceProvider
import alphabet.AlphabetPageLoader
import usecase.GetAutoCompleteSuggestions
import usecase.GetSearchRecommendations
import usecase.SearchUseCase
import series.GetSeriesUseCase
import res.StringRes
import uistate.SearchUiState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class SearchViewModel(
    private val search: SearchUseCase,
    private val resourceProvider: ResourceProvider,
    private val eventTracker: PageImpressionEvent,
    private val getSearchRecommendations: GetSearchRecommendations,
    private val getAutoCompleteSuggestions: GetAutoCompleteSuggestions,
    private val searchHistory: SearchHistory,
    private val getSeries: GetSeriesUseCase,
    private val alphabetPageLoader: AlphabetPageLoader,
    private val schedulerProvider: SchedulerProvider,
) : BaseSearchViewModel(getSeries, alphabetPageLoader, schedulerProvider, eventTracker) {

    /**
     * These overrides hand the constructor dependencies to the base class.
     */
    override fun getAlphabetPageLoader(): AlphabetPageLoader = alphabetPageLoader

    override fun getEventTracker(): PageImpressionEvent = eventTracker

    override fun getSeriesUseCase(): GetSeriesUseCase = getSeries

    override fun getScheduler(): SchedulerProvider = schedulerProvider

    /**
     * Handles for in-flight work, each disposed in onCleared, and cancelSearch also disposes and
     * clears searchDisposable.
     */
    private var searchDisposable: ff.d_2? = null
    private var autoCompleteDisposable: ff.d_2? = null
    private var debounceDisposable: ff.d_2? = null
    private var recommendationsDisposable: ff.d_2? = null
    /**
     * Reset to null at the start of every search and replaced after each loaded page; loadNextPage
     * reads it for the counts and the items to append to.
     */
    private var searchResult: SearchResult? = null
    private var offset = 0
    /**
     * Set by search and by onKeywordChanged, and loadNextPage sends whatever it holds at that
     * moment.
     */
    private var keyword: String = ""
    private val disposables = ff.b_2()
    private val loadMoreTrigger = ag.a_2.a0<Boolean>()
    private val searchState = SearchStateSource<Resource<SearchResult>>()
    private val uiStateData = MutableLiveData<SearchUiState>()
    private val suggestionsData = MutableLiveData<List<ListItem>>()
    private val pageState = MutableLiveData<Resource<*>>()
    /**
     * Starts as Recommendations and switches to Search once a first or further page has been
     * mapped.
     */
    private var trackingEvent: TrackingEvent = TrackingEvent.Recommendations
    val trackingEventValue: TrackingEvent get() = trackingEvent

    private val handler = Handler(Looper.getMainLooper())
    private val pendingRunnable = Runnable { }

    private val searchLabel: String

    /**
     * Recommendations are requested immediately, and the load-more pipeline is set up only here,
     * once per instance.
     */
    init {
        loadRecommendations()
        observeLoadMoreTrigger()
        searchLabel = resourceProvider.getString(StringRes.searchLabel)
        alphabetPageLoader.clear(this)
    }

    fun getKeyword(): String {
        return keyword
    }

    fun getUiState(): LiveData<SearchUiState> {
        return uiStateData
    }

    fun getSuggestions(): LiveData<List<ListItem>> {
        return suggestionsData
    }

    fun getPageState(): LiveData<Resource<*>> = pageState

    fun getSearchResults(): StateLiveData<Resource<SearchResult>> {
        return searchState
    }

    fun getSearchLocale(): String = getChannel()

    fun search(keyword: String) {
        // An empty keyword is ignored, so onChannelSelected does nothing before a first search has
        // set a keyword.
        if (keyword.isEmpty()) {
            return
        }
        // Cancelling first posts idle, and the loading state posted right after replaces it.
        cancelSearch()
        searchState.postValue(SearchState.loading())
        searchDisposable = performSearch(keyword).M()
        releaseRecommendations()
        this.keyword = keyword
    }

    fun onChannelSelected(channel: String) {
        setChannel(channel)
        // Re-runs the current keyword, and performSearch reads the newly set channel through
        // getChannel.
        search(keyword)
    }

    fun clearSearchResult() {
        postEmptySearch()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        searchDisposable?.dispose()
        recommendationsDisposable?.dispose()
        autoCompleteDisposable?.dispose()
        debounceDisposable?.dispose()
        handler.removeCallbacks(pendingRunnable)
    }

    fun saveSearch() {
        searchHistory.add(keyword)
    }

    fun loadMore() {
        loadMoreTrigger.c(true)
    }

    fun onQueryTextChanged(query: String) {
        searchHistory.remove(query)
        if (query.isEmpty()) {
            showSearchHistory()
        } else {
            fetchAutoComplete(query)
        }
    }

    fun onKeywordChanged(newKeyword: String) {
        // The previous auto-complete request is disposed before the new input is handled, whatever
        // that input is.
        autoCompleteDisposable?.dispose()
        if (newKeyword.isEmpty()) {
            if (searchHistory.getEntries().isNotEmpty()) {
                showSearchHistory()
            }
        } else {
            // An unchanged non-empty keyword returns early without a request. An empty keyword
            // with empty history posts nothing but still sets keyword to an empty string.
            if (newKeyword == keyword) {
                return
            }
            fetchAutoComplete(newKeyword)
        }
        keyword = newKeyword
    }

    fun cancelSearch() {
        disposables.d()
        searchDisposable?.dispose()
        searchDisposable = null
        // Observers leave any loading state, and search posts loading right after this call.
        searchState.postValue(SearchState.idle())
        handler.removeCallbacks(pendingRunnable)
    }

    /**
     * Releases the recommendations subscription once a search has been started.
     */
    private fun releaseRecommendations() {
        disposeRecommendations()
    }

    private fun disposeRecommendations() {
        // The handle is passed to the shared container and the field is cleared, so a second call
        // does nothing.
        recommendationsDisposable?.let { disposables.a(it) }
        recommendationsDisposable = null
    }

    private fun postEmptySearch() {
        pageState.postValue(Resource.empty(Resource.Kind.SEARCH))
    }

    /**
     * Loads the next page on each "load more" trigger, rate-limited to 500 milliseconds.
     */
    private fun observeLoadMoreTrigger() {
        debounceDisposable = loadMoreTrigger.Q(zf.a_2.d())
                .G(df.c_2.f())
                .R(500L, TimeUnit.MILLISECONDS)
                .N {
                    // Only items inside ContentSection entries are counted. For example, a header
                    // item plus sections of 20 and 20 gives 40.
                    val loadedCount = searchResult?.items
                            ?.filterIsInstance<ContentSection>()
                            ?.sumOf { section -> section.items.size } ?: 0
                    loadNextPage(loadedCount, searchResult?.totalCount ?: 0)
                }
    }

    private fun fetchAutoComplete(query: String) {
        // History matches are put first, then duplicates are removed ignoring case, keeping the
        // first occurrence, and the list is capped at 10. For example, history "Tatort" and
        // suggestions "tatort" and "Tagesschau" give "Tatort" and "Tagesschau".
        autoCompleteDisposable = getAutoCompleteSuggestions.execute(query)
                .x(zf.a_2.d())
                .o(zf.a_2.d())
                .n {
                    suggestionsData.postValue(
                            it.map { s -> SearchSuggestion(s) }
                                    .toMutableList()
                                    .apply { addAll(0, searchHistory.findMatching(query)) }
                                    .distinctBy { s -> s.text.lowercase() }
                                    .take(10))
                }
                .t()
    }

    private fun loadNextPage(loadedCount: Int, totalCount: Int) {
        // For example, 40 loaded of 40 stops here, while 40 loaded of 95 requests the page at
        // offset 40. A null searchResult, as set at the start of a new search, also stops paging.
        if (loadedCount == 0 || loadedCount >= totalCount || searchResult == null) {
            return
        }
        val request = SearchRequest(
                locale = getSearchLocale(),
                keyword = keyword,
                offset = loadedCount
        )
        // The result is captured before the asynchronous load, so the page is appended to the
        // result that existed when it was requested.
        val previousSearchResult = requireNotNull(searchResult)
        disposables.c(search.loadPage(request, searchLabel)
                .F { page ->
                    val result = mutableListOf<ListItem>().apply {
                        addAll(previousSearchResult.items)
                        // Each page becomes a new untitled ContentSection, so the next loadedCount
                        // includes its items.
                        add(ContentSection("", page.items, false))
                    }
                    val newSearchResult = SearchResult(
                            header = previousSearchResult.header,
                            items = result,
                            totalCount = page.totalCount,
                            showSearchActions = previousSearchResult.showSearchActions
                    )
                    searchResult = newSearchResult
                    trackingEvent = TrackingEvent.Search
                    Resource(Resource.Kind.SEARCH, newSearchResult, "", "", null)
                            .also(pageState::postValue)
                }
                .g(applySchedulers())
                .o { result -> searchState.postValue(result) }
                .M())
    }

    private fun loadRecommendations() {
        // setValue sets the loading state at once, unlike postValue, and LiveData requires the
        // main thread for it, so construction must happen there.
        uiStateData.setValue(SearchUiState(isRecommendationLoading = true))
        recommendationsDisposable = getSearchRecommendations.execute(SearchDefaults.recommendationsParams())
                .d(applyStateSchedulers())
                .u { state ->
                    when {
                        // States that are neither success nor error post nothing, so the initial
                        // loading state stays in place.
                        state.isSuccess -> uiStateData.postValue(SearchUiState(recommendations = state.data.recommendations))
                        state.isError -> uiStateData.postValue(SearchUiState(error = state.error))
                    }
                }
        // The handle is also added to the shared container.
        disposables.c(recommendationsDisposable!!)

    }

    private fun performSearch(keyword: String): ef.m_2<SearchState<Resource<SearchResult>>> {
        // Cleared first, so a load-more trigger arriving during the new search finds null and
        // stops.
        searchResult = null
        return resourceProvider.getString(StringRes.searchTab).let { tab ->
            search.execute(keyword, getChannel(), tab = tab, label = searchLabel)
                    .F { page ->
                        SearchResult.from(page.data, tab, searchLabel)
                                .let { result ->
                                    searchResult = result
                                    // searchResult already holds the empty result when this
                                    // exception is thrown, with the no-results text including the
                                    // keyword and an action label.
                                    if (result.items.isEmpty() && result.header.isEmpty()) {
                                        throw SearchException(
                                                type = SearchException.Type.ERROR_NO_DATA,
                                                description = resourceProvider.getFormattedString(StringRes.searchNoResults, keyword),
                                                buttonText = resourceProvider.getString(StringRes.searchNoResultsAction)
                                        )
                                    }
                                    // For example, a page with from 0 and size 20 gives an offset
                                    // of 20.
                                    offset = with(page.data) { from + size }
                                    val resource = Resource(
                                            page.kind,
                                            result, "", "", null,
                                            traceId = page.traceId,
                                            requestId = page.requestId
                                    )
                                    trackingEvent = TrackingEvent.Search
                                    pageState.postValue(resource)
                                    resource
                                }
                    }
                    .g(applySchedulers())
                    .o { result ->
                        searchState.postValue(result)
                    }
        }
    }

    private fun showSearchHistory() {
        // History entries are posted unchanged as the suggestions, without any filtering by query.
        suggestionsData.postValue(searchHistory.getEntries())
    }

    companion object
}
