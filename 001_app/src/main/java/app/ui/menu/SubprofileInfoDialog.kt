/*
 * Shows a modal dialog with a title, an explanatory text and two buttons, and reports the user's
 * choice only through the two callbacks. The caller controls visibility: the dialog stays open
 * while it is composed, so onConfirm and onCancel must remove it from composition.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.actions.Buttons as AppButtons
import designsystem.AppTheme
import app.designsystem.getTypography

@Composable
fun SubprofileInfoDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Back presses and taps outside the dialog are routed to onCancel, so they act the same as the
    // cancel button.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties()
    ) {

        // The Box paints the themed background itself, because Dialog supplies no surface of its
        // own.
        Box(
            Modifier
                .background(AppTheme.colors.background)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(R.string.subprofile_info_dialog),
                    style = getTypography(AppTheme).headlineSmall,
                    color = AppTheme.colors.textPrimary,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.internet_can_connect),
                    style = getTypography(AppTheme).bodyLarge,
                    color = AppTheme.colors.textPrimary,
                )
                Spacer(Modifier.height(8.dp))
                // The confirm button adds vertical padding on top of the 8dp spacers, so the gap
                // around it is larger than the gap between the texts.
                AppButtons.primaryButton(
                    onClick = onConfirm,
                    text = stringResource(R.string.subprofile_info_confirm),
                    modifier = Modifier.padding(vertical = 12.dp)
                )
                Spacer(Modifier.height(8.dp))
                AppButtons.secondaryButton(
                    onClick = onCancel,
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.padding(end = 8.dp)
                )
            }
        }
    }
}
