package ui.iconbutton

import androidx.compose.runtime.Composable
import app.ui.iconbutton.IconButtonColors2
import designsystem.AppTheme

/** The default icon button style of the current theme. */
object IconButtonStyle {
    val colors: IconButtonColors2
        @Composable get() = AppTheme.iconButtonColors()
}
