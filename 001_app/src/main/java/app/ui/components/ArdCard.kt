/*
 * Draws a clickable Material3 Surface whose look comes from chained modifiers rather than the
 * Surface itself: a solid shadow sized from ArdCardTokens, then the border, then the background,
 * all using the same shape. The Surface color is transparent, so only safeBackground paints the
 * fill, while onClick and content pass straight through.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import designsystem.ColorTokens
import designsystem.currentSize
import designsystem.foundation.safeBackground
import designsystem.foundation.solidShadow
import designsystem.tokens.ArdCardTokens

@Composable
fun ArdCard(
    onClick: () -> Unit,
    shape: Shape,
    color: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke = ArdButtonTheme.borderStroke(),
    content: @Composable (() -> Unit)
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .solidShadow(
                color = ColorTokens.toColor(ArdCardTokens.shadowColor),
                elevation = ArdCardTokens.shadowElevation.currentSize,
                shape = shape
            )
            .border(border, shape)
            .safeBackground(color = color, shape = shape),
        shape = shape,
        color = Color.Transparent,
        content = content
    )
}
