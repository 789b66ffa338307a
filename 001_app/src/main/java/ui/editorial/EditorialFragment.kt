/*
 * Shows one editorial page of a channel. onCreate copies the navigation route into the argument
 * bundle, restores the saved header fields and asks EditorialViewModel to select the channel and
 * page. onViewCreated builds the list, header, chip row and error view, then
 * observePageStateChanges reacts to each result state: it shows the header, checks parental
 * access, submits the page items to the list and fills the header. Title, description and images
 * survive recreation through the saved-state bundle and, once set, win over later loaded pages.
 * onCreate must run before onCreateView, which themes the inflater from channelId.
 */
package ui.editorial

import designsystem.AgeGroup
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.player.PlaybackObserver
import app.data3.ChannelRegistry
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager
import com.google.android.material.appbar.AppBarLayout
import app.res.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HeaderComposeBinding
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.tracking.events.PianoEventTracker as TeaserEvent
import ui.recycler.spacing.ItemSelector
import ui.recycler.spacing.ListSpacingDecoration
import synetix.SyneTixDialogFragment
import app.ui.ext.getDimensionOffset
import app.ui.ext.isPhone
import app.ui.ext.isTabletOnly
import javax.inject.Inject
import kotlin.math.abs
import kotlin.reflect.KType
import kotlinx.coroutines.flow.MutableStateFlow
import app.fragment.viewLifecycleOwnerOrSelf
import app.model2.PageModel
import app.rxstate.IdlingStateObserver
import app.ard.model.Channel as ChannelModel
import app.config4.VideoPlaylistViewModel
import app.ard.model.ImageMap
import app.ard.model.Page
import resources.R
import scrolling.ToolbarScrollHelper
import app.menu.PrimaryMenuSection
import app.lint.TeaserFactory
import app.highlights.HighlightsListFragment
import theme.channelTheme
import teaser.tracking.TeaserTracker
import uikit.R as UikitR
import uikit.attachScrollFade
import res.loadUrl
import app.ui.teaser2.TeaserAdapter as WidgetAdapter

