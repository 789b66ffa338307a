/*
 * Compose button composables that turn a color scheme, an enabled flag and an ActionStyle into a
 * BasicButton holding a ButtonLabel. The generic builders (filled, striped, text) resolve the icon
 * configuration from the style, pick each label, icon, shadow and border color for the current
 * enabled state, and build the label through ButtonContent.factory. The product helpers only
 * choose colors and forward every other argument to a generic builder. The striped variant differs
 * by painting its fill through stacked background modifiers instead of the scheme's container
 * color.
 */
package app.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.actions.ArdButtonDefaults as ButtonColorDefaults
import app.button.ActionStyle
import app.button.ArdButtonColors as ButtonColorScheme
import app.button.ButtonContent
import app.button.IconMapper
import app.ui.theme.DimensionTokens
import designsystem.currentShowStripedButton
import designsystem.currentSize
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding
import designsystem.foundation.solidShadow

/*
 * Button components.
 *
 * ## Product helpers
 *
 * | Helper            | Delegates to                                                        |
 * |-------------------|---------------------------------------------------------------------|
 * | [primaryButton]   | [stripedButton] when enabled and striped buttons are on, else [filledButton] |
 * | [secondaryButton] | [filledButton]                                                      |
 * | [liveButton]      | [filledButton] with live colors                                     |
 *
 * ## Generic components
 *
 * | Component          | Style                                                   |
 * |--------------------|---------------------------------------------------------|
 * | [filledButton]     | Flat fill with a solid shadow and border                |
 * | [stripedButton]    | Diagonal stripes over the primary container color       |
 * | [textButton]       | Text only, no border                                    |
 */
object Buttons {

/**
 * Draws a flat button whose shadow and border share one enabled-dependent color scheme, so a
 * disabled button changes label, icon, shadow and border colors together.
 */
@Composable
fun filledButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColorScheme = ButtonColorDefaults.primaryFilledButtonColors(),
    enabled: Boolean = true,
    style: ActionStyle = ActionStyle.FlatNoIcon,
) {
    val iconConfig = IconMapper.resolveIcon(style)
    val labelColor = colors.labelColorFor(enabled)
    val iconColor = colors.iconColorFor(enabled)
    val shadowColor = colors.shadowColorFor(enabled)
    // Padding depends on the icon configuration resolved from the style, so changing the style
    // also changes the content insets.
    val containerPadding = ButtonPadding.paddingValues(iconConfig)
    val shape = ButtonDimens.shape(DimensionTokens.fullStyle)

    BasicButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier.solidShadow(
            elevation = DimensionTokens.defaultSize.currentSize(),
            color = shadowColor,
            shape = shape,
        ),
        enabled = enabled,
        padding = containerPadding,
        border = BorderStroke(
            DimensionTokens.sizeSmallVariant.currentSize(),
            color = colors.borderColorFor(enabled),
        )
    ) {
        ButtonLabel(
            content = ButtonContent.factory(
                strategy = style,
                label = text,
                labelColor = labelColor,
                iconColor = iconColor,
            ),
            modifier = Modifier,
        )
    }
}

/**
 * Paints its fill in the modifier chain: the scheme's container becomes transparent and three
 * layers are drawn. First comes the primary filled container color, then a soft vertical shade,
 * then the repeating stripes.
 */
