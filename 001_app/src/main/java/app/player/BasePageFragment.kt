/*
 * Serves as the common base for page screens. It keeps the shown Page and an optional static
 * tracking page, and sends their tracking parameters to the event tracker when a page is set,
 * shown again or resumed, but not while the fragment is hidden. Teaser tracking waits until the
 * RecyclerView's layout manager reports a finished layout; TeaserTracker then records the tracked
 * items into a list the caller owns. onViewCreated builds the DownloadController and
 * DownloadDialogs from injected download parts and two view models, so neither exists before the
 * view does. The class also holds Rx disposables until onDestroy, routes links, checks parental
 * access and announces loaded content to screen readers once.
 */
package app.player

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.R
import androidx.core.view.ViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.datasource.DataSource
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ard.model.Page
import app.auth2.AuthProvider
import de.fennevik.core.common.idlingresource.MutableIdlingResource as ChannelStateSource
import app.config2.EndpointConfig
import app.destinations.NavTarget
import app.download.dialogs.DownloadDialogs
import app.downloads.DownloadViewModel
import app.downloads.SubtitlesScheduler
import app.model.playlist.DownloadConfig
import app.navigation2.AppNavigator
import app.navigation2.Destination
import app.main.VideoDetailViewModel
import app.res.DimenRes
import app.result.LoadError
import app.settings2.SettingsRepository
import app.tracking.TrackingParams
import app.ui.base.BaseFragment
import app.ui.ext.getThemeColor
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import de.dradefen.dalletec.core.base.recyclerview.LayoutCompleteAware
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import de.dradefen.dalletec.downloads.DownloadProgressTracker
import de.dradefen.dalletec.tracking.events.ImageSpec
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.ui.main.MainActivity
import teaser.tracking.TeaserTracker
import javax.inject.Inject

abstract class BasePageFragment : BaseFragment() {
    protected lateinit var downloadHandler: DownloadController
    protected lateinit var downloadDialogManager: DownloadDialogs
    @Inject lateinit var idlingResource: ChannelStateSource
    @Inject lateinit var loadingIdlingResource: ChannelStateSource

    @Inject lateinit var appPreferences: SettingsRepository
    @Inject lateinit var eventTracker: PianoEventTracker
    @Inject lateinit var downloadDataSourceFactory: DataSource.Factory
    @Inject lateinit var downloadConfig: DownloadConfig
    @Inject lateinit var downloadProgressDispatcher: DownloadProgressTracker
    @Inject lateinit var subtitlesDownloadManager: SubtitlesScheduler
    @Inject lateinit var authProvider: AuthProvider
    @Inject lateinit var appNavigator: AppNavigator
    /**
     * Backs page; subclasses may override page, but the tracking in this class reads this field
     * directly.
     */
    private var currentPage : Page? = null
    open val page : Page?
        get() = currentPage
    private var staticPage : ImageSpec? = null

    /**
     * Set once trackTeasers runs. When alsoAddToScrollView is true, refreshTeaserTracking skips
     * further runs while this stays true, and nothing in this class sets it back to false.
     */
    var teaserTracked : Boolean = false

    /**
     * Returns null without showing anything when the fragment has no context or view, or its
     * activity is not a MainActivity.
     */
    private fun showSnackbar(title: String, duration: Int) : Snackbar? {
        val a = activity
        return if (context != null && view != null && a is MainActivity) {
            a.showSnackbar(title, duration)
        } else {
            null
        }
    }

    /**
     * Applies the hidden-state visuals without the page tracking that onHiddenChanged adds.
     */
    fun setHidden(value: Boolean){
        handleHiddenChanged(value)
    }

    fun navigator(): AppNavigator = appNavigator

    fun tracker(): PianoEventTracker = eventTracker

