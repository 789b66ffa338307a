/*
 * Builds the guide screen's view. createView inflates the fragment binding and sets a Compose tree
 * into its composeView. composeContent wraps Epg in the app theme and a full-size surface, then
 * adds composition locals for TV mode and the accessibility helpers, and finally an impression
 * tracking scope. compact turns TV mode on and leaves out the top app bar. The binding is held
 * from createView until clearBinding.
 */
package epg.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dates.AccessibilityHelper
import app.titles.AccessibilityDataSource
import app.ui.base.ToolbarActionListener
import app.ui.compose.LocalKeys
import app.ui.compose.LocalTvMode
import app.ui.compose.TvMode
import app.ui.impression.TeaserImpressionTrackingScope
import databinding.EpgFragmentBinding
import epg2.EpgViewModel
import res.isWideLayout
import teaser.presenter.EpgInteractor
import ui.theme2.AppTheme

class EpgViewCreator(
    private val activity: Activity,
    private val compact: Boolean,
    private val viewModel: EpgViewModel,
    private val interactor: EpgInteractor,
    private val title: String?,
    private val accessibilityDataSource: AccessibilityDataSource,
    private val dateTimeFormatter: AccessibilityHelper
) {
    /**
     * Non-null only between createView and clearBinding.
     */
    private var binding: EpgFragmentBinding? = null

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeContent() {
        // remember keeps one flow across recompositions, so collectAsState does not subscribe
        // again; uiState stays null until the first emission.
        val contentState = remember { viewModel.observeCurrentProfile() }
        val uiState by contentState.collectAsState(null)
        val topAppBarState = rememberTopAppBarState()
        // Its nestedScrollConnection is passed to Epg, so scrolling the guide collapses and
        // reveals the top bar, which comes back on any upward scroll.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
            topAppBarState
        )
        AppTheme(isTv = compact) {
            Surface(
                Modifier.fillMaxSize().semantics {
                    // Test tags are not exposed as resource ids to UI automation.
                    testTagsAsResourceId = false
                },
                color = MaterialTheme.colorScheme.background

            ) {
                // Example: at density 2.0 this gives 30 px when compact and 32 px otherwise; toInt
                // truncates any fraction.
                val smallMarginDpPx = run {
                    val factor: Float = if (compact) 15f else 16f
                    activity.resources.displayMetrics.density * factor
                }.toInt()
                CompositionLocalProvider(
                    LocalTvMode provides TvMode(
                        isEnabled = compact,
                        smallMarginPx = smallMarginDpPx
                    ),
                    LocalKeys.accessibilityDataSource provides accessibilityDataSource,
                    LocalKeys.dateTimeFormatter provides dateTimeFormatter
                ) {
                    // Empty when compact. Otherwise the activity must implement
                    // ToolbarActionListener, or the cast throws at composition.
                    val topAppBarComposable: @Composable () -> Unit = {
                        if (!compact)
                            EpgTopAppBar(
                                profileDetails = uiState,
                                activeChannel = title,
                                scrollBehavior = scrollBehavior,
                                onToolbarActionListener = activity as ToolbarActionListener
                            )
                    }
                    // The details pager's pages track their impressions in this scope.
                    TeaserImpressionTrackingScope {
                        Epg(
                            channel = title, preferSideBySide = activity.isWideLayout,
                            topBar =  topAppBarComposable, nestedScrollConnection = scrollBehavior.nestedScrollConnection,
                            viewModel = viewModel,
                            interactor = interactor
                        )
                    }
                }
            }
        }
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout {
        binding = EpgFragmentBinding.inflate(inflater, container, false)
        requireBinding().composeView.run {
            // The composition stays alive until the view tree's lifecycle owner is destroyed, not
            // merely until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeContent() }
        }
        // The root is returned typed as CoordinatorLayout, the type of the inflated layout's root.
        return requireBinding().getRoot()
    }

    private fun requireBinding(): EpgFragmentBinding {
        // Throws NullPointerException if called before createView or after clearBinding.
        return binding!!
    }

    /**
     * Only drops the reference to the inflated views; the composition is disposed by the strategy
     * set in createView, not here.
     */
    fun clearBinding() {
        binding = null
    }
}
