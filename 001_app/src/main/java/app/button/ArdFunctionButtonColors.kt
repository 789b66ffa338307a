package app.button

import androidx.compose.ui.graphics.Color

/**
 * Represents the color values for a function button.
 *
 * @property containerColor The color of the button's container.
 * @property iconColor The color of the button's icon.
 * @property labelColor The color of the button's label.
 */
data class ArdFunctionButtonColors(
    val containerColor: Color,
    val iconColor: Color,
    val labelColor: Color,

    // Disabled State
    val disabledContainerColor: Color,
    val disabledIconColor: Color,
    val disabledLabelColor: Color,
) {
    /**
     * Function buttons have no focused or pressed colors, so every color here depends only on
     * enabled and takes the disabled variant when it is false.
     */
    internal fun containerColorFor(enabled: Boolean) =
        if (enabled) containerColor else disabledContainerColor

    internal fun iconColorFor(enabled: Boolean) =
        if (enabled) iconColor else disabledIconColor

    internal fun labelColorFor(enabled: Boolean) =
        if (enabled) labelColor else disabledLabelColor
}
