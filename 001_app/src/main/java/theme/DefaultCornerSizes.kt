package theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/** The corner sizes of the default theme, from square to fully round. */
object DefaultCornerSizes {
    val none = CornerSize(0.dp)
    val noneVariant = CornerSize(2.dp)
    val small = CornerSize(4.dp)
    val medium = CornerSize(8.dp)
    val mediumVariant = CornerSize(12.dp)
    val largePrimary = CornerSize(16.dp)
    val largeSecondary = CornerSize(24.dp)
    val largeTertiary = CornerSize(32.dp)
    val full = CornerSize(50)
}
