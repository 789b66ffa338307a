package app.button

import androidx.compose.ui.graphics.Color

/**
 * Defines the color schema for a button in all its interaction states (standard, disabled, focused, pressed).
 *
 * This data class holds the colors and resolves the one to use for a given state
 * through its helper functions.
 *
 * @param containerColor The default background color.
 * @param labelColor The default text color.
 * @param iconColor The default icon color.
 * @param shadowColor The default shadow color.
 * @param borderColor The default border color.
 * @param disabledContainerColor The background color when the button is disabled.
 * @param disabledLabelColor The text color when the button is disabled.
 * @param disabledIconColor The icon color when the button is disabled.
 * @param disabledShadowColor The shadow color when the button is disabled.
 * @param disabledBorderColor The border color when the button is disabled.
 * @param focusedContainerColor The background color when the button is focused. Defaults to [Color.Unspecified].
 * @param focusedLabelColor The text color when the button is focused. Defaults to [Color.Unspecified].
 * @param focusedIconColor The icon color when the button is focused. Defaults to [Color.Unspecified].
 * @param focusedShadowColor The shadow color when the button is focused. Defaults to [Color.Unspecified].
 * @param focusedBorderColor The border color when the button is focused. Defaults to [Color.Unspecified].
 * @param pressedContainerColor The background color when the button is pressed. Defaults to [Color.Unspecified].
 * @param pressedLabelColor The text color when the button is pressed. Defaults to [Color.Unspecified].
 * @param pressedIconColor The icon color when the button is pressed. Defaults to [Color.Unspecified].
 * @param pressedShadowColor The shadow color when the button is pressed. Defaults to [Color.Unspecified].
 * @param pressedBorderColor The border color when the button is pressed. Defaults to [Color.Unspecified].
 */
data class ArdButtonColors(
    // Base States
    val containerColor: Color,
    val labelColor: Color,
    val iconColor: Color,
    val shadowColor: Color,
    val borderColor: Color,

    // Disabled State
    val disabledContainerColor: Color,
    val disabledLabelColor: Color,
    val disabledIconColor: Color,
    val disabledShadowColor: Color,
    val disabledBorderColor: Color,

    // Focus State
    val focusedContainerColor: Color = Color.Unspecified,
    val focusedLabelColor: Color = Color.Unspecified,
    val focusedIconColor: Color = Color.Unspecified,
    val focusedShadowColor: Color = Color.Unspecified,
    val focusedBorderColor: Color = Color.Unspecified,

    // Pressed State
    val pressedContainerColor: Color = Color.Unspecified,
    val pressedLabelColor: Color = Color.Unspecified,
    val pressedIconColor: Color = Color.Unspecified,
    val pressedShadowColor: Color = Color.Unspecified,
    val pressedBorderColor: Color = Color.Unspecified
) {
    /**
     * Unlike label, icon and shadow, the border depends only on enabled.
     */
    internal fun borderColorFor(enabled: Boolean) =
        if (enabled) borderColor else disabledBorderColor

    /**
     * Like the border, the container ignores focus and press.
     */
    internal fun containerColorFor(enabled: Boolean) =
        if (enabled) containerColor else disabledContainerColor

    /**
     * Focus is checked first, then press, then enabled, so a disabled button that is focused or
     * pressed still gets the focused or pressed icon color.
     */
    internal fun iconColorFor(enabled: Boolean, focused: Boolean = false, pressed: Boolean = false) = when {
        // The focused colors default to Color.Unspecified, so a caller that never set one gets
        // that value back here, not the base color.
        focused -> focusedIconColor
        pressed -> pressedIconColor
        !enabled -> disabledIconColor
        else -> iconColor
    }

    /**
     * Same precedence as iconColorFor: focused beats pressed, and both beat disabled.
     */
    internal fun labelColorFor(enabled: Boolean, focused: Boolean = false, pressed: Boolean = false) = when {
        focused -> focusedLabelColor
        pressed -> pressedLabelColor
        !enabled -> disabledLabelColor
        else -> labelColor
    }

    /**
     * Same order again; keep all three in step so label, icon and shadow switch state together.
     */
    internal fun shadowColorFor(enabled: Boolean, focused: Boolean = false, pressed: Boolean = false) = when {
        focused -> focusedShadowColor
        pressed -> pressedShadowColor
        !enabled -> disabledShadowColor
        else -> shadowColor
    }
}
