/*
 * Shows the detail page of a series or single item. onCreate turns the navigation route into plain
 * argument keys and passes the series id, season and preselection to the view model. onViewCreated
 * builds the Compose season tabs, then either a Compose header (tablets) or an app-bar offset
 * listener (phones), and then the teaser list adapter. Paging-controller states drive the progress
 * indicator, the error view and showPage. showPage publishes the page to pageState, fills the tab
 * titles and selected index, and sets the tracking brand. Tab clicks go back through selectSeason,
 * and the selected season title survives recreation through onSaveInstanceState.
 */
package de.dradefen.dalletec.ui.series

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.toRoute
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import app.mainlist.ItemActionHandler
import designsystem.AgeGroup
import app.media.AudioVariant
import app.player.ErrorStateView
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager
import res.bindScrollFade
import res.loadUrl
import common.R as CommonR
import app.binding.SeriesScreenBinding
import app.designsystem.MediathekTheme
import app.navigation2.Destination
import app.player.BasePageFragment
import dagger.hilt.android.AndroidEntryPoint
import app.series3.SeriesTeaserAdapter
import app.series3.SeriesHeader
import app.series3.SeriesTabs
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import app.fragment.viewLifecycleOwnerOrSelf
import app.grid.layout.GridSetup
import app.ui.impression.TeaserImpressionTrackingScope
import messages.R as MessagesR
import app.ard.model.Page
import res.R
import app.rxstate.IdlingStateObserver
import app.series.SeriesDetailsModel
import app.series.SeriesModel
import app.series.SeriesRelatedContentModel
import app.model.content.ListModel
import app.lint.TeaserFactory
import app.model.playlist.VideoModel
import app.config.SeriesDetailViewModel
import app.ard.model.Channel
import app.data3.ChannelRegistry

/**
 * Implements the retry callback of the error view and the header button-row listener (favorite,
 * share, trailer, external link).
 */
