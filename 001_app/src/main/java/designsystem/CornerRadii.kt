package designsystem

import androidx.compose.foundation.shape.CornerSize

/**
 * Immutable set of corner sizes, one for each [app.theme5.ButtonSize] value.
 */
data class CornerRadii(
    val none: CornerSize,
    val noneVariant: CornerSize,
    val small: CornerSize,
    val medium: CornerSize,
    val mediumVariant: CornerSize,
    val largePrimary: CornerSize,
    val largeSecondary: CornerSize,
    val largeTertiary: CornerSize,
    val full: CornerSize,
)
