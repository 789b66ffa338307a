/*
 * Holds the sheet shape, close-button flag, padding, icon sizes and font settings for a list
 * display as one immutable value, with defaults that apply unless a caller overrides them.
 */
package theme

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * fontSizesHeading holds six sizes that step down by 1 sp, from 22 sp to 17 sp.
 */
data class DisplayListStyle(
    val sheetShape: Shape = RectangleShape,
    val showCloseButton: Boolean = true,
    val paddingH: Dp = 24.dp,
    val paddingV: Dp = 10.dp,
    val iconSizeLarge: Dp = 48.dp,
    val fontSizeButton: TextUnit = 14.sp,
    val iconSizeButton: Dp = 32.dp,
    val fontWeightButton: FontWeight = FontWeight.Medium,
    val fontSizeTitle: TextUnit = 28.sp,
    val fontSizesHeading: Array<TextUnit> = arrayOf(
        22.sp, 21.sp, 20.sp, 19.sp, 18.sp, 17.sp,
    ),
)
