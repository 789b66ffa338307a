/*
 * Shows one compilation as a header plus a paged list of its items, loaded through the view model
 * by compilation id. onCreate reads the arguments, and onViewCreated then builds the list, header
 * and error views before it starts observing data, because the observer callback uses all three.
 * The header is bound right away only when a parcelled model was passed. Pager page changes and
 * retry clicks both go back to the view model with the same id.
 */
package de.dradefen.dalletec.ui.compilations

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.fragment.app.Fragment
import de.fennevik.core.recyclerview.paging.RecyclerPager
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.ui.base.BaseNavigationFragment
import de.dradefen.dalletec.ui.base.ErrorHandler

/**
 * A fragment about compilations
 */
class CompilationFragment : BaseNavigationFragment(), ErrorHandler.OnRetryClickListener,
    RecyclerPager.OnPageChangedListener {

    private lateinit var viewModel : CompilationViewModel

    private lateinit var listView : CompilationListView
    private lateinit var headerView : CompilationHeaderView

    private lateinit var errorHandler: ErrorHandler

    private lateinit var compilationId: String
    private var compilation: CompilationModel? = null
    private var imageUrl : String? = null

    /**
     * Two instances count as the same screen when their compilation id strings match, and a
     * fragment with no arguments never matches.
     */
    override fun hasSameArgumentsAs(fragment: Fragment): Boolean {
        if (fragment.arguments == null) return false
        return fragment.arguments!!.getString(ARG_COMPILATIONS_ID)!! == arguments!!.getString(ARG_COMPILATIONS_ID)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // check whether this is a fresh fragment of if it is being recreated
        if (savedInstanceState == null) {
            // we only want to animate if this fragment is being called for the first time
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // An image URL is present only with the model-based factory, so the shared-element
                // enter transition is set up only on that path and only on a fresh creation.
                if (arguments!!.getString(ARG_IMAGE) != null) {
                    sharedElementEnterTransition =
                        TransitionInflater.from(requireActivity()).inflateTransition(
                            R.transition.video_shared_transition
                        )
                }
            }
        }

        viewModel = getViewModel(CompilationViewModel::class.java)

        // Both factories always store the id, so this is the one argument every instance has.
        compilationId = arguments!!.getString(ARG_COMPILATIONS_ID)!!
        // This is null when the id-only factory was used, and then the header is not bound in
        // onViewCreated.
        compilation = arguments!!.getParcelable(ARG_COMPILATIONS)
        imageUrl = arguments!!.getString(ARG_IMAGE)
    }

    override fun getName(): String {
        return TAG
    }

    override fun getLayoutId(): Int {
        return R.layout.compilations_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView =
            CompilationListView(
                view,
                this,
                mainViewModel,
                this
            )
        headerView = CompilationHeaderView(view)

        errorHandler = ErrorHandler(view)
        errorHandler.setRetryClickListener(this)

        // This must run after listView and errorHandler are assigned, since the state callback
        // calls into both.
        observeCompilationsData()

        compilation?.let { headerView.bindCompilation(it, imageUrl) }
    }

    override fun onRetryClicked() {
        errorHandler.hideError()
        // The hidden error may show again through the observer if this new request also fails
        // while the list is empty.
        viewModel.getCompilationData(compilationId)
    }

    override fun getSharedElements(): Map<String, View> {
        // The header gets a transition name only when bindCompilation receives an image URL, so
        // the map is only built when that URL exists and the view, and with it headerView, has
        // been created.
        return if (arguments!!.getString(ARG_IMAGE) != null && view != null) {
            headerView.getSharedElements()
        } else {
            emptyMap()
        }
    }

    /**
     * The pager reports the page to load, and it is forwarded together with the compilation id.
     */
    override fun onPageChanged(page: RecyclerPager.Page) {
        viewModel.loadMore(compilationId, page)
    }

    private fun observeCompilationsData() {
        viewModel.getCompilationData(compilationId).observe(viewLifecycleOwner, object : RxStateObserver() {
            override fun onStateChanged(rxState: RxState) {
                // show loading notification
                listView.showLoading(rxState.isLoading)
                // The error view is cleared on every state and shown again only for an error while
                // the list is still empty. A failed load with items already shown keeps those
                // items and shows no error.
                errorHandler.hideError()
                if (rxState.isSuccess) {
                    setPage(rxState.data as Page)
                    listView.setItems((rxState.data as Page).data)
                }
                if (rxState.isError && listView.isEmpty()) {
                    errorHandler.showError(rxState.error)
                }
            }
        })
    }

    companion object {
        const val TAG = "Compilations"
        const val ARG_COMPILATIONS_ID = "arg_compilations_id"
        const val ARG_COMPILATIONS = "arg_compilations"
        const val ARG_IMAGE = "arg_image"

        /**
         * This builds an instance with only the id, so it has no header model, no image and no
         * shared transition.
         */
        fun newInstance(compilationsId: String): CompilationFragment {
            return CompilationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPILATIONS_ID, compilationsId)
                }
            }
        }

        fun newInstance(item: CompilationModel, image: String?): CompilationFragment {
            return CompilationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_COMPILATIONS, item)
                    putString(ARG_COMPILATIONS_ID, item.id)
                    putString(ARG_IMAGE, image)
                }
            }
        }

        /**
         * This method returns an Intent in order to navigate to this Fragment
         *
         * @param compilationsId The id of the compilation
         */
        fun getIntent(compilationsId: String): Intent {
            // The navigation destination goes under "arg_id" and the compilation id under the
            // fragment's own argument key.
            return Intent().putExtra("arg_id", R.id.nav_start)
                .putExtra(ARG_COMPILATIONS_ID, compilationsId)
        }
    }

}
