/*
 * Runs the search screen: it shows starting suggestion and A–Z tabs, then switches to a paged list
 * of results once a query loads. onViewCreated builds the list section, filter drawer helper,
 * search bar controller and tab controller in a fixed order, then subscribes to the
 * SearchViewModel's LiveData. Typing, submitting, voice input and suggestion clicks reach the view
 * model through the listener callbacks. Loading state comes back through IdlingStateObserver and
 * drives list submission, the progress bar, error display and tracking. Child profiles get a
 * Compose view in place of the tab strip.
 */
package app.search2

import app.R
import app.mainlist.ItemActionHandler
import app.alphabet.AlphabetContentModel
import app.player.BasePageFragment
import app.player.ErrorStateView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.common.R as CommonR
import app.binding.DrawerScreenBinding
import app.error.LoadError
import app.ui.ext.addLoadMoreListener
import app.ui.ext.canResolveIntent
import app.ui.ext.hideKeyboard
import app.ui.impression.TeaserImpressionTrackingScope
import app.fragment.viewLifecycleOwnerOrSelf
import app.model.playlist.VideoModel
import livedata.NonNullObserver
import app.ard.model.Page
import designsystem.AgeGroup
import app.ui.alphabet.SearchSuggestionsTabModel
import app.ui.alphabet.TabsController
import sorting.SortingCriteria
import app.rxstate.IdlingStateObserver
import app.rxstate.RxState
import app.lint.TeaserFactory
import app.res.LayoutIds
import app.lint.TeaserOptionsBottomSheet
import app.designsystem.MediathekTheme
import app.tracking.TrackingParams
import app.ui.util.hide
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import de.dradefen.dalletec.domain.uimodels.search.SearchResult

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.toRoute
import androidx.recyclerview.widget.LinearLayoutManager

@AndroidEntryPoint(BasePageFragment::class)
class SearchFragment : Hilt_SearchFragment(), SearchViewController.SearchListener, TabsController.TabVisibilityListener, SearchFilterHelper.Listener, PlaybackHandler, ItemActionHandler.ActionListener {

    /**
     * Becomes true on the first result page of a load, so filters are tracked once per load. It is
     * reset to false whenever a new load starts.
     */
    private var wasLoaded = false
    lateinit var viewBinding: DrawerScreenBinding

    @Inject
    lateinit var teaserFactory: TeaserFactory

    override val layoutId: Int
        get() = LayoutIds.drawerScreen

    private lateinit var errorHandler: ErrorStateView

    private lateinit var searchBar: SearchViewController
    private lateinit var searchListView: SearchResultsSection
    private lateinit var searchTabbedView: TabsController
    /**
     * Nullable because onDestroyView clears it, so every call uses a safe call and does nothing
     * once the view is gone.
     */
    private var searchHistoryView: SearchFilterHelper? = null

