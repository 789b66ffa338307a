/*
 * Shows the app update dialog based on the main view model's update state, which it reads through
 * the activity. A required update gets a full-screen dialog with only a confirm action. An
 * optional update gets the same dialog plus a cancel action, until the state records that it was
 * dismissed. Any other status shows nothing, and both confirm paths call onUpdateNowClick.
 */
package de.dradefen.dalletec.ui.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.update.UpdateStatus
import update.AppUpdateDialog

@Suppress("LongMethod", "CyclomaticComplexMethod")
internal class AppUpdateDialogContent(private val activity: MainActivity) {
    @Composable
    fun Render() {
        // The state is collected with the lifecycle, so it stops updating while the activity is
        // below started, and each new state re-runs this when.
        val uiState by activity.mainViewModel.updateState.collectAsStateWithLifecycle()
        val viewModel = activity.mainViewModel
        when (uiState.appUpdateState) {
            // A required update gets no onCancelClick, so the dialog offers no way to postpone.
            UpdateStatus.REQUIRED_UPDATE_AVAILABLE -> AppUpdateDialog(
                clientType = activity.buildInfoProvider.buildInfo.clientType,
                onConfirmClick = { viewModel.onUpdateNowClick() },
                modifier = Modifier.fillMaxSize(),
            )
            UpdateStatus.OPTIONAL_UPDATE_AVAILABLE -> {
                // Once wasOptionalUpdateDialogDismissed is true, the optional dialog stays hidden
                // even though the status is still OPTIONAL_UPDATE_AVAILABLE.
                if (!uiState.wasOptionalUpdateDialogDismissed) {
                    AppUpdateDialog(
                        clientType = activity.buildInfoProvider.buildInfo.clientType,
                        onConfirmClick = { viewModel.onUpdateNowClick() },
                        modifier = Modifier.fillMaxSize(),
                        onCancelClick = { viewModel.onUpdateLaterClick() },
                    )
                }
            }
            else -> Unit
        }
    }
}
