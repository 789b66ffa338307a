package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds the text styles for titles, buttons and list items, all using the shared fontFamily. The
 * defaults differ only in size (36 sp for the title, 16 sp for the others) and in weight.
 */
data class MediathekTypography(
    val titleTextStyle: TextStyle = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily
    ),

    val buttonTextStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily
    ),

    val listItemTextStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily
    ),
)