@AndroidEntryPoint(BasePageFragment::class)
class SeriesFragment : Hilt_SeriesFragment(),
    ErrorStateView.RetryListener,
    SeriesButtonRow.Listener {

    /**
     * Bound in onViewCreated; every view access below relies on that having run first.
     */
    private lateinit var viewBinding: SeriesScreenBinding

    /**
     * Created in onViewCreated before the observers start, because both the teaser and paging
     * callbacks call into it.
     */
    private lateinit var seriesListView: SeriesTeaserAdapter

    @Inject
    lateinit var teaserFactory: TeaserFactory

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    private lateinit var clickHandler: ItemActionHandler

    /**
     * Set by selectSeason and cleared after the next teaser list is handed over, so only that one
     * setItems call receives true.
     */
    private var scrollReset = false

    private lateinit var errorHandler: ErrorStateView

    private var isChildContent = false

    set(value) {
        field = value
        // Runs on every assignment of true, including repeated ones from onCreate and showPage;
        // assigning false only stores the value.
        if (value) childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
    }

    /**
     * Latest successfully loaded page, null before the first success; read by the tablet header
     * composition and the channel getter.
     */
    private val pageState = MutableStateFlow<Page?>(null)

    private val seriesVM: SeriesDetailViewModel by viewModels()

    /**
     * Chooses between the single and series snackbar texts in onFavoriteClick.
     */
    private var single: Boolean = false

    // tracking metadata
    private var brand = "ard"

    /**
     * Kept across view recreation, so updateAppBarListener can restore the last highlighting state
     * before any offset event arrives.
     */
    private var appBarExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // copy the navigation route into the plain argument keys read below
        val typeMap = SeriesNavArgs.typeMap
        val args = arguments
        if (args != null) {
            try {
                // toRoute reads from a SavedStateHandle, so every bundle entry is copied into one
                // first; typeMap tells it how to decode the custom argument types.
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                // Both route variants write the same id and single keys; only ForSeason adds the
                // season title and the preselection values.
                when (val type = handle.toRoute<SeriesRoute>(typeMap).seriesNavTargetType) {
                    is SeriesNavTargetType.ForId -> {
                        args.putString(ARG_SERIES_ID, type.seriesId)
                        args.putBoolean(ARG_SERIES_IS_SINGLE, type.isSingle)
                        args.putBoolean(ARG_IS_CHILD_CONTENT, isChildContent)
                    }
                    is SeriesNavTargetType.ForSeason -> {
                        args.putString(ARG_SERIES_ID, type.seriesId)
                        args.putString(ARG_SEASON_TITLE, type.seasonTitle)
                        args.putBoolean(ARG_SERIES_IS_SINGLE, type.isSingle)
                        args.putBoolean(ARG_IS_CHILD_CONTENT, isChildContent)
                        args.putString(ARG_PRESELECTED_SEASON_ID, type.preselectedSeasonNumber)
                        args.putString(ARG_PRESELECTED_SEASON_SPECIAL, type.preselectedSeasonSpecial)
                    }
                }
            } catch (e: Exception) {
                // If the bundle cannot be read as a route, the error is only logged and the keys
                // already present in the bundle are used as they are.
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }

        // Throws if the fragment has no arguments, even after the route step above.
        val bundle = requireArguments()
        single = bundle.getBoolean(ARG_SERIES_IS_SINGLE, false)
        isChildContent = bundle.getBoolean(ARG_IS_CHILD_CONTENT, false)

        // A missing id is passed as an empty string. On restore, the title saved in
        // onSaveInstanceState wins over the navigation argument, so the last selected season is
        // kept.
        seriesVM.setupSeries(
            bundle.getString(ARG_SERIES_ID) ?: "",
            single,
            if (savedInstanceState == null) {
                bundle.getString(ARG_SEASON_TITLE)
            } else {
                savedInstanceState.getString(ARG_SEASON_TITLE)
            },
            bundle.getString(ARG_PRESELECTED_SEASON_ID),
            AudioVariant.fromCode(bundle.getString(ARG_PRESELECTED_SEASON_SPECIAL, ""))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = SeriesScreenBinding.bind(view)

        clickHandler = ItemActionHandler(this, profileViewModel)
        val forceAgeGroup = authProvider.level

        // remember keyed on the fragment keeps the same lambda across recompositions. A click
        // updates the tab index at once, before the view model reacts to selectSeason.
        viewBinding.composeBottom.setContent {
            MediathekTheme(AgeGroup.ofAge(forceAgeGroup)) {
                val onSeasonSelected = remember(this@SeriesFragment) {
                    { index: Int, title: String ->
                        selectedSeasonIndex.intValue = index
                        selectSeason(title)
                    }
                }
                SeriesTabs(onSeasonSelected, videoIds, selectedSeasonIndex.intValue)
            }
        }

        // Tablets hide the View-based frame and header and use the Compose header plus the grid
        // scroll listener; phones use the app-bar offset listener instead.
        if (isTablet()) {
            viewBinding.frame.isGone = true
            viewBinding.header.isGone = true
            viewBinding.composeTop.isVisible = true
            viewBinding.composeTop.setContent {
                TeaserImpressionTrackingScope {
                    MediathekTheme(AgeGroup.ofAge(forceAgeGroup)) {
                        val page by pageState.collectAsStateWithLifecycle()
                        val currentVideo by seriesVM.loadCurrentEpisode().observeAsState()
                        val trailer by seriesVM.getSelectedEpisodeLiveData().observeAsState()
                        val favorite by seriesVM.observeFavorite().observeAsState()
                        // Nothing is drawn until pageState holds a page, so the header appears
                        // only after the first successful load.
                        val series = (page?.data as SeriesDetailsModel?)?.series
                        if (series != null) {
                            SeriesHeader(
                                teaserFactory,
                                series,
                                currentVideo,
                                favorite == true,
                                remember(this@SeriesFragment) { { onFavoriteClick() } },
                                remember(this@SeriesFragment, series) { { onSeriesClick(series) } },
                                remember(this@SeriesFragment, trailer) { { trailer?.let { onVideoClick(it) } ?: Unit } }
                            )
                        }
                    }
                }
            }
            GridSetup.attachScrollListener(viewBinding.recyclerView, profileViewModel)
        } else {
            updateAppBarListener()
        }

        seriesListView = SeriesTeaserAdapter(
            this@SeriesFragment,
            seriesVM,
            profileViewModel,
            teaserFactory,
            authProvider.level,
            downloadHandler,
            downloadViewModel,
            downloadDialogManager
        )

        seriesListView.attachToRecyclerView(viewBinding.recyclerView)
        errorHandler = ErrorStateView(this)
        errorHandler.setListener(this)

        viewBinding.recyclerView.bindScrollFade(
            viewBinding.appBar,
            viewBinding.frame
        )

        // Started last, after the adapter and the error view exist, because their callbacks use
        // both.
        observeErrors()
        observeSeriesList()
    }

    /**
     * Pushes the stored expanded state immediately, then recomputes it on each app-bar offset
     * change.
     */
    private fun updateAppBarListener() {
        // reset scroll listener status
        profileViewModel.setHighlightingVisible(appBarExpanded)

        val vertOffsetThreshold = resources.getDimensionPixelOffset(R.dimen.series_app_bar_offset_threshold)
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarExpanded = -verticalOffset < vertOffsetThreshold
            profileViewModel.setHighlightingVisible(appBarExpanded)
        })
    }

    override val layoutId: Int
        get() = R.layout.series_screen

    /**
     * Items that are not ListModel are dropped before localizing and handing them to the adapter.
     */
    private fun observeSeriesList() {
        seriesVM.getTeasers().observe(viewLifecycleOwner) { items ->
            seriesListView.setItems(localizeVideos(items.filterIsInstance<ListModel>()), scrollReset)
            scrollReset = false
            // Uses the brand set by showPage, which stays "ard" until the first page has loaded.
            trackRalsaNoOnLayout(viewBinding.recyclerView, seriesListView.holders, brand)
        }
    }

    private fun observeErrors() {
        // The error view is hidden on every state and shown again only for an error while the list
        // is empty. An error over existing content keeps the list visible and is only reported.
        seriesVM.getPagingController().observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(
                idlingResource,
                { state ->
                    seriesListView.setProgressVisible(state.isLoading)
                    errorHandler.hide()

                    if (state.isSuccess) {
                        // Success data is cast to Page, so any other payload would throw here.
                        showPage(state.data as Page)
                    }
                    if (state.isError) {
                        if (seriesListView.isEmpty) {
                            errorHandler.showError(state.requireError())
                        }
                        reportError(Page.PageType.SERIES, state.requireError())
                    }
                },
                isHidden = { false && isHidden }
            )
        )
    }

    /**
     * setPage goes to the base class first; pageState then refreshes the tablet header.
     */
    private fun showPage(page: Page) {
        setPage(page)
        pageState.value = page
        val seriesDetails = page.data as SeriesDetailsModel

        bindHeaderImage(seriesDetails)
        viewBinding.header.bind(seriesDetails, seriesVM, this)

        if (seriesDetails.seasons.isNotEmpty()) {
            isChildContent = page.isChildContent ?: false
            // When parental access is refused, the method returns before the tab titles and brand
            // are updated, leaving the previous values in place.
            if (!checkParentalAccess(page.isChildContent, page.isFamilyFriendly)) return

            videoIds.clear()
            // Hidden seasons get no tab; tab titles are the widget titles of the remaining
            // seasons, in order.
            val seasons = seriesDetails.seasons.filter { !it.isHidden }
            videoIds.addAll(seasons.map { it.widgetTitle })
            // indexOf yields -1 if the view model's season is not among the titles. For example,
            // titles ["S1","S2"] with "S2" selected give 1.
            selectedSeasonIndex.intValue = videoIds.indexOf(seriesVM.selectedSeason)
        } else {
            // A page without seasons clears the tabs.
            videoIds.clear()
        }

        brand = seriesDetails.series.publicationName
    }

    /**
     * Only flags the next list update for scroll reset; the new teasers arrive later through
     * observeSeriesList.
     */
    private fun selectSeason(seasonTitle: String) {
        seriesVM.selectSeason(seasonTitle)
        scrollReset = true
    }

    private fun bindHeaderImage(detailsModel: SeriesDetailsModel) {
        // The image variant depends on whether the device is a phone; a null result is passed
        // straight to loadUrl.
        viewBinding.backdrop.loadUrl(detailsModel.series.images.getPreferredImage(isPhone())?.url)
    }

    /**
     * Changes the related-content videos in place, setting each one's widget title to the
     * localized headline, and returns the same list.
     */
    private fun localizeVideos(list: List<ListModel>): List<ListModel> {
        list.forEach { item ->
            if (item is SeriesRelatedContentModel) {
                item.videos.forEach { it.widgetTitle = getString(CommonR.string.video_container_for_you_headline) }
            }
        }
        return list
    }

    /**
     * External links are opened through the app navigator as an ExternalLink destination.
     */
    override fun openUrl(url: String) {
        appNavigator.navigateToTarget(Destination.ExternalLink(url))
    }

    /**
     * A series click shares the series rather than opening it.
     */
    override fun onSeriesClick(series: SeriesModel) {
        clickHandler.shareItem(series)
    }

    override fun onVideoClick(video: VideoModel) {
        clickHandler.openVideo(video)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter rebuilds its layout for the new configuration without reloading data.
        seriesListView.rebuildLayout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the title is in the bundle that onCreate reads on restore.
        outState.putString(ARG_SEASON_TITLE, seriesVM.selectedSeason)
        super.onSaveInstanceState(outState)
    }

    override fun onFavoriteClick() {
        // true means the item is now a favorite. For example, single and true give
        // favorite_single_added; series and false give favorite_series_removed.
        val messageRes = when (seriesVM.toggleFavorite()) {
            true -> if (single) MessagesR.string.favorite_single_added else MessagesR.string.favorite_series_added
            false -> if (single) MessagesR.string.favorite_single_removed else MessagesR.string.favorite_series_removed
        }
        showSnackbarRes(messageRes, 0)
    }

    override fun onRetry() {
        errorHandler.hide()
        // The reload result comes back through the paging-controller observer in observeErrors.
        seriesVM.loadSeriesPage()
    }

    companion object {

        /**
         * Plain argument keys written from the route in onCreate and read back there; the season
         * title key is also used for saved instance state.
         */
        private const val ARG_SERIES_ID = "arg_series_id"
        private const val ARG_SERIES_IS_SINGLE = "arg_series_is_single"
        private const val ARG_IS_CHILD_CONTENT = "arg_is_child_content"
        private const val ARG_SEASON_TITLE = "arg_season_title"
        private const val ARG_PRESELECTED_SEASON_ID = "arg_preselected_season_id"
        private const val ARG_PRESELECTED_SEASON_SPECIAL = "arg_preselected_season_special"
    }

    /**
     * Snapshot list of tab titles read by SeriesTabs; clearing or adding to it recomposes the
     * tabs.
     */
    private val videoIds = mutableStateListOf<String>()

    /**
     * Stays -1 until showPage finds the selected season among the titles.
     */
    private val selectedSeasonIndex = mutableIntStateOf(-1)

    /** The channel of the shown series, for MainActivity's channel context; null until the page is loaded. */
    val channel: Channel?
        get() = (pageState.value?.data as SeriesDetailsModel?)?.series?.channelId?.let { ChannelRegistry.findChannel(it) }
}
