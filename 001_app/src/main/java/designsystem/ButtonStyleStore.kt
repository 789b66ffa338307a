package designsystem

import androidx.compose.ui.graphics.Color
import app.theme5.ColorToken
import colors.LabelColors

/**
 * Resolves the design tokens of buttons, chips, tabs and labels against one colour scheme and
 * keeps the colour sets that components build from it, so each is built once per theme.
 */
class ButtonStyleStore(val colors: AppColorScheme) {
    var chipColors: ui.chip.ChipColors? = null
    var cachedTabColors: app.theme2.ArdTabColors? = null
    var primaryLabelColors: LabelColors? = null
    var secondaryLabelColors: LabelColors? = null
    var liveLabelColors: LabelColors? = null
    var durationLabelColors: LabelColors? = null
    var regionLabelColors: LabelColors? = null
    /** The progress bar colours (packed Compose colours), resolved once per theme by ProgressBarDefaults. */
    var cachedDefaultColor: Long? = null
    var cachedLiveColor: Long? = null
    var pagerIndicatorColors: app.ui.pager.PagerIndicatorColors? = null
    var primaryFilledButtonColors: app.button.ArdButtonColors? = null
    var secondaryFilledButtonColors: app.button.ArdButtonColors? = null
    var liveFilledButtonColors: app.button.ArdButtonColors? = null
    var textButtonColors: app.button.ArdButtonColors? = null
    var cachedFunctionButtonColors: app.button.ArdFunctionButtonColors? = null

    fun cacheFunctionButtonColors(colors: app.button.ArdFunctionButtonColors) {
        cachedFunctionButtonColors = colors
    }

    fun pagerIndicatorColorsOrNull() = pagerIndicatorColors

    /** A tooltip's bubble takes the scheme's colours inverted. */
    val tooltipText: Color get() = colors.background
    val tooltipBackground: Color get() = colors.textPrimary

    fun resolveColor(token: ColorToken): Color = resolve(token)

    fun resolve(token: ColorToken): Color {
        val name = token.name
        return when {
            name.startsWith("PageBackground") -> if (name.endsWith("Transparent")) Color.Transparent else colors.background
            name.startsWith("Overlay") || name.startsWith("Shadow") -> colors.shadow
            name == "Separator" -> colors.divider
            name.startsWith("Surface") -> colors.surface
            name.endsWith("Disabled") || name.startsWith("TextDisabled") -> colors.divider
            name.startsWith("ButtonLive") -> colors.accent
            name.startsWith("ButtonPrimary") -> colors.primary
            name.startsWith("ButtonText") || name.startsWith("ButtonMono") -> colors.textPrimary
            // The selected tab's label (on the tab's primary colour) and the chip that is not selected (under a
            // label in the text colour) need colours their texts read on.
            name == "ButtonTabActiveTemp" -> colors.background
            name.startsWith("ButtonChip") && !name.contains("Active") -> colors.surface
            name.startsWith("Button") -> if (name.contains("Active")) colors.primary else colors.secondary
            name.startsWith("TextPrimaryInvert") -> colors.background
            name.startsWith("TextPrimary") || name == "OnSurfaceTint" -> colors.textPrimary
            name.startsWith("Text") -> colors.textSecondary
            name.startsWith("Accent") -> colors.accent
            else -> colors.primary
        }
    }
}
