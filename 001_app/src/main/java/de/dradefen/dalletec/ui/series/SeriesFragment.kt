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
import common.SeriesPageBindings
import res.loadUrl
import common.R as CommonR
import app.binding.SeriesScreenBinding
import app.designsystem.MediathekTheme
import app.navigation2.Destination
import app.player.BasePageFragment
import dagger.hilt.android.AndroidEntryPoint
import app.series3.SeriesTeaserAdapter
import detail.seriesHeader
import detail.seriesTabs
import device.isPhone
import app.fragment.viewLifecycleOwnerOrSelf
import app.grid.layout.GridSetup
import impression.TeaserImpressionTracking
import messages.R as MessagesR
import navtypes.navTypeMap
import app.ard.model.Page
import res.R
import app.rxstate.IdlingStateObserver
import app.series.SeriesDetailsModel
import app.series.SeriesModel
import app.series.SeriesRelatedContentModel
import app.model.content.ListModel
import teaserfactory.TeaserFactory
import app.model.playlist.VideoModel
import app.config.SeriesDetailViewModel

@AndroidEntryPoint(BasePageFragment::class)
class SeriesFragment : Hilt_SeriesFragment(),
    ErrorStateView.RetryListener,
    SeriesButtonRow.SeriesButtonRowListener {

    private lateinit var viewBinding: SeriesScreenBinding

    private lateinit var seriesListView: SeriesTeaserAdapter

    @Inject
    lateinit var teaserFactory: TeaserFactory

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    private lateinit var clickHandler: ItemActionHandler

    private var scrollReset = false

    private lateinit var errorHandler: ErrorStateView

    private var isChildContent = false

    set(value) {
        field = value
        if (value) childNavigationManager.navigateToGraph(ChildDestination.CHILD_CONTENT)
    }

    private val pageState = MutableStateFlow<Page?>(null)

    private val seriesVM: SeriesDetailViewModel by viewModels()

    private var single: Boolean = false

    // tracking metadata
    private var brand = "ard"

    private var appBarExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // copy the navigation route into the plain argument keys read below
        val typeMap = navTypeMap()
        // The route is decoded into the plain argument keys so the reads below work the same
        // whether the fragment was opened through a typed route or with a ready bundle.
        val args = arguments
        if (args != null) {
            try {
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                when (val type = handle.toRoute<SeriesRoute>(typeMap).type) {
                    is SeriesRouteType.Series -> {
                        args.putString(ARG_SERIES_ID, type.seriesId)
                        args.putBoolean(ARG_SERIES_IS_SINGLE, type.isSingle)
                        args.putBoolean(ARG_IS_CHILD_CONTENT, isChildContent)
                    }
                    is SeriesRouteType.Season -> {
                        args.putString(ARG_SERIES_ID, type.seriesId)
                        args.putString(ARG_SEASON_TITLE, type.seasonTitle)
                        args.putBoolean(ARG_SERIES_IS_SINGLE, type.isSingle)
                        args.putBoolean(ARG_IS_CHILD_CONTENT, isChildContent)
                        args.putString(ARG_PRESELECTED_SEASON_ID, type.preselectedSeasonId)
                        args.putString(ARG_PRESELECTED_SEASON_SPECIAL, type.preselectedSeasonSpecial)
                    }
                }
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }

        // This throws IllegalStateException when the fragment has no arguments, even though the
        // block above tolerates a null bundle.
        val bundle = requireArguments()
        single = bundle.getBoolean(ARG_SERIES_IS_SINGLE, false)
        // Assigning through the setter navigates to the child content graph whenever the stored
        // flag is true.
        isChildContent = bundle.getBoolean(ARG_IS_CHILD_CONTENT, false)

        // A missing series id is passed on as an empty string rather than null.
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

        clickHandler = ItemActionHandler(this, mainViewModel)
        val forceAgeGroup = layoutConfig.forceAgeGroup

        viewBinding.seriesSeasonTabsCompose.setContent {
            MediathekTheme(AgeGroup.lookup(forceAgeGroup)) {
                // Keyed on the fragment, so recomposition reuses the same callback instead of
                // creating a new lambda each time.
                val onSeasonSelected = remember(this@SeriesFragment) {
                    { index: Int, title: String ->
                        selectedSeasonIndex.intValue = index
                        selectSeason(title)
                    }
                }
                seriesTabs(onSeasonSelected, videoIds, selectedSeasonIndex.intValue)
            }
        }

        // Tablets draw the header in Compose and hide the view-based header. Phones keep the
        // AppBar header and its offset listener.
        if (layoutConfig.isTablet) {
            viewBinding.seriesBackground.isGone = true
            viewBinding.seriesHeader.isGone = true
            viewBinding.seriesHeaderCompose.isVisible = true
            viewBinding.seriesHeaderCompose.setContent {
                TeaserImpressionTracking {
                    MediathekTheme(AgeGroup.lookup(forceAgeGroup)) {
                        val page by pageState.collectAsStateWithLifecycle()
                        val currentVideo by seriesVM.currentVideo.observeAsState()
                        val trailer by seriesVM.trailer.observeAsState()
                        val favorite by seriesVM.isFavorite.observeAsState()
                        // The header is only composed once a loaded page with series details is
                        // present.
                        val series = (page?.data as SeriesDetailsModel?)?.series
                        if (series != null) {
                            seriesHeader(
                                teaserFactory,
                                series,
                                currentVideo,
                                favorite == true,
                                currentVideo?.let { video ->
                                    remember(this@SeriesFragment, video) { { onVideoClick(video) } }
                                },
                                remember(this@SeriesFragment) { { onFavoriteClick() } },
                                trailer?.let { video ->
                                    remember(this@SeriesFragment, video) { { onVideoClick(video) } }
                                }
                            )
                        }
                    }
                }
            }
            GridSetup.attachScrollListener(viewBinding.seriesVideosRecyclerView, mainViewModel)
        } else {
            updateAppBarListener()
        }

        seriesListView = SeriesTeaserAdapter(
            this@SeriesFragment,
            seriesVM,
            mainViewModel,
            teaserFactory,
            layoutConfig.forceAgeGroup,
            teaserTracker,
            contextMenuHandler,
            autoplayHandler
        )

        seriesListView.bindAdapter(viewBinding.seriesVideosRecyclerView)
        errorHandler = ErrorStateView(this)
        errorHandler.setListener(this)

        SeriesPageBindings.bindScrollFade(
            viewBinding.seriesVideosRecyclerView,
            viewBinding.seriesAppBar,
            viewBinding.seriesBackground
        )

        observeErrors()
        observeSeriesList()
    }

    private fun updateAppBarListener() {
        // reset scroll listener status
        mainViewModel.setScrollEnabled(appBarExpanded)

        val vertOffsetThreshold = resources.getDimensionPixelOffset(R.dimen.series_app_bar_offset_threshold)
        viewBinding.seriesAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarExpanded = -verticalOffset < vertOffsetThreshold
            mainViewModel.setScrollEnabled(appBarExpanded)
        })
    }

    override val layoutId: Int
        get() = R.layout.series_screen

    private fun observeSeriesList() {
        seriesVM.getTeasers().observe(viewLifecycleOwner) { items ->
            seriesListView.setItems(localizeVideos(items), scrollReset)
            scrollReset = false
            trackRalsaNoOnLayout(viewBinding.seriesVideosRecyclerView, seriesListView.getItems(), brand)
        }
    }

    private fun observeErrors() {
        seriesVM.getPagingController().observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(
                idlingResource,
                { state ->
                    seriesListView.setProgressVisible(state.isLoading)
                    // Any error view from an earlier state is cleared on every emission. It is
                    // shown again only if this state is still an error.
                    errorHandler.hide()

                    if (state.isSuccess) {
                        showPage(state.data as Page)
                    }
                    if (state.isError) {
                        // The full-screen error replaces the list only when nothing is shown yet.
                        // If items already exist, they stay visible.
                        if (seriesListView.isEmpty) {
                            errorHandler.showError(state.error)
                        }
                        showPageError(Page.Type.SERIES, state.error)
                    }
                },
                isPaused = { false && isHidden }
            )
        )
    }

    private fun showPage(page: Page) {
        onPageLoaded(page)
        pageState.value = page
        val seriesDetails = page.data as SeriesDetailsModel

        bindHeaderImage(seriesDetails)
        viewBinding.seriesHeader.bind(seriesDetails, seriesVM, this)

        if (seriesDetails.seasons.isNotEmpty()) {
            isChildContent = page.isChildContent ?: false
            // When access is denied, the method returns early. The season tabs and the tracking
            // brand are left as they were.
            if (!checkParentalAccess(page.isChildContent, page.isFamilyFriendly)) return

            videoIds.clear()
            // Hidden seasons are neither tabs nor indexable.
            val seasons = seriesDetails.seasons.filter { !it.isHidden }
            videoIds.addAll(seasons.map { it.widgetId })
            // indexOf returns -1 when the selected season is not among the visible ids, which
            // leaves no tab selected.
            selectedSeasonIndex.intValue = videoIds.indexOf(seriesVM.selectedSeason)
        } else {
            videoIds.clear()
        }

        brand = seriesDetails.series.publicationName
    }

    private fun selectSeason(seasonTitle: String) {
        seriesVM.selectSeason(seasonTitle)
        scrollReset = true
    }

    private fun bindHeaderImage(detailsModel: SeriesDetailsModel) {
        viewBinding.seriesImageView.loadUrl(detailsModel.series.images.getBackdrop(!isPhone))
    }

    /**
     * The items are changed in place, and the same list instance is returned.
     */
    private fun localizeVideos(list: List<ListModel>): List<ListModel> {
        list.forEach { item ->
            if (item is SeriesRelatedContentModel) {
                item.videos.forEach { it.widgetTitle = getString(CommonR.string.video_container_for_you_headline) }
            }
        }
        return list
    }

    override fun openUrl(url: String) {
        navController.navigateToTarget(Destination.ExternalLink(url))
    }

    override fun onSeriesClick(series: SeriesModel) {
        clickHandler.shareItem(series)
    }

    override fun onVideoClick(video: VideoModel) {
        clickHandler.openVideo(video)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        seriesListView.notifyConfigurationChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is written before super so that it is part of the saved state.
        outState.putString(ARG_SEASON_TITLE, seriesVM.selectedSeason)
        super.onSaveInstanceState(outState)
    }

    override fun onFavoriteClick() {
        val messageRes = when (seriesVM.isToggleFavoriteEnabled) {
            // The message is picked by the toggle flag together with whether this is a single item
            // or a series.
            true -> if (single) MessagesR.string.favorite_single_added else MessagesR.string.favorite_series_added
            false -> if (single) MessagesR.string.favorite_single_removed else MessagesR.string.favorite_series_removed
        }
        showSnackbar(messageRes, 0)
    }

    override fun onRetry() {
        errorHandler.hide()
        seriesVM.loadSeriesPage()
    }

    companion object {

        private const val ARG_SERIES_ID = "arg_series_id"
        private const val ARG_SERIES_IS_SINGLE = "arg_series_is_single"
        private const val ARG_IS_CHILD_CONTENT = "arg_is_child_content"
        private const val ARG_SEASON_TITLE = "arg_season_title"
        private const val ARG_PRESELECTED_SEASON_ID = "arg_preselected_season_id"
        private const val ARG_PRESELECTED_SEASON_SPECIAL = "arg_preselected_season_special"
    }

    /**
     * -1 means no tab is selected until a page with seasons has been shown. Both fields are
     * initialised at construction, before any lifecycle callback reads them.
     */
    private val videoIds = mutableStateListOf<String>()

    private val selectedSeasonIndex = mutableIntStateOf(-1)
}
