package app.theme5

import androidx.compose.ui.unit.dp

/** The default size scale of the design system, taken from SizeScale. */
object T5Size {
    val sizeExtraSmall = SizeScale.size8.dp
    val sizeExtraSmallVariant = SizeScale.size12.dp
    val sizeSmall = SizeScale.size16.dp
    val sizeMedium = SizeScale.size24.dp
    val sizeLarge = SizeScale.size32.dp
    val sizeLargeVariant = SizeScale.size40.dp
    val sizeExtraLarge = SizeScale.size48.dp
    val sizeExtraExtraLarge = SizeScale.size48.dp
}
