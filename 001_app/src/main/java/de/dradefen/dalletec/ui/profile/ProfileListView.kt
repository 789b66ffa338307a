/*
 * Wraps the profile screen's views: a RecyclerView filled through a delegate adapter, a progress
 * bar, and an ErrorHandler whose retry button is routed back to the owner through
 * OnProfileListEventListener. All wiring happens in the constructor, so the given view must
 * already contain the list and progress bar ids.
 */
package de.dradefen.dalletec.ui.profile

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.BaseARDFragment
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.common.AppError
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.series.adapter.SeriesListDelegate
import de.dradefen.dalletec.ui.video.adapter.VideoUpdatableListDelegate
import de.dradefen.dalletec.ui.video.base.DelegateClickHandler

class ProfileListView(
    fragment: BaseAppFragment,
    viewModel: MainViewModel,
    view: View,
    private val listener: OnProfileListEventListener
) : ErrorHandler.OnRetryClickListener {

    /**
     * The cast throws if the fragment is not also a BaseARDFragment.
     */
    private val clickHandler: DelegateClickHandler = DelegateClickHandler(fragment as BaseARDFragment, viewModel)
    private val recyclerView: RecyclerView = view.findViewById(R.id.profileRecyclerView)
    private val progressBar: View = view.findViewById(R.id.profileProgressBar)
    private val errorHandler: ErrorHandler = ErrorHandler(view)
    private val adapter = BaseListDelegateAdapter()

    init {
        adapter.addDelegate(SeriesListDelegate(clickHandler))
        adapter.addDelegate(VideoUpdatableListDelegate(clickHandler, viewModel, adapter))

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        // Retry clicks on the error view arrive in onRetryClicked below.
        errorHandler.setRetryClickListener(this)
    }

    fun setItems(list: List<DelegateModel>) {
        // An empty list still reaches the adapter, but first AppError(3) is shown through the
        // error handler with its second argument false.
        if(list.size == 0) errorHandler.showError(AppError(3), false)
        adapter.setItems(list)
    }

    fun showLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun showError(error: AppError) {
        errorHandler.showError(error)
    }

    override fun onRetryClicked() {
        // The error view is hidden before the listener is told to reload.
        errorHandler.hideError()

        listener.onRetryLoadClick()
    }

    interface OnProfileListEventListener {
        fun onRetryLoadClick()
    }
}
