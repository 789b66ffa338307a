package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme5.ColorToken
import designsystem.ColorTokens

/** The outline that cards and buttons draw around their shape. */
object ArdButtonTheme {
    @Composable
    fun borderStroke(): BorderStroke = BorderStroke(1.dp, ColorTokens.toColor(ColorToken.Separator))
}
