/*
 * Shows a channel's A-Z page. onCreate first decodes the typed route into plain argument keys,
 * then resolves the channel (falling back to the last-used or default channel) and hands it to the
 * view model. onViewCreated builds the list delegate and error view and then observes the loading
 * state. On success the page is bound, the list scrolls once to any requested letter, and a
 * one-time onboarding tooltip may appear, tracked in shared preferences. On error the error view
 * is shown and the error reported; retry, or showing the fragment again, reloads the page.
 */
package app.alphabet

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import app.ard.model.Channel
import app.ard.model.Page
import app.binding.RecyclerScrollBinding
import app.channel3.channelStyle
import app.data3.ChannelRegistry
import app.fragment.viewLifecycleOwnerOrSelf
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.res.LayoutIds
import app.res.StateLabels
import app.rxstate.IdlingStateObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KType
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager

@AndroidEntryPoint(BasePageFragment::class)
class AlphabetFragment :
    Hilt_AlphabetFragment(),
    ErrorStateView.RetryListener {

    private val viewModel: AlphabetViewModel by viewModels()

    /**
     * Starts as the default channel and is replaced in onCreate before onCreateView reads it for
     * the theme.
     */
    private var channel: Channel = ChannelRegistry.defaultChannel

    private lateinit var listView: AlphabetListDelegate
    private lateinit var viewBinding: RecyclerScrollBinding
    private lateinit var errorHandler: ErrorStateView
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set only on a fresh start, so a fragment recreated from saved state does not scroll to the
     * letter again.
     */
    private var pendingLetter: String? = null

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    override val layoutId: Int
        get() = LayoutIds.recycler_scroll

    /**
     * A missing key and a channel id that findChannel cannot resolve both give the default
     * channel.
     */
    fun getChannelArgument(): Channel {
        val channelId = arguments?.getString("arg_channel")
        return channelId?.let(ChannelRegistry::findChannel) ?: ChannelRegistry.defaultChannel
    }

    fun setChannel(value: Channel) {
        channel = value
        // Each call with a restricted channel navigates to the child content destination, and
        // onCreate can call this twice.
        if (channel.isRestricted) childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Relies on onViewCreated having already created listView.
        listView.rebuildLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copy the typed navigation route into the plain argument keys.
        val typeMap = emptyMap<KType, NavType<*>>()
        // The route is read by copying every argument into a SavedStateHandle and decoding it as
        // AlphabetRoute; its channelId and letter then overwrite the plain keys read below.
        arguments?.let { args ->
            try {
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                val route = handle.toRoute<AlphabetRoute>(typeMap)
                args.putString("arg_channel", route.channelId)
                args.putString("arg_letter", route.letter)
            } catch (e: Exception) {
                // If decoding fails, the plain keys keep their old values and onCreate continues.
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
        // On recreation this is the only channel choice; on a fresh start the block below replaces
        // it.
        setChannel(getChannelArgument())
        if (savedInstanceState == null) {
            pendingLetter = arguments?.getString("arg_letter")
            // For example, an arg_channel id that cannot be resolved, with a stored last id that
            // can be, selects the stored channel.
            val lastChannel = ChannelRegistry.findChannel(appPreferences.lastChannelId) ?: ChannelRegistry.defaultChannel
            setChannel(
                arguments?.getString("arg_channel")?.let { channelId ->
                    ChannelRegistry.findChannel(channelId) ?: lastChannel
                } ?: lastChannel
            )
        }
        // Runs on every creation, including recreation, with the channel resolved above.
        viewModel.selectChannel(channel)
        sharedPreferences = requireActivity().getSharedPreferences("intro_prefs", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Wraps the inflater in the channel's theme, so the channel must already be resolved in
        // onCreate.
        val themedInflater = LayoutInflater.from(ContextThemeWrapper(requireActivity(), channel.channelStyle.themeRes))
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view check matters because errorHandler exists only after onViewCreated; a fragment
        // shown again with a visible error retries on its own.
        if (view != null && errorHandler.isVisible && hidden.not()) onRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = RecyclerScrollBinding.bind(view)
        listView = AlphabetListDelegate(this, profileViewModel, viewModel, eventTracker)
        listView.attachToRecyclerView(viewBinding.recyclerView)
        errorHandler = ErrorStateView(this).apply { setListener(this@AlphabetFragment) }
        observeState()
    }

    override fun onRetry() {
        // Marks the idling resource busy before the reload starts.
        idlingResource.setIdle(false)
        viewModel.loadChannelPage(channel.channelId, authProvider.userId)
    }

    private fun observeState() {
        viewModel.loadChannelState(channel.channelId, authProvider.userId).observe(viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(
                idlingResource,
                onStateChanged = {
                    viewBinding.progressIndicator.isVisible = it.isLoading
                    errorHandler.hide()
                    if (it.isSuccess) {
                        setPage(it.data as Page)
                        listView.bindContentPage(it.data)
                        pendingLetter?.let { letter ->
                            listView.scrollToSection(letter)
                            // Cleared after the first scroll so later successful states do not
                            // jump back to the letter.
                            pendingLetter = null
                        }
                        if (shouldShowOnboarding()) showOnboardingTooltip()
                    }
                    if (it.isError) {
                        errorHandler.showError(it.requireError())
                        // Errors are reported under the AZ page type.
                        reportError(Page.PageType.AZ, it.requireError())
                    }
                },
                isHidden = { false && isHidden },
            ),
        )
    }

    private fun markOnboardingShown() {
        sharedPreferences.edit {
            putBoolean("key_onboarding_az_shown", true)
        }
    }

    private fun shouldShowOnboarding(): Boolean {
        // The tooltip shows only while the fragment is visible and the flag is unset; a missing
        // flag reads as isOnboardingShownByDefault, which is false, so a fresh install shows it.
        return isHidden.not() &&
            sharedPreferences.getBoolean("key_onboarding_az_shown", isOnboardingShownByDefault()).not()
    }

    /** A fresh install has not seen the A-Z tooltip yet. */
    private fun isOnboardingShownByDefault() = false

    private fun showOnboardingTooltip() {
        AlphabetTutorial.create(
            activity = requireActivity(),
            indicatorView = viewBinding.scrollIndicator.indicatorView,
            title = getString(StateLabels.az_onboarding_title),
            description = getString(StateLabels.az_onboarding_message),
        ).show {
            // The flag is set inside the callback passed to show, so until that callback runs,
            // each successful load can show the tooltip again.
            markOnboardingShown()
        }
    }
}
