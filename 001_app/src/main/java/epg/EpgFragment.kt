/*
 * Shows the programme guide for an optional channel, day offset or teaser, driving an EpgViewModel
 * and passing teaser taps to the app navigator. onCreate decodes the typed navigation route into
 * plain argument keys, then reads those keys into the fragment fields. onResume uses those fields
 * once, either opening a pending teaser or loading the guide for the stored day offset. Back
 * handling and playback ticks share the view model's selection state, and both clear an open
 * selection before doing anything else. The view creator built in onCreateView owns the binding
 * and is cleared in onDestroyView.
 */
package epg

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.toRoute
import app.dates.AccessibilityHelper
import app.main.VideoDetailViewModel
import app.player.PlaybackObserver
import app.titles.AccessibilityDataSource
import app.ui.ext.isPhone
import epg2.EpgViewModel
import app.epg2.Teaser
import app.navigation2.Destination
import epg.ui.EpgViewCreator
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager
import teaser.presenter.ScreenIds
import teaser.presenter.TeaserPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseEpgFragment::class)
class EpgFragment : Hilt_EpgFragment(), PlaybackObserver {
    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    private var channel: String? = null
    /**
     * Day offset from the route; only the first onResume uses it, and then it is reset to 0.
     */
    private var offsetInDays = 0
    /**
     * Teaser to open on the next onResume; it is set to null once opened, so it opens only once.
     */
    private var teaserId: String? = null
    private lateinit var viewCreator: EpgViewCreator

    // Both view models are scoped to this fragment
    private val epgOwner = lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: EpgViewModel by createViewModelLazy(EpgViewModel::class, { epgOwner.value.viewModelStore }, { (epgOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }, { (epgOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })

    private val teaserOwner = lazy(LazyThreadSafetyMode.NONE) { this }
    private val teaserViewModel: VideoDetailViewModel by createViewModelLazy(VideoDetailViewModel::class, { teaserOwner.value.viewModelStore }, { (teaserOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }, { (teaserOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })

    @Inject
    lateinit var accessibilityDataSource: AccessibilityDataSource

    @Inject
    lateinit var dateTimeFormatter: AccessibilityHelper

    private fun createTeaserListener() = object : TeaserPresenter(false, getEpgViewModel(), getTracker()) {
        override fun playTeaser(teaser: Teaser) {
            val isAuth = getViewModelState().isAuthenticated
            // Signed-in users go to the Zendenia destinations; others get the public live or
            // video screen.
            if (teaser.isLive) {
                val navTarget = if (isAuth) {
                    Destination.ZendeniaLive
                } else {
                    // When the teaser has no local channel name, the channel id from channelInfo
                    // is used instead.
                    Destination.Live(getEpgViewModel().getChannelName(teaser), teaser.localChannelName ?: teaser.channelInfo.channelId, isKikaChannel())
                }
                getViewModelState().appNavigator.navigateToTarget(navTarget)
            } else {
                // A non-live teaser without a video link causes no navigation.
                val link = teaser.videoLink ?: return
                if (isAuth) {
                    getViewModelState().appNavigator.navigateToTarget(Destination.ZendeniaVideo(link))
                } else {
                    getViewModelState().appNavigator.navigateToTarget(Destination.Video(link, isKikaChannel()))
                }
            }
        }
    }

    private fun getEpgViewModel() = viewModel

    private fun loadEpg() {
        getEpgViewModel().loadEpg(0, channel)
    }

    private fun setChannel(value: String?) {
        channel = value
        // Choosing the "kika" channel also moves child navigation to CHILD_CONTENT, which happens
        // while onCreate reads the arguments.
        if (channel == "kika") {
            childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
        }
    }

    override fun onPlaybackTick() {
        // On each tick an open selection is cleared first; only when nothing is selected and the
        // guide is not showing today is it reloaded at offset 0.
        if (getEpgViewModel().hasSelection()) {
            getEpgViewModel().clearSelection()
        } else if (!getEpgViewModel().isToday()) {
            loadEpg()
        }
    }

    override fun getScreenId() = ScreenIds.EPG

    override fun onBackPressed(): Boolean {
        // Returns true to consume back while a selection is open, so one back press closes the
        // selection instead of leaving the screen.
        return if (getEpgViewModel().hasSelection()) {
            getEpgViewModel().clearSelection()
            true
        } else {
            super.onBackPressed()
        }
    }

    fun isKikaChannel() = channel == "kika"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copy the type-safe navigation route into the legacy argument keys
        try {
            // Decoding runs only when arguments exist; any failure is logged, and the legacy keys
            // keep whatever values they already had.
            arguments?.let { requireArguments ->
                val navArgs = SavedStateHandle().apply {
                    requireArguments.keySet().forEach { key ->
                        set(key, requireArguments[key])
                    }
                }
                val epgRoute = navArgs.toRoute<EpgRoute>(EpgNavTypes.typeMap)
                when (val epgNavTargetType = epgRoute.epgNavTargetType) {
                    EpgNavTargetType.Initial -> Unit
                    is EpgNavTargetType.ForChannel -> {
                        requireArguments.putInt("arg_offset_in_days", epgNavTargetType.offsetInDays)
                        // For channel id "ard", arg_channel is not written and keeps its previous
                        // value.
                        if (epgNavTargetType.channelId != "ard") requireArguments.putString("arg_channel", epgNavTargetType.channelId)
                    }
                    is EpgNavTargetType.ForTeaserId -> requireArguments.putString("arg_teaser_id", epgNavTargetType.teaserId)
                }
            }
        } catch (e: Exception) {
            Log.e("FragmentExtensions", "inject NavArgs failed", e)
        }

        requireArguments().apply {
            setChannel(getString("arg_channel"))
            if (channel != null) {
                // When a channel is given, the view model is set to that channel and liveOnly is
                // turned on.
                viewModel.selectedChannelId.value = channel
                viewModel.liveOnly.value = true
            }
            // For example, ForChannel with offsetInDays 2 stores 2 here; the first onResume loads
            // with offset 2, then the field drops to 0.
            offsetInDays = getInt("arg_offset_in_days", 0)
            teaserId = getString("arg_teaser_id", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new creator and teaser listener are built for every view, because onDestroyView clears
        // the previous creator's binding.
        viewCreator = EpgViewCreator(requireActivity(), false, getEpgViewModel(), createTeaserListener(), channel, accessibilityDataSource, dateTimeFormatter)
        return viewCreator.createView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released after the base view teardown; viewCreator is lateinit, so this
        // relies on onCreateView having run.
        viewCreator.clearBinding()
    }

    override fun onResume() {
        super.onResume()
        // The tablet flag is refreshed on every resume, before any loading, from the current
        // device form.
        getEpgViewModel().setTablet(!isPhone())
        if (teaserId != null) {
            getEpgViewModel().openTeaser(teaserId!!)
            teaserId = null
        } else {
            getEpgViewModel().loadEpg(offsetInDays, channel)
        }
        // This is reset even when a teaser was opened, so later resumes always load offset 0.
        offsetInDays = 0
    }
}
