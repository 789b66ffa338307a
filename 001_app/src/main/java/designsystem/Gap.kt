/*
 * Holds nine spacing sizes in Dp, from none to extraExtraLarge.
 */
package designsystem

import androidx.compose.ui.unit.Dp

data class Gap(
    val none: Dp,
    val extraExtraSmall: Dp,
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val mediumVariant: Dp,
    val large: Dp,
    val extraLarge: Dp,
    val extraExtraLarge: Dp,
) {
}
