/*
 * Shows an imprint or privacy text as a list loaded through InfoViewModel, choosing what to load
 * from a string resource id passed in the arguments. newInstance stores that id, onCreate turns it
 * into a GetInfoUseCase.Type and a PageType, and onViewCreated starts the load, builds the adapter
 * and subscribes to the view model. Each state update toggles the progress bar, fills the list on
 * success, shows the error view on failure and reports idleness. A retry click hides the error and
 * loads the same type again.
 */
package de.dradefen.dalletec.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.fennevik.core.recyclerview.decorators.LinearDecoration
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.common.Page.PageType
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.usecase.GetInfoUseCase
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.base.HeaderDelegate
import de.dradefen.dalletec.ui.base.TextDelegate

class InfoFragment : BaseAppFragment(), ErrorHandler.OnRetryClickListener {

    companion object {
        const val TAG = "info"

        /**
         * The id only selects what to load: R.string.imprint_text and R.string.privacy_text map to
         * their info types, and any other id reports the settings page and loads nothing.
         */
        fun newInstance(@StringRes stringResource: Int): InfoFragment =
            InfoFragment().apply {
                arguments = bundleOf(ARG_TEXT to stringResource)
            }

        const val ARG_TEXT = "arg_text"
    }

    private lateinit var viewModel: InfoViewModel
    private lateinit var errorHandler: ErrorHandler

    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: BaseListDelegateAdapter

    private lateinit var pageType: PageType
    private lateinit var type: GetInfoUseCase.Type

    override val layoutId: Int
        get() = R.layout.fragment_static_text

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(InfoViewModel::class.java)
        // The text resource decides which info is loaded and which page is reported
        pageType = when (requireArguments().getInt(ARG_TEXT)) {
            R.string.imprint_text -> {
                type = GetInfoUseCase.Type.IMPRESS
                PageType.IMPRINT
            }
            R.string.privacy_text -> {
                type = GetInfoUseCase.Type.DATA_PROTECTION
                PageType.DATAPROTECTION
            }
            else -> PageType.SETTINGS
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // type stays unset when the argument matched neither known text resource, so the load is
        // skipped and the list stays empty.
        if (::type.isInitialized) {
            viewModel.loadInfo(type)
        }

        progressBar = view.findViewById(R.id.infoProgressBar)
        recyclerView = view.findViewById(R.id.infoRecyclerView)
        errorHandler = ErrorHandler(view)
        errorHandler.setRetryClickListener(this)

        // The adapter has to be assigned before observeData runs, because the observer writes
        // items into it.
        adapter = BaseListDelegateAdapter()
            .addDelegate(TextDelegate())
            .addDelegate(HeaderDelegate(R.layout.list_text_header))

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(LinearDecoration(R.dimen.material_large_padding))
            adapter = this@InfoFragment.adapter
        }

        setPage(Page.create(pageType))
        // Observing comes last so that progressBar, adapter and errorHandler are all assigned
        // before the first state can reach the observer.
        observeData()
    }

    /**
     * The error view is hidden first so that the new request's loading state is the only thing
     * shown.
     */
    override fun onRetryClicked() {
        errorHandler.hideError()
        viewModel.loadInfo(type)
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner ends it with the view, and a recreated view
        // subscribes again in onViewCreated.
        viewModel.getInformation().observe(viewLifecycleOwner, object : RxStateObserver<List<DelegateModel>>() {
            override fun onStateChanged(rxState: RxState<out List<DelegateModel>>) {
                progressBar.isVisible = rxState.isLoading
                if (rxState.isSuccess) {
                    adapter.setItems(rxState.data)
                }
                if (rxState.isError) {
                    errorHandler.showError(rxState.error)
                }
                // Idle is reported whenever loading has stopped, so both success and error release
                // the idling resource.
                idlingResource.setIdle(!rxState.isLoading)
            }
        })
    }
}
