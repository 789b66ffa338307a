/*
 * Draws a clickable surface holding an icon stacked above a one-line, centered label. The colors
 * are picked by the enabled state. They come from functionButtonColors, which returns a palette
 * already cached on the theme's button style store, or else builds one from FunctionButtonTokens
 * and caches it. Shape, gap, padding, icon size and label text style also come from those tokens
 * and are resolved through design-system helpers, so a change to a token restyles every function
 * button.
 */
package app.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.button.ArdFunctionButtonColors as FunctionButtonColors
import app.designsystem.getTypographyValue
import app.theme.FunctionButtonTokens
import designsystem.AppTheme
import designsystem.currentGap
import designsystem.currentSize
import designsystem.resolveColor
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding

@Composable
fun FunctionButton(
    onClick: () -> Unit,
    label: String,
    iconId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Picks the container, icon and label colors once per recomposition for the current enabled
    // state; they are read below as first, second and third, so the order inside the Triple must
    // match those uses.
    val opts = functionButtonColors().let { colors ->
        Triple(
            colors.containerColorFor(enabled),
            colors.iconColorFor(enabled),
            colors.labelColorFor(enabled),
        )
    }

    Surface(
        onClick = onClick,
        modifier = modifier.semantics(mergeDescendants = false) {
            // Exposes the surface to accessibility services as a button. The icon carries no
            // description, so the label text is its readable content.
            role = Role.Button
        },
        enabled = enabled,
        shape = ButtonDimens.shape(FunctionButtonTokens.shape),
        color = opts.first,
        interactionSource = interactionSource,

        ) {
        // spacedBy with CenterVertically puts exactly the token gap between icon and label and
        // centers the pair vertically when the column is taller than its content.
        Column(
            verticalArrangement = Arrangement.spacedBy(FunctionButtonTokens.gap.currentGap, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(ButtonPadding.contentPadding(FunctionButtonTokens.padding)),
        ) {
            // A null contentDescription makes the icon decorative; the label alone names the
            // action.
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(FunctionButtonTokens.iconSize.currentSize),
                tint = opts.second,
            )
            // The token text style becomes the default for the Text inside, while its color is
            // still set explicitly from the palette.
            ProvideTextStyle(FunctionButtonTokens.labelStyle.getTypographyValue()) {
                // With maxLines = 1, a label too long for the width is cut to one line rather than
                // wrapping.
                Text(
                    text = label,
                    color = opts.third,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
private fun functionButtonColors(): FunctionButtonColors {
    val buttonStyle = AppTheme.buttonStyleStore
    // When the store already holds a palette it is returned unchanged. Otherwise a new one is
    // built and stored, so later calls reuse it. Container colors are taken from the tokens
    // directly, while icon and label colors go through the store's resolveColor.
    return buttonStyle.cachedFunctionButtonColors
        ?: FunctionButtonColors(
            containerColor = FunctionButtonTokens.containerColor,
            iconColor = buttonStyle.resolveColor(FunctionButtonTokens.iconColor),
            labelColor = buttonStyle.resolveColor(FunctionButtonTokens.labelColor),
            disabledContainerColor = FunctionButtonTokens.disabledContainerColor,
            disabledIconColor = buttonStyle.resolveColor(FunctionButtonTokens.disabledIconColor),
            disabledLabelColor = buttonStyle.resolveColor(FunctionButtonTokens.disabledLabelColor),
        ).also { buttonStyle.cacheFunctionButtonColors(it) }
}
