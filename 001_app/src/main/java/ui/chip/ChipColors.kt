package ui.chip

import androidx.compose.ui.graphics.Color

/**
 * Represents the container and content colors used in a chip at different states.
 *
 * @param containerColor the container color for the chip when enabled and not selected
 * @param labelColor the label color when enabled and not selected
 * @param borderColor the border color when enabled and not selected
 * @param shadowColor the shadow color when enabled and not selected
 * @param selectedContainerColor the container color for the chip when enabled and selected
 * @param selectedLabelColor the label color when enabled and selected
 * @param selectedBorderColor the border color when enabled and selected
 * @param selectedShadowColor the shadow color when enabled and selected
 * @param focusedContainerColor the container color for the chip when focused
 * @param focusedLabelColor the label color when focused
 * @param focusedBorderColor the border color when focused
 * @param focusedShadowColor the shadow color when focused
 * @param pressedContainerColor the container color for the chip when pressed
 * @param pressedLabelColor the label color when pressed
 * @param pressedBorderColor the border color when pressed
 * @param pressedShadowColor the shadow color when pressed
 */
data class ChipColors(
    val containerColor: Color,
    val labelColor: Color,
    val borderColor: Color,
    val shadowColor: Color,
    val selectedContainerColor: Color,
    val selectedLabelColor: Color,
    val selectedBorderColor: Color,
    val selectedShadowColor: Color,
    val focusedContainerColor: Color = Color.Unspecified,
    val focusedLabelColor: Color = Color.Unspecified,
    val focusedBorderColor: Color = Color.Unspecified,
    val focusedShadowColor: Color = Color.Unspecified,
    val pressedContainerColor: Color = Color.Unspecified,
    val pressedLabelColor: Color = Color.Unspecified,
    val pressedBorderColor: Color = Color.Unspecified,
    val pressedShadowColor: Color = Color.Unspecified,
) {
    /**
     * Only selection picks the container color. This method never reads the focused or pressed
     * container colors.
     */
    internal fun containerColor(selected: Boolean): Color {
        return if (selected) selectedContainerColor else containerColor
    }

    internal fun labelColor(selected: Boolean): Color {
        return if (selected) selectedLabelColor else labelColor
    }

    internal fun borderColor(selected: Boolean): Color {
        return if (selected) selectedBorderColor else borderColor
    }

    /**
     * Precedence is selected, then focused, then pressed. For example, selected plus pressed gives
     * selectedShadowColor, and focused plus pressed gives focusedShadowColor. The focused and
     * pressed colors default to Color.Unspecified, so a caller that sets neither gets Unspecified
     * back whenever focused or pressed is true.
     */
    internal fun shadowColor(
        selected: Boolean,
        focused: Boolean = false,
        pressed: Boolean = false
    ): Color {
        return when {
            selected -> selectedShadowColor
            focused -> focusedShadowColor
            pressed -> pressedShadowColor
            else -> shadowColor
        }
    }

    /**
     * This replaces the generated data class toString, so a new property shows up only if it is
     * added here by hand. The sixteen values appear in declaration order.
     */
    override fun toString(): String =
        "ArdChipColors(containerColor=$containerColor, labelColor=$labelColor" +
            ", borderColor=$borderColor, shadowColor=$shadowColor" +
            ", selectedContainerColor=$selectedContainerColor, selectedLabelColor=$selectedLabelColor" +
            ", selectedBorderColor=$selectedBorderColor, selectedShadowColor=$selectedShadowColor" +
            ", focusedContainerColor=$focusedContainerColor, focusedLabelColor=$focusedLabelColor" +
            ", focusedBorderColor=$focusedBorderColor, focusedShadowColor=$focusedShadowColor" +
            ", pressedContainerColor=$pressedContainerColor, pressedLabelColor=$pressedLabelColor" +
            ", pressedBorderColor=$pressedBorderColor, pressedShadowColor=$pressedShadowColor)"
}