@Composable
fun stripedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColorScheme = ButtonColorDefaults.primaryFilledButtonColors(),
    enabled: Boolean = true,
    style: ActionStyle = ActionStyle.FlatNoIcon,
) {
    val iconConfig = IconMapper.resolveIcon(style)
    val labelColor = colors.labelColorFor(enabled)
    val iconColor = colors.iconColorFor(enabled)
    val shadowColor = colors.shadowColorFor(enabled)

    val density = LocalDensity.current
    // One density-scaled length sets both gradient extents; at density 2, 24.dp gives shapePx =
    // 48f.
    val shapePx = with(density) { 24.dp.toPx() }
    // The fill layers below always use primaryFilledButtonColors().containerColor, whatever colors
    // the caller passes; only label, icon, shadow and border colors come from the argument.
    val transparentColors = colors.copy(containerColor = Color.Transparent)

    val containerPadding = ButtonPadding.paddingValues(iconConfig)
    val shape = ButtonDimens.shape(DimensionTokens.fullStyle)

    // Order matters here: the shadow comes before the clip so it is not cut off, and the clip
    // comes before the backgrounds so every fill follows the rounded shape.
    BasicButton(
        onClick = onClick,
        colors = transparentColors,
        modifier = modifier
            .solidShadow(
                elevation = DimensionTokens.defaultSize.currentSize(),
                color = shadowColor,
                shape = shape,
            )
            .clip(ButtonDimens.shape(DimensionTokens.fullStyle))
            .background(ButtonColorDefaults.primaryFilledButtonColors().containerColor)
            .background(
                brush = ShaderBrush(
                    shader = LinearGradientShader(
                        Offset(0F, shapePx),
                        Offset.Zero,
                        listOf(Color.Black.copy(0.08f), Color.Transparent)
                    )
                )
            )
            // Repeating hard-edged gradient that draws the diagonal stripes
            .background(
                brush = ShaderBrush(
                    shader = LinearGradientShader(
                        Offset.Zero,
                        Offset(-shapePx, shapePx),
                        listOf(ButtonColorDefaults.primaryFilledButtonColors().containerColor, Color.Transparent),
                        listOf(
                            .4999F,
                            .5F,
                        ),
                        TileMode.Repeated
                    )
                )
            ),
        enabled = enabled,
        padding = containerPadding,
        border = BorderStroke(
            DimensionTokens.sizeSmallVariant.currentSize(),
            color = colors.borderColorFor(enabled),
        ),
    ) {
        ButtonLabel(
            content = ButtonContent.factory(
                strategy = style,
                label = text,
                labelColor = labelColor,
                iconColor = iconColor,
            ),
            modifier = Modifier,
        )
    }
}

/**
 * Uses textButtonColors with no colors parameter, and passes no border or shadow. The default
 * padding is computed from the same style argument, so callers that change only the style still
 * get matching insets.
 */
@Composable
fun textButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ActionStyle = ActionStyle.FlatNoIcon,
    paddingValues: PaddingValues = ButtonPadding.paddingValues(IconMapper.resolveIcon(style)),
) {
    // Colors are recreated from the defaults on each call, so the enabled state is the only input
    // that varies the label and icon colors.
    val colors = ButtonColorDefaults.textButtonColors()
    val iconColor = colors.iconColorFor(enabled)
    val labelColor = colors.labelColorFor(enabled)

    BasicButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        enabled = enabled,
        padding = paddingValues,
    ) {
        ButtonLabel(
            content = ButtonContent.factory(
                strategy = style,
                label = text,
                labelColor = labelColor,
                iconColor = iconColor,
            ),
        )
    }
}

/**
 * Caller cannot override colors; liveFilledButtonColors is always passed to filledButton.
 */
@Composable
fun liveButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ActionStyle = ActionStyle.FlatNoIcon,
) {
    filledButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        enabled = enabled,
        style = style,
        colors = ButtonColorDefaults.liveFilledButtonColors(),
    )
}

/**
 * Disabled primary buttons never take the striped path; they render through filledButton with the
 * primary filled colors.
 */
@Composable
fun primaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ActionStyle = ActionStyle.FlatNoIcon,
) {
    // Both the enabled flag and the striped-button setting read through currentShowStripedButton
    // must be true. If either is false, the plain filled path is chosen.
    if (enabled && DimensionTokens.showStripedButton.currentShowStripedButton()) {
        stripedButton(
            onClick = onClick,
            text = text,
            modifier = modifier,
            enabled = enabled,
            style = style,
            colors = ButtonColorDefaults.primaryFilledButtonColors(),
        )
    } else {
        // Reached when disabled or when striping is off, so the disabled appearance of a primary
        // button comes only from primaryFilledButtonColors.
        filledButton(
            onClick = onClick,
            text = text,
            modifier = modifier,
            enabled = enabled,
            style = style,
            colors = ButtonColorDefaults.primaryFilledButtonColors(),
        )
    }
}

/**
 * Unlike primaryButton and liveButton, this helper exposes a colors parameter.
 * secondaryFilledButtonColors is only the default.
 */
@Composable
fun secondaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ActionStyle = ActionStyle.FlatNoIcon,
    colors: ButtonColorScheme = ButtonColorDefaults.secondaryFilledButtonColors(),
) {
    // Every argument is forwarded unchanged to filledButton.
    filledButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        enabled = enabled,
        style = style,
        colors = colors,
    )
}
}
