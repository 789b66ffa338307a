/*
 * Groups the colors an icon button uses when enabled, disabled and focused, and picks one for a
 * given state. iconColor and containerColor choose by enabled only. borderColor and shadowColor
 * also take focused, and the disabled color always wins over the focused one. The focused defaults
 * are Color.Unspecified, so a focused border or shadow with no explicit color resolves to
 * Unspecified.
 */
package app.ui.iconbutton

import androidx.compose.ui.graphics.Color

data class IconButtonColors2(
    val containerColor: Color,
    val iconColor: Color,
    val borderColor: Color = Color.Transparent,
    val shadowColor: Color = Color.Transparent,
    val disabledContainerColor: Color,
    val disabledIconColor: Color,
    val disabledBorderColor: Color = Color.Transparent,
    val disabledShadowColor: Color = Color.Transparent,
    val focusedContainerColor: Color = Color.Unspecified,
    val focusedIconColor: Color = Color.Unspecified,
    val focusedBorderColor: Color = Color.Unspecified,
    val focusedShadowColor: Color = Color.Unspecified
) {
    fun iconColor(enabled: Boolean): Color {
        return if (enabled) iconColor else disabledIconColor
    }

    fun containerColor(enabled: Boolean): Color {
        return if (enabled) containerColor else disabledContainerColor
    }

    fun borderColor(enabled: Boolean, focused: Boolean = false): Color {
        // Disabled is checked first: enabled=false with focused=true gives disabledBorderColor,
        // and enabled=true with focused=true gives focusedBorderColor.
        return if (!enabled) disabledBorderColor
        else if (focused) focusedBorderColor
        else borderColor
    }

    fun shadowColor(enabled: Boolean, focused: Boolean = false): Color {
        return if (!enabled) disabledShadowColor
        else if (focused) focusedShadowColor
        else shadowColor
    }

    /**
     * Replaces the generated data class text and prints all twelve colors in declaration order
     * under the name ArdIconButtonColors.
     */
    override fun toString(): String {
        return "ArdIconButtonColors(containerColor=$containerColor, iconColor=$iconColor" +
            ", borderColor=$borderColor, shadowColor=$shadowColor" +
            ", disabledContainerColor=$disabledContainerColor, disabledIconColor=$disabledIconColor" +
            ", disabledBorderColor=$disabledBorderColor, disabledShadowColor=$disabledShadowColor" +
            ", focusedContainerColor=$focusedContainerColor, focusedIconColor=$focusedIconColor" +
            ", focusedBorderColor=$focusedBorderColor, focusedShadowColor=$focusedShadowColor" +
            ")"
    }
}
