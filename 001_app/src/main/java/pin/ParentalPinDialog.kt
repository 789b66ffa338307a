package pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.auth.profile.AccessTokenParser
import app.auth2.AuthProvider
import app.res.AppTheme
import app.ui.menu.PinDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Asks for the account's parental PIN before a guarded destination opens; [onSuccess] runs on the right PIN. */
@AndroidEntryPoint(DialogFragment::class)
class ParentalPinDialog : Hilt_ParentalPinDialog() {

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var tokenParser: AccessTokenParser

    private var onSuccess: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The action does not survive a recreation; the guarded navigation is asked for again.
        val action = onSuccess ?: run { dismissAllowingStateLoss(); {} }
        val pin = authProvider.accessToken?.let(tokenParser::fromAccessToken)?.pin.orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    PinDialog(
                        pin = pin,
                        onSuccess = { dismiss(); action() },
                        onCancel = { dismiss() },
                        onForgotPin = { dismiss() },
                        onTrackPagePin = {},
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "parental_pin"

        fun show(fragmentManager: FragmentManager, onSuccess: () -> Unit) {
            ParentalPinDialog().apply { this.onSuccess = onSuccess }.show(fragmentManager, TAG)
        }
    }
}
