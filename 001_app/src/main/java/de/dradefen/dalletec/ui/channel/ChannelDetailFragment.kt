/*
 * Shows one channel's highlights as a refreshable list. newInstance puts the channel into the
 * arguments, and onCreate gets a HighlightsViewModel. onViewCreated wires up the list, the error
 * panel and the swipe-to-refresh layout, then starts observing the channel's highlights. Each
 * state emission drives the refresh spinner, the list, the error panel and the idling resource,
 * while pull-to-refresh and the retry button both call refreshHighlights for the same channel id.
 */
package de.dradefen.dalletec.ui.channel

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.ui.base.BaseNavigationFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.highlights.HighlightsListView
import de.dradefen.dalletec.ui.highlights.HighlightsViewModel

class ChannelDetailFragment : BaseNavigationFragment(), SwipeRefreshLayout.OnRefreshListener,
    ErrorHandler.OnRetryClickListener {

    companion object {
        const val ARG_CHANNEL = "arg_channel"

        const val TAG = "ChannelDetailFragment"

        fun newInstance(channel: Channel): ChannelDetailFragment = ChannelDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CHANNEL, channel)
            }
        }
    }

    /**
     * Read from the arguments on every access, so a fragment not built through newInstance throws
     * here.
     */
    val channel: Channel get() = arguments!!.getParcelable<Parcelable>(ARG_CHANNEL) as Channel

    override val name: String
        get() = "Channel highlights"

    override val layoutId: Int
        get() = R.layout.channel_detail

    private lateinit var viewModel: HighlightsViewModel

    private lateinit var listView: HighlightsListView
    private lateinit var errorHandler: ErrorHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(HighlightsViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = HighlightsListView(
            fragment = this,
            recyclerView = view.findViewById(R.id.channelHighlightsRecyclerView),
            mainViewModel = mainViewModel,
            highlightsViewModel = viewModel,
            usedAsAutoPlay = false
        )

        // Must exist before observeHighlights runs, because the observer calls hideError on every
        // state.
        errorHandler = ErrorHandler(view).also {
            it.setRetryClickListener(this)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.channelHighlightsSwipeRefreshLayout)
            .setOnRefreshListener(this)

        requireView().findViewById<SwipeRefreshLayout>(R.id.channelHighlightsSwipeRefreshLayout)
            .setProgressViewEndTarget(
                false,
                resources.getDimensionPixelOffset(R.dimen.swiperefreshlayout_offset_end)
            )
        requireView().findViewById<SwipeRefreshLayout>(R.id.channelHighlightsSwipeRefreshLayout)
            .setColorSchemeColors(getThemeColor(view, R.attr.colorAccent))

        observeHighlights()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        listView.onHiddenChanged(hidden)
    }


    /**
     * Retry is handled exactly like a pull-to-refresh.
     */
    override fun onRetryClicked() {
        onRefresh()
    }

    override fun onRefresh() {
        // Hides any error that is showing right away, before the new state arrives.
        errorHandler.hideError()
        viewModel.refreshHighlights(channel.id)
    }

    private fun observeHighlights() {
        // Observed with this fragment as the lifecycle owner, once for each onViewCreated.
        viewModel.getHighlightsData(channel.id).observe(this, object : RxStateObserver() {

            override fun onStateChanged(rxState: RxState) {
                val swipeRefreshLayout: SwipeRefreshLayout =
                    requireView().findViewById(R.id.channelHighlightsSwipeRefreshLayout)
                swipeRefreshLayout.isRefreshing = rxState.isLoading

                // Cleared on every state, so an error stays visible only while the latest state is
                // an error.
                errorHandler.hideError()

                if (rxState.isSuccess) {
                    // setPage gets the Page only while the list is still empty, that is, on the
                    // first successful load. Later successes only replace the items.
                    if (listView.itemCount == 0) {
                        setPage(rxState.data as Page)
                    }
                    listView.setItems((rxState.data as Page).data)
                }

                if (rxState.isError) {
                    errorHandler.showError(rxState.error)
                }

                // Reports idle only once loading ends, so UI tests wait until the load finishes.
                idlingResource.setIdle(!rxState.isLoading)
            }

        })
    }

}
