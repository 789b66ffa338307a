/*
 * Shows a pulsing tooltip on an anchor view each time the detail view model's highlighting flow
 * emits true. The tooltip's title and pulse length depend on the active profile. The init block
 * copies the activity's active profile into currentProfile, which showPopup reads later.
 * startObserving must be called to begin listening, and setAnchorView must supply an anchor first,
 * or emissions are dropped. When the tooltip is dismissed, it clears its reference and asks the
 * view model to reset highlighting.
 */
package app.navgraph

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.model.ContentEntity
import app.main.VideoDetailViewModel
import app.res.StateLabels
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.ui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import tooltip.PulsingTooltip
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ProfileMenuController(
    private val activity: MainActivity,
    private val viewModel: VideoDetailViewModel
) {
    /**
     * Read from resources on every access, so it is not cached.
     */
    private val getDefaultTitle: String
        get() = activity.getString(StateLabels.defaultTitle)

    private var anchorView: View? = null
    private var popup: PulsingTooltip? = null
    private var collectionJob: Job? = null
    private var profileLoaded = false
    private var currentProfile: ContentEntity? = null

    init {
        activity.lifecycleScope.launch {
            // Compares by userId only, so a new object for the same user is ignored and
            // currentProfile keeps the earlier one.
            activity.mainViewModel.activeProfile
                .distinctUntilChanged { a, b -> a?.userId == b?.userId }
                .collect {
                    currentProfile = it
                    profileLoaded = true
                }
        }
    }

    private fun getProfileTitle(): String {
        // Falls back to the default title when there is no profile or its displayName is null.
        val name = currentProfile?.displayName ?: return getDefaultTitle
        // Replaces the literal placeholder case-sensitively, so "Hi {profileName}" with name "Ana"
        // becomes "Hi Ana".
        return activity.getString(ResourceIds.profileTitle)
            .replace(
                "{profileName}",
                name,
                ignoreCase = false
            )
    }

    private fun showPopup(anchor: View) {
        val title = if (hasProfile()) getProfileTitle() else getDefaultTitle
        // No profile style yet: the tooltip takes its default look.
        val profileColors: Int? = null
        // Pulse for one second with a profile, three seconds otherwise
        val duration = (if (hasProfile()) 1 else 3).toDuration(DurationUnit.SECONDS)
        val tooltip = PulsingTooltip(
            activity,
            activity,
            title,
            profileColors,
            -8,
            8,
            duration,
            { onPopupDismissed() }
        )
        tooltip.startPulse(anchor)
        // Kept so dismissPopup can cancel it.
        this.popup = tooltip
    }

    private fun onPopupDismissed() {
        popup = null
        viewModel.resetProfileHighlighting()
    }

    private fun hasProfile(): Boolean =
        currentProfile != null


    fun dismissPopup() {
        // Does nothing when no tooltip is held.
        popup?.cancel()
    }

    fun startObserving() {
        // The job is never reset in this class, so every later call returns here.
        if (collectionJob != null) return

        collectionJob = activity.lifecycleScope.launch {
            // Collects only while the activity is at least STARTED, and the filter passes only
            // true values.
            viewModel.highlightingState
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
                .filter { it }
                .collect {
                    // Emissions that arrive before an anchor is set are skipped, not replayed.
                    val anchor = anchorView ?: return@collect
                    showPopup(anchor)
                }
        }
    }

    fun getAnchorView(): View? = anchorView

    fun setAnchorView(view: View?) {
        anchorView = view
    }
}
