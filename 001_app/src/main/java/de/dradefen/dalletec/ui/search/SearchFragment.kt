/*
 * Shows a search screen. Text typed into the search bar goes to SearchViewModel, and an observer
 * draws its loading, success and error states into a list, a progress bar and an error view. The
 * view models are fetched in onCreate, and the views are built in onViewCreated before results are
 * observed. Hidden changes, back presses, state saving and restoring, and activity results are
 * passed on to the search bar. On first creation, the idling resource stays busy until shortly
 * after the bar opens.
 */
package de.dradefen.dalletec.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.views.ARDProgressBar
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.IdlingObserver

class SearchFragment : BaseAppFragment(), SearchBarView.OnSearchEventListener {

    companion object {
        const val TAG = "search"
    }

    private lateinit var mainViewModel: MainViewModel
    private lateinit var viewModel: SearchViewModel

    private lateinit var errorHandler: ErrorHandler

    private lateinit var searchList: SearchListView
    private lateinit var searchBar: SearchBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The main view model comes from the activity and is handed to the list view; the search
        // view model is the fragment's own.
        mainViewModel = getActivityViewModel(MainViewModel::class.java)
        viewModel = getViewModel(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorHandler = ErrorHandler(view).apply {
            setNoDataDrawables(R.drawable.ic_search_small, R.drawable.ic_search_large)
            setNoDataText(R.string.search_no_results)
        }

        searchBar = SearchBarView(requireActivity(), this, view, this)
        searchList = SearchListView(requireActivity(), this, view.findViewById(R.id.searchRecyclerView), mainViewModel)

        // This must run after errorHandler and searchList are assigned, because the observer reads
        // both lateinit fields.
        observeSearchResults()

        // This runs only on first creation; after recreation, the bar state comes back through
        // restoreState instead.
        if (savedInstanceState == null) {
            getIdlingResource().setIdle(false)

            // Open the search bar once the view is about to be drawn, then report idle shortly after
            view.doOnPreDraw {
                searchBar.show()

                // Idle is reported 500 ms after the bar is shown, not when show returns.
                val delayDuration = 500L
                view.postDelayed({
                    getIdlingResource().setIdle(true)
                }, delayDuration)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        searchBar.onHiddenChanged(hidden)
    }

    override fun onBackPressed(): Boolean {
        // Returns true when the back press is used up by closing the bar; false lets the caller
        // handle it.
        if (searchBar.isShowing()) {
            searchBar.hide()
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        searchBar.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        searchBar.restoreState(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        searchBar.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSearchTextChanged(text: String) {
        viewModel.searchData(text)
    }

    override fun onSearchViewClosed() {
        // Closing the bar counts as back navigation for the whole activity.
        activity?.onBackPressed()
    }

    private fun observeSearchResults() {
        viewModel.getSearchData().observe(viewLifecycleOwner, object : IdlingObserver<Page<MediathekShow>>(getIdlingResource()) {
            override fun onStateChanged(state: RxState<Page<MediathekShow>>) {
                val progressBar = requireView().findViewById<ARDProgressBar>(R.id.searchProgressBar)
                progressBar.visibility = if (state.isLoading()) View.VISIBLE else View.GONE
                // The error is cleared on every state, so only the current state's error is ever
                // shown.
                errorHandler.hideError()

                if (state.isSuccess()) {
                    searchList.setItems(state.getData().getData())
                    setPage(state.getData())
                }

                // Both loading and error clear the list and page, so results from an earlier query
                // don't stay visible. For example, a loading state shows the progress bar over an
                // empty list.
                if (state.isError() || state.isLoading()) {
                    searchList.setItems(ArrayList())
                    setPage(null)
                }

                if (state.isError()) {
                    errorHandler.showError(state.getError(), false)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.search_fragment
    }

    override fun getName(): String {
        return "Search"
    }
}
