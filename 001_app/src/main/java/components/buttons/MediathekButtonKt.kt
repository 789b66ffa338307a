/*
 * Renders a themed Material 3 button whose size range, colors and border all depend on a
 * ButtonType. The background comes from a helper that picks the theme's primary or secondary
 * background, and MediathekButton uses it for both the enabled and the disabled container, dimming
 * the disabled one with the theme's disabled alpha. In compact mode, LocalDensity is overridden
 * for the whole button so that text ignores the user's font scale.
 */
package components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppTheme

/**
 * Public entry point that delegates to the private resolver, so other components can match a
 * button's background color.
 */
@Composable
fun getButtonBackgroundColor(buttonType: ButtonType): Color {
    return resolveButtonBackgroundColor(buttonType)
}

@Composable
private fun resolveButtonBackgroundColor(buttonType: ButtonType): Color {
    return if(buttonType.isPrimary()) AppTheme.colors().primaryBackground()
        else AppTheme.colors().secondaryBackground()
}

@Composable
fun MediathekButton(
    modifier: Modifier,
    buttonType: ButtonType,
    contentPadding: PaddingValues,
    text: String,
    onClick: () -> Unit = { },
    enabled: Boolean = true,
    compact: Boolean = false
) {
    // Compact buttons ignore the user's font scale
    CompositionLocalProvider(
        LocalDensity provides
                if (compact) Density(
                    density = LocalDensity.current.density,
                    fontScale = 1f
                )
                else LocalDensity.current
    ) {
        // Large buttons are bounded to 50–150 dp and others to 40–120 dp, so wrapped text can grow
        // the button only up to the maximum.
        val buttonHeightMin = if (buttonType.isLarge()) 50.dp else 40.dp
        val buttonHeightMax = if (buttonType.isLarge()) 150.dp else 120.dp
        // With compact set, the font scale is 1, so this renders at exactly 16 sp unscaled.
        val fontSize = 16.sp

        // Primary buttons get a foreground-colored border, while secondary buttons get a border in
        // their own background color. The border's alpha follows the enabled flag.
        Button(
            modifier = modifier.heightIn(min = buttonHeightMin, max = buttonHeightMax),
            onClick = onClick,
            enabled = enabled,
            colors = ButtonColors(
                containerColor = getButtonBackgroundColor(buttonType),
                contentColor = AppTheme.colors().foreground(),
                disabledContainerColor = getButtonBackgroundColor(buttonType).copy(alpha = AppTheme.alphas().disabled()),
                disabledContentColor = AppTheme.colors().foreground().copy(alpha = AppTheme.alphas().disabled())
            ),
            border = BorderStroke(
                width = 1.dp, color =
                if (buttonType.isPrimary()) AppTheme.colors().foreground().copy(alpha = if (enabled) AppTheme.alphas().enabled() else AppTheme.alphas().disabled())
                else AppTheme.colors().secondaryBackground().copy(alpha = if (enabled) AppTheme.alphas().enabled() else AppTheme.alphas().disabled())

            ),
            contentPadding = contentPadding
        ) {
            // Centered alignment keeps wrapped lines balanced inside the button.
            Text(
                text = text, textAlign = TextAlign.Center,
                style = AppTheme.typography().label().copy(fontSize = fontSize)
            )
        }
    }
}
