package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shows a dialog for entering the profile PIN.
 *
 * @param pin The PIN of the profile.
 * @param onSuccess The callback to be invoked when the PIN is successfully entered.
 * @param onCancel The callback to be invoked when the PIN entry is canceled or the dialog is dismissed.
 * @param onForgotPin The callback to be invoked when the user forgets the PIN.
 * @param onTrackPagePin The callback invoked each time the dialog content is composed, to track the PIN page.
 */
@Composable
fun PinDialog(
  pin: String,
  onSuccess: () -> Unit,
  onCancel: () -> Unit,
  onForgotPin: () -> Unit,
  onTrackPagePin: () -> Unit
) {
  // Back presses and outside taps are routed to onCancel.
  Dialog(
    onDismissRequest = onCancel,
    properties = DialogProperties()
  ) {
    // This runs on every composition of the dialog content, so tracking can fire more than once
    // while the dialog stays open.
    onTrackPagePin()
    PinDialogContent(pin, onSuccess, onCancel, onForgotPin)
  }
}