    /**
     * clear() in onDestroy disposes every held subscription but keeps the container usable, so
     * later additions are still accepted.
     */
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * One fixed address is matched first, so it opens as an external link before the accounts
     * check runs. Other accounts links open the login screen, and every other link opens
     * externally.
     */
    fun openLink(link: String){
        val target : NavTarget = when {
            link == "https://accounts.mediaportal.example/datenschutz" -> Destination.ExternalLink(link)
            EndpointConfig.isAccountsLink(link) -> Destination.Login(false)
            else -> Destination.ExternalLink(link)
        }
        appNavigator.navigateToTarget(target)
    }

    /**
     * Only the layout callback from trackRalsaNoOnLayout sets this. Until then
     * refreshTeaserTracking does nothing, so tracking never runs on a list that has not been laid
     * out.
     */
    private var layoutComplete = false

    /**
     * With alsoAddToScrollView true, the first call after layout tracks and sets teaserTracked,
     * and a second call is skipped. With false, every call tracks once layout is complete.
     */
    fun refreshTeaserTracking(recyclerView: RecyclerView?, trackedTeaser: ArrayList<*>, channelId: String, alsoAddToScrollView: Boolean = false) {
        if (recyclerView != null && layoutComplete && (!alsoAddToScrollView || !teaserTracked)) {
            trackTeasers(recyclerView, trackedTeaser, channelId, alsoAddToScrollView)
        }
    }

    /**
     * The page is stored even while the fragment is hidden; it is then tracked later by
     * onHiddenChanged when the fragment is shown. Passing shouldTrackPage false stores the page
     * without tracking it.
     */
    open fun setPage(page: Page?, shouldTrackPage: Boolean = true) {
        currentPage = page
        if (!this.isHidden && page != null && shouldTrackPage) {
            eventTracker.trackCustom(page.trackingPiano as Map<String, String>?)
        }
    }

    /**
     * When trackImmediately is false, the static page is only stored, and a later trackStaticPage
     * call sends it.
     */
    open fun setStaticPage(shouldTrackPage: Boolean = true, pianoStaticPage: ImageSpec, trackImmediately: Boolean = true) {
        staticPage = pianoStaticPage
        if (trackImmediately) {
            trackStaticPage()
        }
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    open fun onPageChanged(page: Page?) {
        //empty implementation
    }

    /**
     * Places the spinner's end position from a dimension resource and tints it with the theme's
     * accent color.
     */
    protected fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout, onRefreshListener: SwipeRefreshLayout.OnRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        swipeRefreshLayout.setProgressViewEndTarget(false, swipeRefreshLayout.resources.getDimensionPixelOffset(
            DimenRes.swipeRefreshEndTarget))
        swipeRefreshLayout.setColorSchemeColors(swipeRefreshLayout.getThemeColor(R.attr.colorAccent))
    }

    fun showSnackbarRes(title: Int, duration: Int): Snackbar? {
        return showSnackbar(resources.getString(title), duration)
    }

    /**
     * Tracks a page view named by the error's trackingName, using the ErrorPage static parameters.
     */
    open fun reportError(pageType: Page.PageType, error: LoadError) {
        eventTracker.trackPage(error.trackingName, TrackingParams.pageParams(requireContext(), ImageSpec.ErrorPage))
    }

