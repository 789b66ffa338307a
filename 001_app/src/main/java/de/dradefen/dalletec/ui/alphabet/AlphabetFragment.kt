/*
 * Shows an A-Z list of shows for one channel. onCreate picks the channel from saved state or from
 * the stored last choice, and onViewCreated builds the filter, list and error views before
 * subscribing to the view model's LiveData. Each loading state drives the progress bar and the
 * error view, and a successful page fills the list and may start the onboarding tour. Retries and
 * channel switches go back through the view model, and all of these paths read the shared channel
 * field, so it must be set before onViewCreated runs.
 */
package de.dradefen.dalletec.ui.alphabet

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.evernote.android.state.State

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.views.ARDProgressBar
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.ui.alphabet.filter.AlphabetFilterView
import de.dradefen.dalletec.ui.base.BaseNavigationFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.IdlingObserver

class AlphabetFragment : BaseNavigationFragment(), ErrorHandler.OnRetryClickListener,
    AlphabetFilterView.OnChannelChangeListener {
    /**
     * The state library saves and restores this field; onCreate assigns it only on a fresh start,
     * so after recreation setChannel reads the restored value.
     */
    @State
    lateinit var channel: Channel

    private lateinit var viewModel: AlphabetViewModel
    private lateinit var listView: AlphabetListView
    private lateinit var filterView: AlphabetFilterView
    private lateinit var errorHandler: ErrorHandler
    private lateinit var alphabetOnboarding: AlphabetOnboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(AlphabetViewModel::class.java)
        if (savedInstanceState == null) {
            // If no channel matches the stored id, ARD is used instead.
            val channel = ChannelUtils.getChannel(appPreferences.lastAlphabetSelectedChannelId)
            this.channel = channel ?: ChannelUtils.ARD
        }
        viewModel.setChannel(channel)
        alphabetOnboarding = AlphabetOnboarding(this)
    }


    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // When an intent carries a series id, the series screen is stacked on top of this list.
        if (intent.getStringExtra("arg_series_id") != null) {
            val seriesId = intent.getStringExtra("arg_series_id")!!
            addFragment(SeriesFragment.newInstance(seriesId), "Series")
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        filterView = AlphabetFilterView(this, channel, view)
        listView = AlphabetListView(this, view, mainViewModel, eventTracker)
        errorHandler = ErrorHandler(view)
        errorHandler.setRetryClickListener(this)
        observeDataChanges()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Retries on its own when the fragment becomes visible again while an error is still
        // shown.
        if (errorHandler.isShowingError && !hidden) {
            onRetryClicked()
        }
    }

    override fun onRetryClicked() {
        // Marks the idling resource busy before loading, because the IdlingObserver below reports
        // on the same resource.
        idlingResource.setIdle(false)
        viewModel.loadShows(channel)
    }

    override fun onChannelSelected(channel: Channel) {
        // Selecting the channel that is already shown does nothing, so it causes no reload.
        if (this.channel != channel) {
            idlingResource.setIdle(false)
            appPreferences.saveLastAlphabetSelectedChannelId(channel.id)
            setPage(null)
            // The field is updated before the reload, so a later retry loads the new channel.
            this.channel = channel
            listView.clear()
            viewModel.changeChannel(channel)
        }
    }

    private fun observeDataChanges() {
        viewModel.alphabetSections.observe(this, Observer { sectionsMap ->
            if (sectionsMap != null) {
                listView.setSections(sectionsMap)
            }
        })
        // The observer is registered once with the channel at view creation; later switches go
        // through changeChannel.
        viewModel.getAlphabetList(channel)
            .observe(this, object : IdlingObserver<Page>(idlingResource, this) {
                override fun onStateChanged(
                    state: RxState<Page>
                ) {
                    val progressBar =
                        requireView().findViewById<ARDProgressBar>(R.id.progressBar)
                    progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    // The error view is cleared on every state change, so it stays visible only
                    // while the state is ERROR.
                    errorHandler.hideError()
                    // Other states have no branch here and only affect the progress bar.
                    when (state.state) {
                        RxState.State.SUCCESS -> {
                            setPage(state.data)
                            listView.setPage(state.data)
                            // Onboarding starts only while the fragment is visible; show itself
                            // skips the tour once it has finished.
                            if (!isHidden) {
                                alphabetOnboarding.show()
                            }
                        }
                        RxState.State.ERROR -> {
                            errorHandler.showError(state.error)
                        }
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.alphabet_fragment
    }

    override fun getName(): String {
        return "A-Z series"
    }
}