@AndroidEntryPoint(BasePageFragment::class)
class EditorialFragment : Hilt_EditorialFragment(),
    PlaybackObserver,
    SwipeRefreshLayout.OnRefreshListener,
    ErrorStateView.RetryListener,
    WidgetAdapter.CloseClickListener {

    override val layoutId: Int get() = R.layout.fragment_editorial

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreate from saved state or arguments; reading it earlier throws
     * UninitializedPropertyAccessException, which is why onCreateView can only use it after
     * onCreate.
     */
    private lateinit var channelId: String
    private lateinit var pageId: String
    private var isPersonalized = false
    /**
     * Every assignment of true calls childNavigationManager.navigateTo, including the restore in
     * onCreate and each successful load of a child-content page; assigning false changes no
     * navigation.
     */
    private var isChildContent = false
        set(value) {
            field = value
            if (value) {
                childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
            }
        }

    private val pageViewModel: EditorialViewModel by viewModels()
    private val articleViewModel: VideoPlaylistViewModel by viewModels()

    private var pageTitle: String? = null
    private var pageDescription: String? = null
    private var pageImages: ImageMap? = null
    /**
     * Written only when a loaded page has a different title from the current page, in the same
     * step as setPage.
     */
    private val currentPageState = MutableStateFlow<Page?>(null)
    /**
     * Compose state read inside the chip row's setContent lambda, so updateHeader and chip clicks
     * make the row recompose.
     */
    private var teaserItemsState by mutableStateOf<List<PageModel>?>(null)
    private var selectedIndexState by mutableIntStateOf(0)

    @Inject
    lateinit var teaserFactory: TeaserFactory

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    private lateinit var listView: HighlightsListFragment
    private lateinit var viewBinding: HeaderComposeBinding
    private lateinit var headerView: EditorialHeaderView
    private lateinit var errorHandler: ErrorStateView

    /**
     * Throws if "arg_channel" is missing from the arguments; an unknown id resolves to the
     * registry's default channel.
     */
    fun getArgChannel(): ChannelModel = resolveChannel(requireArguments().getString("arg_channel")!!)

    private fun resolveChannel(channelId: String): ChannelModel =
        ChannelRegistry.findChannel(channelId) ?: ChannelRegistry.defaultChannel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = HeaderComposeBinding.bind(view)
        headerView = EditorialHeaderView(
            viewBinding.editorialPageTitle,
            viewBinding.editorialPageDescription,
        )
        listView = HighlightsListFragment(
            lifecycleOwner = this,
            store = articleViewModel,
            userManager = profileViewModel,
            teaserCreator = teaserFactory,
            inlineDownloads = true,
            theme = R.style.EditorialRalsaNo,
            ageRating = authProvider.level,
            delegate = this,
            downloadController = downloadHandler,
            viewModel = downloadViewModel,
            downloadManager = downloadDialogManager,
        ).apply {
            // Restores list state from the same bundle that onSaveInstanceState fills through
            // listView.saveState.
            restoreState(savedInstanceState)
            attachToRecyclerView(viewBinding.editorialRecyclerView)
        }

        // Removes every scroll listener registered on the list so far, before the branch below
        // adds its own.
        viewBinding.editorialRecyclerView.clearOnScrollListeners()

        val ageGroup = AgeGroup.lookup(authProvider.level)
        // The logged-in layout uses the compose header, a top offset on the first item and the
        // toolbar scroll helper. Otherwise the classic header's app bar drives highlighting and
        // the scroll fade. The observer below picks the header by the same check.
        if (authProvider.isLoggedIn()) {
            viewBinding.editorialRecyclerView.addItemDecoration(
                ListSpacingDecoration(
                    top = getDimensionOffset(UikitR.dimen.editorial_list_top_offset),
                    bottom = 0,
                    config = FirstItemDecorationPredicate(),
                )
            )
            ToolbarScrollHelper.attachScrollListener(viewBinding.editorialRecyclerView, profileViewModel)

        } else {
            setupAppBarListener()
            attachScrollFade(
                viewBinding.editorialRecyclerView,
                viewBinding.editorialAppBar,
                viewBinding.editorialBackground,
            )
        }

        viewBinding.composeTeaserRow.setContent {
            AppTheme(ageGroup) {
                showContentFilterChipRow(
                    teaserItemsState.orEmpty(),
                    selectedIndexState,
                ) { position: Int, page: PageModel ->
                    eventTracker.trackTeaser(
                        TeaserEvent.TeaserEventType.TEASER_CLICK,
                        position,
                        TeaserTracker.getTrackingParams(page),
                        0,
                        page.trackingLabel,
                    )
                    // Selection is updated before navigation, so the clicked chip stays
                    // highlighted even when onTeaserClicked waits for the confirm dialog.
                    selectedIndexState = position
                    onTeaserClicked(page)
                }
            }
        }

        errorHandler = ErrorStateView(this)
        errorHandler.setListener(this)

        setupSwipeRefresh(viewBinding.editorialSwipeRefreshLayout, this)
        // Registered last because the state callback uses listView, headerView and errorHandler,
        // which must already be initialised.
        observePageStateChanges()
    }

    private fun observePageStateChanges() {
        pageViewModel.resultState
            .observe(
                viewLifecycleOwnerOrSelf(),
                IdlingStateObserver(
                    idlingResource,
                    onStateChanged = onChange@{ state ->
                        errorHandler.hide()
                        viewBinding.editorialSwipeRefreshLayout.isRefreshing = state.isLoading
                        if (state.isSuccess) {
                            // Success states are expected to carry a Page; any other payload
                            // throws ClassCastException here.
                            val p = state.data as Page
                            if (authProvider.isLoggedIn()) {
                                viewBinding.composeHeader.setContent {
                                    AppTheme(AgeGroup.lookup(authProvider.level)) {
                                        showEditorialPageHeader(p)
                                    }
                                }
                                viewBinding.composeHeader.visibility = View.VISIBLE
                            } else {
                                viewBinding.editorialPageHeader.visibility = View.VISIBLE
                                viewBinding.editorialBackground.visibility = View.VISIBLE
                            }
                            viewBinding.editorialAppBar.visibility = View.VISIBLE

                            // Set before the access check, so the child-content navigation still
                            // happens when access is denied.
                            isChildContent = p.isChildContent == true
                            if (!checkParentalAccess(p.isChildContent, p.isFamilyFriendly)) {
                                // Leaving here skips setPage, the list submit and the header
                                // update, so the list keeps its previous items.
                                return@onChange
                            }
                            // only (re-)set data to the list if it's not the same that we already have
                            if (p.title != page?.title) {
                                // A reload with the same title skips setPage and its tracking, but
                                // the list below is still resubmitted with the new data.
                                setPage(p)
                                currentPageState.value = p
                            }
                            updateHeader(p)
                            // submitList runs later on the main thread, after this callback
                            // returns, while refreshTeasers below runs at once on the items
                            // already in the list.
                            viewBinding.composeHeader.post {
                                @Suppress("UNCHECKED_CAST")
                                listView.submitList(p.data as List<Any>)
                            }
                            listView.refreshTeasers()
                        }
                        // Checked separately from isSuccess; a state with both flags would fill
                        // the page and show the error.
                        if (state.isError) {
                            errorHandler.showError(state.requireError())
                            reportError(Page.PageType.EDITORIAL, state.requireError())
                        }
                    },
                    isHidden = HiddenCheck(false, this),
                )
            )
    }

    /**
     * Same call as the direct path in onTeaserClicked; used only after the confirm dialog.
     */
    private fun openPageAfterConfirm(page: PageModel) = pageViewModel.onItemSelected(page)

    private fun setupAppBarListener() {
        viewBinding.editorialAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private val threshold =
                this@EditorialFragment.getDimensionOffset(R.dimen.editorial_app_bar_threshold)

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Collapsing makes verticalOffset zero or negative. With a threshold of 100 px, an
                // offset of -40 keeps highlighting visible and -150 hides it.
                profileViewModel.setHighlightingVisible(abs(verticalOffset) < threshold)
            }
        })
    }

    /**
     * The first non-null title and description are kept: a restored title "A" stays even when a
     * page titled "B" loads.
     */
    private fun updateHeader(page: Page) {
        pageTitle = pageTitle ?: page.title
        pageDescription = pageDescription ?: page.description

        // Chips come from the first PrimaryMenuSection in the page data; with none, the state
        // becomes null and the row gets an empty list through orEmpty.
        teaserItemsState = (page.data as List<*>)
            .filterIsInstance<PrimaryMenuSection>()
            .firstOrNull()
            ?.items?.filterIsInstance<PageModel>()

        // the classic header is only filled while the compose header is not shown
        if (viewBinding.composeHeader.visibility == View.VISIBLE) return

        // decide which images to use
        val images = pageImages ?: page.images

        headerView.bind(title = pageTitle, description = pageDescription)

        // Images are stored only when every aspect ratio is present, so an incomplete set never
        // replaces a stored one and is never loaded.
        if (images != null && images.hasAllAspectRatios()) {
            pageImages = images
            viewBinding.editorialBackgroundImage.apply {
                // Tablet-only screens use 16x7, phones 16x9 and any other device 1x1.
                val type = when {
                    isTabletOnly() -> ImageType.ASPECT_RATIO_16x7
                    isPhone() -> ImageType.ASPECT_RATIO_16x9
                    else -> ImageType.ASPECT_RATIO_1x1
                }

                // fall back to a default width while the view is not measured yet
                loadUrl(images.getImageUrl(type, measuredWidth.takeIf { it != 0 } ?: 1080))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty type map lets toRoute decode only argument types that need no custom NavType.
        val typeMap = emptyMap<KType, NavType<*>>()
        // copy the values of the navigation route into the argument bundle
        arguments?.let {
            // On failure the error is only logged; the required reads below then throw if
            // "arg_channel" or "arg_page_id" never reached the bundle.
            try {
                val args = SavedStateHandle()
                it.keySet().forEach { key -> args[key] = it.get(key) }
                val navRoute = args.toRoute<EditorialRoute>(typeMap)
                it.putString("arg_channel", navRoute.channelId)
                it.putString("arg_page_id", navRoute.pageId)
                it.putBoolean("arg_is_child_content", navRoute.isChildContent)
                it.putBoolean("arg_is_personalized", navRoute.isPersonalized)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
        // Saved state wins over arguments. Bundle.getBoolean returns false for a missing key, so
        // for the two flags the arguments are read only when no saved bundle exists.
        channelId = savedInstanceState?.getString("arg_channel")
            ?: requireArguments().getString("arg_channel")!!
        pageId = savedInstanceState?.getString("arg_page_id")
            ?: requireArguments().getString("arg_page_id")!!
        isPersonalized = savedInstanceState?.getBoolean("arg_is_personalized")
            ?: requireArguments().getBoolean("arg_is_personalized")
        isChildContent = savedInstanceState?.getBoolean("arg_is_child_content")
            ?: requireArguments().getBoolean("arg_is_child_content", false)
        pageTitle = savedInstanceState?.getString(STATE_TITLE)
        pageDescription = savedInstanceState?.getString(STATE_DESCRIPTION)
        pageImages = savedInstanceState?.let {
            BundleCompat.getParcelable(it, STATE_IMAGES, ImageMap::class.java)
        }
        // Starts loading; the result reaches observePageStateChanges once the view exists.
        pageViewModel.select(channelId, pageId, isPersonalized)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Wraps the activity in the resolved channel's theme, so every view inflated for this
        // fragment uses the channel's styling.
        val theme = ContextThemeWrapper(
            requireActivity(),
            channelTheme(resolveChannel(channelId)).themeResId,
        )

        return super.onCreateView(
            LayoutInflater.from(theme),
            container,
            savedInstanceState,
        )
    }

    override fun onDestroy() {
        // Drops every pending callback and message on the main-thread handler.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes can arrive before the view exists, when listView and errorHandler are
        // still uninitialised.
        if (view == null) return
        listView.setRefreshing(hidden)

        // On becoming visible while an error is shown, tracking is retriggered and the page
        // reloaded.
        if (!hidden && errorHandler.isVisible) {
            trackRalsaNoOnLayout(viewBinding.editorialRecyclerView, listView.holders, channelId)
            onRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        listView.pauseStage()
    }

    override fun onRefresh() {
        pageViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        listView.resumeStage()
    }

    /**
     * A retry from the error view reloads exactly like a swipe refresh.
     */
    override fun onRetry() {
        pageViewModel.refresh()
    }

    override fun onPlaybackTick() {
        listView.scrollToTop(viewBinding.editorialRecyclerView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // Channel and page id come from the view model, not the fields. If the page id
            // LiveData is null, the restore in onCreate falls back to the arguments.
            putString("arg_channel", pageViewModel.getChannelId())
            putString("arg_page_id", pageViewModel.getPageIdLiveData().value)
            putBoolean("arg_is_personalized", isPersonalized)
            putBoolean("arg_is_child_content", isChildContent)
            putString(STATE_TITLE, pageTitle)
            putString(STATE_DESCRIPTION, pageDescription)
            putParcelable(STATE_IMAGES, pageImages)
        }
        super.onSaveInstanceState(outState)
        // This can run before onViewCreated, when listView is not yet assigned.
        if (::listView.isInitialized) {
            listView.saveState(outState)
        }
    }

    override fun setPage(page: Page?, shouldTrackPage: Boolean) {
        // Passes true to the base whatever shouldTrackPage holds, then clears teaserTracked before
        // tracking from the current holders.
        super.setPage(page, true)
        teaserTracked = false
        trackRalsaNoOnLayout(viewBinding.editorialRecyclerView, listView.holders, channelId)
    }

    override fun onCloseClick(widgetId: String) {
        pageViewModel.removeWidget(widgetId)
    }

    fun onTeaserClicked(page: PageModel) {
        // Leaving a child-content page for a non-child page needs confirmation; if the activity is
        // gone, no dialog appears and nothing opens.
        if (isChildContent && !page.isChildContent) {
            showConfirmDialog {
                openPageAfterConfirm(page)
            }
            return
        }
        pageViewModel.onItemSelected(page)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the list layout for the new configuration.
        listView.rebuildLayout()
    }

    private fun showConfirmDialog(onConfirm: () -> Unit) {
        activity?.let { activity ->
            SyneTixDialogFragment.show(activity.supportFragmentManager, onConfirm)
        }
    }

    /**
     * Supplies the hidden check that IdlingStateObserver receives through isHidden.
     */
    private class HiddenCheck(
        private val enabled: Boolean,
        private val fragment: Fragment,
    ) : () -> Boolean {
        /**
         * With enabled false, as passed above, this always returns false.
         */
        override fun invoke() = enabled && fragment.isHidden
    }

    private class FirstItemDecorationPredicate : ItemSelector {
        /**
         * Only adapter position 0 gets the top offset; the column is ignored.
         */
        override fun selectItem(adapterPosition: Int, column: Int): Boolean =
            adapterPosition == 0
    }

    /**
     * These keys share the saved bundle with the "arg_" navigation keys and must stay distinct
     * from them.
     */
    private companion object {
        const val STATE_TITLE = "arg_page_title"
        const val STATE_DESCRIPTION = "arg_page_description"
        const val STATE_IMAGES = "arg_images"
    }
}
