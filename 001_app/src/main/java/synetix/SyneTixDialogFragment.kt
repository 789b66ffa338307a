/*
 * Shows a Compose warning dialog whose offered action follows the profile state exposed by
 * SyneTixViewModel. show creates the fragment, stores the confirm callback and adds it under the
 * class-name tag. onCreate tracks a page event and sets the no-title style before the view is
 * built. The content maps each ChildWarningState to a ChildWarningAction and renders
 * PromoSyneTixDialog, themed by the age group for authProvider.level, only when an action exists.
 * Every button dismisses the dialog, the promo button first hands the action to the view model for
 * navigation.
 */
package synetix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth2.AuthProvider
import app.res.AppTheme
import app.tracking.TrackingParams
import app.ui.binding.ComposeViewBinding
import de.dradefen.dalletec.tracking.events.ImageSpec
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import designsystem.AgeGroup
import javax.inject.Inject
import warning.ChildWarningAction
import warning.ChildWarningState

/**
 * Warning dialog offering the action that matches the profile state
 * (login, profile switch or new profile) or to confirm and go on.
 */
@AndroidEntryPoint(DialogFragment::class)
class SyneTixDialogFragment : Hilt_SyneTixDialogFragment() {

    @Inject
    lateinit var eventTracker: PianoEventTracker

    @Inject
    lateinit var authProvider: AuthProvider

    /**
     * Set only by show in the companion and held only in this instance, not in the saved state
     * bundle.
     */
    private var onConfirm: (() -> Unit)? = null

    private var onDismissCallback: (() -> Unit)? = null

    private val viewModel: SyneTixViewModel by viewModels()

    companion object {
        // Used as the fragment tag by show, and getTagName returns it, so the shown dialog can be
        // found with findFragmentByTag.
        private val TAG = SyneTixDialogFragment::class.java.simpleName

        /**
         * Shows a warning Dialog
         */
        fun show(
            fragmentManager: FragmentManager,
            onConfirmClick: () -> Unit
        ) {
            SyneTixDialogFragment().apply {
                onConfirm = onConfirmClick
                show(fragmentManager, SyneTixDialogFragment.getTagName())
            }
        }

        fun getTagName(): String {
            return SyneTixDialogFragment.TAG
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), ImageSpec.InfoExitChildSection))

        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView: ComposeView = ComposeViewBinding.inflate(layoutInflater, container, false).root
            .apply {
                // Ties disposal of the composition to the fragment view's lifecycle rather than to
                // the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }

        composeView.setContent {
            // Recomposes on each new uiState while the lifecycle is at least STARTED.
            val state = viewModel.uiState.collectAsStateWithLifecycle().value
            val action = when (state) {
                ChildWarningState.AddProfileRequired -> ChildWarningAction.ADD_PROFILE
                ChildWarningState.LoginRequired -> ChildWarningAction.LOGIN
                ChildWarningState.NoAction -> null
                ChildWarningState.SwitchProfileRequired -> ChildWarningAction.SWITCH_PROFILE
            }

            // With NoAction nothing is composed, so the dialog shows no content.
            if (action != null) {
                AppTheme(AgeGroup.ofAge(authProvider.level)) {
                    // The promo button navigates through the view model and then dismisses.
                    // Confirm dismisses first and then runs the callback from show, if there is
                    // one. Cancel only dismisses.
                    PromoSyneTixDialog(
                        action,
                        onPromoActionClick = {
                            viewModel.onAction(action)
                            this@SyneTixDialogFragment.dismiss()
                        },
                        onCancelClick = {
                            this@SyneTixDialogFragment.dismiss()
                        },
                        onConfirmClick = {
                            this@SyneTixDialogFragment.dismiss()
                            onConfirm?.invoke()
                        },
                    )
                }
            }
        }

        return composeView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissCallback?.invoke()
    }
}
