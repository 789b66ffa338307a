/*
 * Builds the profile screen as a Compose view inside an inflated binding, rendering the latest
 * state collected from the given flow and forwarding user events to the callback.
 */
package app.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.databinding.ComposeViewBinding
import app.profiles2.ProfileDefaults
import app.profiles2.ProfileEvent
import app.profiles2.ProfileState
import kotlinx.coroutines.flow.Flow

/**
 * Creates the view for the profile fragment.
 */
final class ProfileFragmentViewCreator(
  private val profileUiStateFlow: Flow<ProfileState>,
  private val onUiEvent: (ProfileEvent) -> Unit
) {
  fun createView(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout {
    val binding = ComposeViewBinding.inflate(inflater, container, false)
    // Ties disposal of the composition to the lifecycle of the hosting view tree rather than to
    // the window detaching.
    binding.composeView.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    binding.composeView.setContent {
      // ProfileDefaults is shown until the flow first emits, and collection pauses while the
      // lifecycle is below STARTED.
      val uiState by profileUiStateFlow.collectAsStateWithLifecycle(ProfileDefaults)
      showProfileSwitcher(uiState, onUiEvent)
    }
    return binding.root
  }
}
