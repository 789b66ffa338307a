/*
 * Eight sizes, one per ScreenSize step, filled positionally by factories.
 */
package designsystem

import androidx.compose.ui.unit.Dp

data class Size2(
    val extraSmall: Dp,
    val extraSmallVariant: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val largeVariant: Dp,
    val extraLarge: Dp,
    val extraExtraLarge: Dp,
)
