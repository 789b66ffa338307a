/*
 * Shows the highlights list for a fixed channel identifier, with pull-to-refresh and an error view
 * whose retry button requests the data again. The view model is fetched in onCreate, and the list
 * and error handler are built in onViewCreated before the subscription starts. From then on, every
 * RxState the view model emits drives the refresh spinner, the list items and the error view in
 * one callback. Refresh, retry and re-showing the fragment after an error all call
 * refreshHighlights, and its result comes back through that same observed LiveData.
 */
package de.dradefen.dalletec.ui.highlights

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.ui.base.BaseNavigationFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.video.VideoFragment
import de.dradefen.dalletec.utils.IdlingObserver
import de.briritra.avp.ard.R
import kotlinx.android.synthetic.main.highlights_fragment.*

class HighlightsFragment : BaseNavigationFragment(), SwipeRefreshLayout.OnRefreshListener, ErrorHandler.OnRetryClickListener {

    private lateinit var viewModel: HighlightsViewModel
    private lateinit var listView: HighlightsListView
    private lateinit var errorHandler: ErrorHandler

    override val name: String
        get() = "Highlights"

    override val layoutId: Int
        get() = de.dradefen.dalletec.R.layout.highlights_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(HighlightsViewModel::class.java)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        // A video id in the incoming intent opens the video screen on top of the highlights; an
        // intent without that extra changes nothing here.
        intent.getStringExtra(VideoFragment.ARG_VIDEO_ID)?.let {
            addFragment(VideoFragment.newInstance(it), "VideoFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = HighlightsListView(this, view.findViewById<RecyclerView>(R.id.startRecyclerView), mainViewModel, viewModel, true)
        errorHandler = ErrorHandler(view)
        errorHandler.setRetryClickListener(this)

        startSwipeRefreshLayout.setOnRefreshListener(this)
        startSwipeRefreshLayout.setProgressViewEndTarget(false, resources.getDimensionPixelOffset(de.dradefen.dalletec.R.dimen.swiperefreshlayout_offset_end))
        startSwipeRefreshLayout.setColorSchemeColors(view.getThemeColor(de.dradefen.dalletec.R.attr.colorAccent))

        observeHighlightsChanges()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        listView.onHiddenChanged(hidden)

        // Coming back into view while an error is shown retries through onRefresh, which also
        // records a refresh event.
        if (!hidden) {
            if (errorHandler.isShowingError) {
                onRefresh()
            }
        }
    }

    override fun onRetryClicked() {
        viewModel.refreshHighlights("ard")
    }

    override fun onRefresh() {
        eventTracker.trackEvent("refresh")
        viewModel.refreshHighlights("ard")
    }

    override fun onPause() {
        super.onPause()

        listView.onPause()
    }

    override fun onBottomNavigationReselection() {
        super.onBottomNavigationReselection()

        startRecyclerView.smoothScrollToPosition(0)
    }

    private fun observeHighlightsChanges() {
        viewModel.getHighlightsData("ard").observe(this, object : IdlingObserver<Page<List<DelegateModel>>>(idlingResource, this) {

            override fun onStateChanged(data: RxState<Page<List<DelegateModel>>>) {
                // The error view is cleared on every emission and shown again below only when the
                // new state is an error, so a loading or success state removes an old error.
                errorHandler.hideError()

                startSwipeRefreshLayout.isRefreshing = data.state == RxState.State.LOADING

                if (data.isSuccess) {
                    // The page is captured only while the list is still empty, so later refreshes
                    // update the items but leave the first captured page in place.
                    if (listView.itemCount == 0) {
                        page = data.data
                    }

                    listView.setItems(data.data.data)
                }

                if (data.isError) {
                    errorHandler.showError(data.error)
                }
            }
        })
    }
}