    private val viewModelLazy = viewModels<SearchViewModel>()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started,
     * which the activity result API requires.
     */
    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        onVoiceResultReceived(activityResult.resultCode, activityResult.data)
    }

    /**
     * Created in onViewCreated and cleared in onDestroyView. setupListView and onUiEvent
     * dereference it with !!, so they must only run while the view exists.
     */
    private var itemActionHandler: ItemActionHandler? = null

    /**
     * Query of the last successful result, used to tell a new query from more pages of the same
     * one. It starts empty, so the first loaded query counts as new.
     */
    private var lastSearchText = ""

    val sortingCriteria: SortingCriteria get() = viewModel.getSortingCriteria()

    fun onSortingCriterionSelected(sortingCriteria: SortingCriteria) = viewModel.applySorting(sortingCriteria)

    override fun onQueryChanged(text: String) = viewModel.onQueryChanged(text)

    override fun onSubmit(text: String) = viewModel.search(text)

    override fun onSuggestionClicked(text: String) {
        viewModel.search(text)
        searchBar.setSearchText(text)
    }

    /**
     * Non-empty text is only forwarded. Empty text also clears the list, hides the filter and
     * cancels any pending search. For profiles that are not child profiles, it also brings back
     * the starting tabs.
     */
    override fun onTextChangedFromHistory(text: String) {
        viewModel.onSearchTextChanged(text)
        if (text.isEmpty()) {
            searchListView.submitList(ArrayList(), true, false)
            if (!authProvider.isChildProfileActive) {
                hideSearchResults()
            }
            searchHistoryView?.setFilterVisible(false)
            viewModel.cancelPendingSearch()
        }
    }

    override fun onFilterChanged(filter: SearchFilterModel) = viewModel.applyFilters(filter)

    /**
     * The elvis to Unit keeps the expression typed as Unit when the fragment has no activity.
     */
    override fun onClosed() = activity?.onBackPressed() ?: (Unit)

    override fun onSuggestionsSelected() {
        viewModel.onSuggestionsTabSelected()
        // The keyboard is hidden only when a UI state exists and it is not loading.
        viewModel.getUiStateLive().value?.takeIf { !it.isLoading }?.let { activity?.hideKeyboard() ?: (Unit) }
    }

    override fun onResultsSelected() {
        viewModel.onResultsTabSelected()
        activity?.hideKeyboard() ?: (Unit)
    }

    override fun onActionDone() = viewModel.saveSearchQuery()

    fun getTitleRes(): Int = R.string.search_title

    /**
     * Returns true when the press was consumed. An open filter drawer is closed before an expanded
     * search bar is collapsed, so one press undoes one layer. A false result leaves back handling
     * to the caller.
     */
    fun handleBackPressed(): Boolean {
        if (searchHistoryView?.isFilterVisible == true) {
            searchHistoryView?.closeDrawer()
            return true
        }
        if (searchBar.isExpanded()) {
            searchBar.collapse()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // copy the search text of the navigation route into the plain argument bundle
        arguments?.let { args ->
            try {
                // Each argument is copied into a SavedStateHandle so toRoute can decode the typed
                // SearchRoute. Its searchQuery is then stored under arg_search_text, which
                // onViewCreated reads. If decoding throws, the error is logged, the key stays
                // unset and no initial search runs.
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                args.putString("arg_search_text", handle.toRoute<SearchRoute>().searchQuery)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the views still exist. Then the pager is detached and the
        // view-scoped helpers are dropped.
        if (searchBar.isExpanded())
            activity?.hideKeyboard() ?: (Unit)
        searchTabbedView.detachPager()
        searchHistoryView = null
        itemActionHandler = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both views recompute their layout after a configuration change, such as rotation.
        searchListView.rebuildLayout()
        searchTabbedView.refreshVisibleItems()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        searchBar.onHiddenChanged(hidden)
        // Becoming visible again records the current filters once more.
        if (!hidden) {
            trackSearchFilters()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        searchBar.saveState(outState)
        searchHistoryView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created before setupListView, which passes it on with !!.
        itemActionHandler = ItemActionHandler(this, profileViewModel, this, downloadQueue = downloadViewModel, downloadsService = downloadHandler, playbackHandler = userViewModel)

        this.viewBinding = DrawerScreenBinding.bind(view)

        errorHandler = ErrorStateView(this)
        errorHandler.setIcons(R.drawable.spinnelchen, R.drawable.noresults)
        errorHandler.setNoDataText(CommonR.string.search_no_results)

        searchBar = SearchViewController(this, this)
        // Runs after the binding is set because it configures viewBinding.actionButton.
        setupVoiceSearch()

        val userAge = authProvider.level
        setupListView(userAge)

        searchHistoryView = SearchFilterHelper(this, userAge, this)
        searchHistoryView?.setFilterVisible(false)

        val recyclerView = viewBinding.recyclerView
        // The list section must exist before it is attached. The cast that follows requires the
        // recycler view to use a LinearLayoutManager.
        searchListView.attachToRecyclerView(recyclerView)

        // Scrolling close to the end, with paginationCount 4 passed to the helper, asks the view
        // model to load more through refreshSearch.
        recyclerView.addLoadMoreListener(recyclerView.layoutManager as LinearLayoutManager, paginationCount = 4) {
            viewModel.refreshSearch()
        }

        searchTabbedView =
            TabsController(
                fragment = this,
                mainViewModel = profileViewModel,
                alphabetContentViewModel = viewModel,
                tabListener = this,
            )

        val pager = viewBinding.pager
        val tabs = viewBinding.tabs
        searchTabbedView.attach(pager, tabs)

        // Observers are registered only after all controllers exist, because their callbacks touch
        // the list, tabs and filter helper.
        observeInitialState()
        observeResults()

        // On a fresh start the query from the arguments is applied and searched. After a restore,
        // the search bar and filter come back through onViewStateRestored instead.
        if (savedInstanceState == null) {
            // init fields
            val querySearchText = arguments?.getString("arg_search_text")
            if (querySearchText != null) {
                searchBar.setSearchText(querySearchText)
                viewModel.search(querySearchText)
            }

            // channel state stays inactive until shortly after the first draw
            idlingResource.setIdle(false)
            // The search bar is focused before the first draw. The idling resource is reported
            // idle 500 ms later, so state is marked busy until then.
            OneShotPreDrawListener.add(view) {
                searchBar.focus()

                view.postDelayed({
                    idlingResource.setIdle(true)
                }, 500)
            }
        }

        // Child profiles use the Compose view. Other profiles feed suggestions and A–Z content
        // into the tab controller.
        if (authProvider.isChildProfileActive) {
            setupComposeSearchRecos(viewBinding.composeTop)
        } else {
            observeSearchRecos()
        }
    }

    /**
     * The Compose view replaces the tab strip. It collects UI state, starting from a loading
     * model, and channel state, starting empty, and routes user events to onUiEvent.
     */
    private fun setupComposeSearchRecos(composeView: ComposeView) {
        composeView.isVisible = true
        viewBinding.tabs.isVisible = false
        composeView.setContent {
            TeaserImpressionTrackingScope(
            ) {
                val ageGroup =
                    AgeGroup.lookup(authProvider.level)
                MediathekTheme(ageGroup) {
                    val tabModel by remember { viewModel.getUiStateLive().asFlow() }
                        .collectAsStateWithLifecycle(SearchSuggestionsTabModel(isLoading = true))
                    val recosState by remember { viewModel.loadChannelState("ard", authProvider.userId).asFlow() }
                        .collectAsStateWithLifecycle(RxState.empty())
                    SearchInitialTabs(tabModel, recosState, ::onUiEvent)
                }
            }
        }
    }

    /**
     * Depends on itemActionHandler being set; a null handler throws here.
     */
    private fun setupListView(userAge: Int?) {
        searchListView = SearchResultsSection(
            this, userAge, profileViewModel, teaserFactory, this, itemActionHandler!!
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs after onViewCreated has built the controllers, so they exist when their saved state
        // is applied.
        searchBar.restoreState(savedInstanceState)
        searchHistoryView?.restoreState(savedInstanceState)
    }

    private fun onUiEvent(uiEvent: SearchEvent) {
        when (uiEvent) {
            is SearchEvent.OnTeaserClick -> teaserFactory.dispatchClick(itemActionHandler!!, uiEvent.model)
            is SearchEvent.OnTeaserLongClick -> {
                // Long clicks open the options sheet only for VideoModel teasers; other teaser
                // types are ignored.
                uiEvent.model.takeIf { it is VideoModel }?.apply {
                    TeaserOptionsBottomSheet.newInstance(this as VideoModel).show(parentFragmentManager, "TeaserOptionsBottomSheet")
                }
            }
            SearchEvent.OnRetryAZ -> viewModel.loadChannelPage("ard", authProvider.userId)
            SearchEvent.OnRetryRecos -> viewModel.loadRecommendations()
        }
    }

    private fun setupVoiceSearch() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "de-DE")
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE")
            .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(CommonR.string.search_voice_prompt))
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)

        // A missing activity counts as unresolvable, so the voice button is hidden rather than
        // wired to an intent nothing can handle.
        val canResolveIntent = activity?.canResolveIntent(intent) == true

        if (canResolveIntent) {
            viewBinding.actionButton.setOnClickListener { speechLauncher.launch(intent) }
        } else {
            viewBinding.actionButton.isGone = true
        }
    }

    /**
     * Clears the starting view by hiding the error, tabs, Compose view and the list's empty view,
     * leaving room for results.
     */
    private fun clearSearchResults() {
        errorHandler.hide()
        searchTabbedView.hideViews()
        viewBinding.composeTop.hide()
        searchListView.hideEmptyView()
    }

    /**
     * Returns to the starting layout by showing the empty view and tabs and hiding the Compose
     * view.
     */
    private fun hideSearchResults() {
        searchListView.showEmptyView()
        searchTabbedView.showViews()
        viewBinding.composeTop.isVisible = false
    }

    private fun onVoiceResultReceived(resultCode: Int, data: Intent?) {
        // A cancelled recognition, or one without data, does nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val res = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first recognition candidate is used. An empty list yields null and no
            // search.
            val spokenText = res?.firstOrNull()
            if (spokenText != null) {
                viewBinding.searchField.run {
                    setText(spokenText)
                    // Places the cursor after the spoken text before it is submitted like typed
                    // input.
                    setSelection(text.length)
                }
                onSubmit(spokenText)
            }
        }
    }

    private fun observeResults() {
        // Each suggestion list replaces the starting view, hides the filter and fills the list.
        viewModel.getSuggestionsLive().observe(viewLifecycleOwner, NonNullObserver {
            clearSearchResults()
            searchHistoryView?.setFilterVisible(false)
            searchListView.submitList(it, true, false)
        })
    }

    private fun observeInitialState() {
        // track the search filters once per load
        viewModel.getResultPage().observe(viewLifecycleOwner, NonNullObserver {
            // Only the first page after a load start is tracked. Later pages return early until a
            // new load resets the flag.
            if (wasLoaded) return@NonNullObserver
            wasLoaded = true
            trackSearchFilters()
        })
        viewModel.getLoadingStateFlow().observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(idlingResource, { state ->
                viewBinding.progress.isVisible = state.isLoading

                if (state.isSuccess) {
                    clearSearchResults()
                    searchHistoryView?.setFilterVisible(true)
                    val result = (state.data as Page).data as SearchResult
                    searchListView.submitList(result.getAllItems(), true, true)
                    val searchText = result.query
                    // A new query resets teaser tracking and clears the tracked holders. For
                    // profiles that are not child profiles, it schedules layout tracking, and it
                    // reports the page change. If "cat" loads a second page, nothing is
                    // re-tracked. A switch to "dog" triggers all of it again.
                    if (searchText != lastSearchText) {
                        teaserTracked = false
                        searchListView.holders.clear()
                        if (!authProvider.isChildProfileActive) trackRalsaNoOnLayout(
                            recyclerView = viewBinding.recyclerView,
                            trackedTeaser = searchListView.holders,
                            channelId = "ard",
                        )
                        onPageChanged(state.data)
                    }
                    // Updated after the comparison so the next result is compared with this one.
                    lastSearchText = result.query
                } else if (state.isLoading) {
                    // A new load clears the list and allows filter tracking for its first page. It
                    // keeps the filter visible while loading.
                    wasLoaded = false
                    resetListView()
                    clearSearchResults()
                    searchHistoryView?.setFilterVisible(true)
                } else if (state.isError) {
                    resetListView()
                    // ERROR_NO_DATA shows the no-results state without reporting. Any other error
                    // kind is shown with the third flag set and then reported.
                    errorHandler.showErrorState(state.requireError(), false, state.requireError().kind != LoadError.ErrorKind.ERROR_NO_DATA)
                    if (state.requireError().kind != LoadError.ErrorKind.ERROR_NO_DATA) {
                        this@SearchFragment.reportError(Page.PageType.SEARCH, state.requireError())
                    }
                }
            }, isHidden = { false && isHidden })
        )
    }

    private fun observeSearchRecos() {
        // Each UI state updates the tab suggestions. Teaser tracking runs once loading has
        // finished.
        viewModel.getUiStateLive().observe(viewLifecycleOwner, NonNullObserver {
            searchTabbedView.setSuggestions(it)
            if (!it.isLoading) {
                trackRalsaNoOnLayout(viewBinding.recyclerView, searchListView.holders, "ard")
            }
        })

        viewModel.loadChannelState("ard", authProvider.userId).observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(idlingResource, { state ->
                if (state.isSuccess) {
                    // Success data is read as a Page whose data is an AlphabetContentModel. Errors
                    // are shown through a model that carries only the error.
                    searchTabbedView.setResults((state.data as Page).data as AlphabetContentModel)
                    trackRalsaNoOnLayout(viewBinding.recyclerView, searchListView.holders, "ard")
                } else if (state.isError) {
                    searchTabbedView.setResults(AlphabetContentModel(errorMessage = state.error))
                }
            }, isHidden = { false && isHidden })
        )
    }

    private fun trackSearchFilters() {
        val filter = viewModel.getSearchFilters()
        // A missing institution id is sent as an empty string.
        eventTracker.trackSearch(viewModel.getQuery(), filter.getInstitutionIdString() ?: "", filter.subtitle, filter.audioDes, filter.signLang, filter.childCont, TrackingParams.pageParams(requireContext(), viewModel.getSearchSource()))
    }

    private fun resetListView() {
        // Empties the list and resets teaser tracking, so a reloaded list counts again for
        // tracking.
        searchListView.submitList(ArrayList(), false, true)
        teaserTracked = false
    }

    /**
     * Resolved lazily through the viewModels delegate, so it is first created on first access.
     */
    private val viewModel: SearchViewModel
        get() = viewModelLazy.value
}
