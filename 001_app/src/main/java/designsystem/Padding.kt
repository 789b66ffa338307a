/*
 * Ten padding sizes, one per ContentSize step, filled in this order.
 */
package designsystem

import androidx.compose.ui.unit.Dp

data class Padding(

    val none: Dp,

    val extraExtraSmall: Dp,

    val extraSmall: Dp,

    val small: Dp,

    val smallVariant: Dp,

    val medium: Dp,

    val large: Dp,

    val largeVariant: Dp,

    val extraLarge: Dp,

    val extraExtraLarge: Dp
)
