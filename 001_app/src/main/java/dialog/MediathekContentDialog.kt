package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import designsystem.AppTheme

/** A dialog window on the theme's background; it closes only through its content's buttons. */
@Composable
fun MediathekContentDialog(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = {}) {
        Box(modifier.background(AppTheme.colors.background)) { content() }
    }
}
