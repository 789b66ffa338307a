/*
 * Holds the scrollbar thumb's thickness, color and inset padding, with defaults applied when
 * callers pass none.
 */
package ui.scroll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ScrollBarConfig(
    val indicatorThickness: Dp = 4.dp,
    val indicatorColor: Color = Color.LightGray,
    val padding: PaddingValues = PaddingValues(2.dp)
)
