/*
 * Shows one legal info page (imprint, terms of use or data protection) or the settings page as a
 * list of link and teaser items. onCreate turns the fragment arguments into three fields: the
 * legal content type to load, the tracking spec and the page type for error reports. onViewCreated
 * relies on those fields, so it must run after onCreate. It binds the views, starts the load,
 * wires the adapter and subscribes to the view model's load state, which drives the progress bar,
 * the list items and the error view.
 */
package info.navigation

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProgressListBinding
import app.data.LegalRepository.LegalType
import app.fragment.viewLifecycleOwnerOrSelf
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.player.LinkTextDelegate
import app.rxstate.IdlingStateObserver
import app.ard.model.Page.PageType
import app.ui.ext.getDimensionOffset as getDimensionPx
import dagger.hilt.android.AndroidEntryPoint
import de.dradefen.dalletec.R
import de.dradefen.dalletec.tracking.events.ImageSpec
import de.dradefen.dalletec.ui.settings.info.InfoPageType
import app.player.HeaderDelegate as TeaserTrackingDelegate
import teaser.tracking.SectionListAdapter
import ui.recycler.spacing.SpacingDecoration

@AndroidEntryPoint(BasePageFragment::class)
class InfoPageFragment : Hilt_InfoPageFragment(), ErrorStateView.RetryListener {
    override val layoutId = R.layout.fragment_info_page

    private val viewModel by viewModels<InfoViewModel>()

    /**
     * Set in onViewCreated, so it is valid only while the view exists.
     */
    private lateinit var viewBinding: ProgressListBinding
    private lateinit var errorHandler: ErrorStateView
    private lateinit var adapter: SectionListAdapter
    /**
     * Stays unset for the settings page and for unknown indexes, so every read must be guarded
     * with isInitialized.
     */
    private lateinit var type: LegalType
    private lateinit var pianoStaticPageType: ImageSpec
    private lateinit var pageType: PageType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation route arguments are copied into a SavedStateHandle so toRoute can decode
        // InfoRoute. Its type ordinal is then written back under "arg_info_page_type", so the
        // lookup below works for both route and plain bundle arguments. Any failure is only logged
        // and leaves the arguments unchanged.
        val args = arguments
        if (args != null) {
            try {
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                args.putInt(
                    "arg_info_page_type",
                    handle.toRoute<InfoRoute>().type.ordinal
                )
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
        // Bundle.getInt gives 0 when the key is absent, and getOrNull turns an index past the last
        // entry into null rather than throwing.
        val infoPageTypeIndex =
            requireArguments().getInt("arg_info_page_type")
        val infoPageType =
            InfoPageType.entries.getOrNull(
                infoPageTypeIndex
            )
        when (infoPageType) {
            InfoPageType.IMPRINT -> {
                type = LegalType.IMPRESS
                pianoStaticPageType =
                    ImageSpec.Imprint
                pageType = PageType.IMPRINT
            }

            InfoPageType.TERMS_OF_USE -> {
                type = LegalType.TERMS_OF_USE
                pianoStaticPageType =
                    ImageSpec.TermsOfUse
                pageType = PageType.TERMSOFUSE
            }

            InfoPageType.DATA_PROTECTION -> {
                type = LegalType.DATA_PROTECTION
                pianoStaticPageType =
                    ImageSpec.DataProtection
                pageType = PageType.DATAPROTECTION
            }

            // Only the tracking spec and page type are set here, so onViewCreated loads no legal
            // content.
            InfoPageType.SETTINGS, null -> {
                pianoStaticPageType =
                    ImageSpec.Settings
                pageType = PageType.SETTINGS
            }
        }
    }

    /**
     * Reports the static page again each time the fragment is shown after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) setStaticPage(pianoStaticPage = pianoStaticPageType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = ProgressListBinding.bind(view)

        // This guard is needed because type is left unset for settings and unknown pages.
        if (::type.isInitialized) {
            viewModel.loadInfo(type)
        }

        // The fragment is registered as retry listener, so the error view's retry action reaches
        // onRetry.
        errorHandler = ErrorStateView(this)
        errorHandler.setListener(this)

        // The adapter is also kept in the field so subscribeUi can push loaded items into it.
        val adapter = SectionListAdapter().also { adapter = it }
        adapter.addDelegate(LinkTextDelegate())
        adapter.addDelegate(TeaserTrackingDelegate())


        with(viewBinding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            // The same horizontal spacing is applied at start and end, giving symmetric side
            // margins.
            val spacing = getDimensionPx(R.dimen.page_horizontal_spacing)
            addItemDecoration(
                SpacingDecoration(
                    start = spacing,
                    end = spacing,
                )
            )
            this.adapter = adapter
        }

        setStaticPage(pianoStaticPage = pianoStaticPageType)

        subscribeUi()
    }

    override fun onRetry() {
        errorHandler.hide()
        viewModel.loadInfo(type)
    }

    /**
     * Observes with the view lifecycle owner, or the fragment itself, through
     * viewLifecycleOwnerOrSelf. Loading toggles the progress indicator, and success replaces the
     * adapter items with the data cast to List<Any>. An error shows the error view and reports it
     * together with pageType.
     */
    private fun subscribeUi() {
        viewModel.loadState.observe(viewLifecycleOwnerOrSelf(), IdlingStateObserver(idlingResource, {
            viewBinding.progressIndicator.isVisible = it.isLoading
            if (it.isSuccess) {
                adapter.setItems(it.data as List<Any>)
            }

            if (it.isError) {
                errorHandler.showError(it.requireError())
                reportError(pageType, it.requireError())
            }
        }, isHidden = { false && isHidden }))
    }
}
