package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import designsystem.AppTheme

/** Dialog windows on the theme's background that close only through their content's buttons. */
object AppDialog {
    @Composable
    fun show(properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
        Dialog(onDismissRequest = {}, properties = properties) {
            Box(Modifier.background(AppTheme.colors.background)) { content() }
        }
    }
}