    /**
     * Sends only when a current page and a static page both exist and the fragment is visible. The
     * local copy keeps the null check valid for the mutable field.
     */
    open fun trackStaticPage() {
        val localPage = staticPage
        if (currentPage != null && localPage != null && !isHidden) {
            eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), localPage))
        }
    }

    /**
     * Empties the caller's list first, so afterwards it holds only the keys TeaserTracker records
     * in this pass.
     */
    open fun trackTeasers(recyclerView: RecyclerView, trackedTeaser: ArrayList<*>, channelId: String, alsoAddToScrollView: Boolean) {
        trackedTeaser.clear()
        teaserTracked = true
        // The list holds the keys of the teasers tracked so far.
        @Suppress("UNCHECKED_CAST")
        TeaserTracker.trackAllItems(alsoAddToScrollView, recyclerView, eventTracker, trackedTeaser as ArrayList<String>, channelId)
    }

    /**
     * Blocks only when a child profile is active and the content is marked neither for children
     * nor as family friendly; a null flag counts as not marked. For example, with a child profile
     * active, isChildContent null and isFamilyFriendly true, access is allowed and the method
     * returns true.
     */
    protected fun checkParentalAccess(isChildContent: Boolean?, isFamilyFriendly: Boolean?): Boolean {
        if (authProvider.isChildProfileActive() && isChildContent != true && isFamilyFriendly != true) {
            // user is not allowed to view this content => show error page
            (activity as? MainActivity)?.showErrorState(true)
            return false
        }
        return true
    }

    /**
     * Unlike setHidden, this re-sends the current page's tracking every time the fragment becomes
     * visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        handleHiddenChanged(hidden)
        if (!hidden && currentPage != null) {
            eventTracker.trackCustom(currentPage?.trackingPiano as Map<String, String>?)
        }
    }

    override fun onResume() {
        // Sets the tracker's Piano parameters from the current page before the base resume runs.
        // Without a page or a tracking map, nothing is set.
        currentPage?.trackingPiano?.let { trackingPiano ->
            eventTracker.setPianoParameters(trackingPiano as Map<String, String>)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for window insets to be dispatched again so the newly created view receives them.
        ViewCompat.requestApplyInsets(view)

        // Created per view because it needs a context. Touching downloadHandler or
        // downloadDialogManager before onViewCreated throws, since both are uninitialized lateinit
        // fields.
        downloadHandler = DownloadController(
            requireContext(),
            downloadDataSourceFactory,
            downloadConfig.downloadManager,
            downloadProgressDispatcher,
            userViewModel,
            downloadViewModel,
            subtitlesDownloadManager
        )

        downloadDialogManager = DownloadDialogs(requireActivity(), downloadHandler)
    }

    /**
     * Resolves to the fragment itself, so downloadViewModel is scoped to this fragment while
     * profileViewModel and userViewModel are shared through the activity's store.
     */
    private val downloadOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Takes creation extras and the factory from the owner when it provides defaults; otherwise it
     * falls back to empty extras and the fragment's own factory.
     */
    protected val downloadViewModel: DownloadButtonViewModel by createViewModelLazy(
        DownloadButtonViewModel::class,
        { downloadOwner.viewModelStore },
        {
            (downloadOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (downloadOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    protected val profileViewModel: VideoDetailViewModel by createViewModelLazy(
        VideoDetailViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    protected val userViewModel: DownloadViewModel by createViewModelLazy(
        DownloadViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    fun trackRalsaNoOnLayout(recyclerView: RecyclerView?, trackedTeaser: ArrayList<*>, channelId: String) {
        (recyclerView?.layoutManager as LayoutCompleteAware?)?.setLayoutCompleteCallback(object : LayoutCompleteAware.LayoutCompleteCallback {
            override fun onLayoutComplete() {
                layoutComplete = true
                refreshTeaserTracking(recyclerView, trackedTeaser, channelId, true)
            }
        })
    }

    fun handleHiddenChanged(hidden: Boolean) {
        // Calls the base onHiddenChanged directly, which bypasses this class's override and its
        // tracking.
        super.onHiddenChanged(hidden)
        // Hiding drops the view's alpha to 0 at once, while showing fades it back to 1 over 350
        // ms.
        if (hidden) {
            view?.alpha = 0f
        } else {
            view?.animate()?.alpha(1f)?.setDuration(350)
        }
    }

    /**
     * Guards onContentLoaded, so the announcement fires at most once per load.
     */
    private var contentAnnounced = false

    /** Lets a screen reader announce the page once its content has loaded; again only after resetScreenReaderAnnouncement. */
    fun onContentLoaded() {
        if (!contentAnnounced) {
            contentAnnounced = true
            // A window-state-changed event makes screen readers present the view again.
            view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        }
    }

    fun resetScreenReaderAnnouncement() {
        contentAnnounced = false
    }
}
