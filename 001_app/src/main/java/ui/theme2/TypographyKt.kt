/*
 * Defines one font family with five weights and two typographies built from it: one for phone
 * Material 3 and one for TV Material 3, with matching sizes and weights. Phone styles set white
 * text. TV styles leave color unset except titleLarge, and TV bodyLarge adds a 24sp line height.
 * The phone styles are also exposed as top-level values. toTvStyle compares a style against those
 * values and returns the TV style in the same slot.
 */
package ui.theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Typography as TvTypography
import app.fonts.FontResources

/**
 * Weight 350 is mapped to the semiLight file, so styles asking for FontWeight(350) resolve to it
 * exactly instead of the nearest weight.
 */
private val fontFamily = FontFamily(
    Font(FontResources.semiBold, FontWeight.SemiBold),   // SemiBold
    Font(FontResources.bold, FontWeight.Bold),   // Bold
    Font(FontResources.light, FontWeight.Light),  // Light
    Font(FontResources.semiLight, FontWeight(350)),
    Font(FontResources.regular, FontWeight.Normal)  // Regular
)

val typography = Typography(
    displayMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight(350),
        fontSize = 14.sp,
        color = ThemeColors.white
    ),
    titleLarge = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        color = ThemeColors.white

    ),
    titleMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        color = ThemeColors.white,

        ),
    titleSmall = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        color = ThemeColors.white

    ),
    bodyLarge = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        color = ThemeColors.white

    ),
    bodyMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        color = ThemeColors.white

    ),
    labelMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        color = ThemeColors.white

    ),
    labelSmall = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        color = ThemeColors.white

    )
)

val tvTypography = TvTypography(
    displayMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight(350),
        fontSize = 14.sp,
    ), titleLarge = TextStyle(
        fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp,
        color = ThemeColors.white
    ), titleMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
    ), titleSmall = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ), bodyLarge = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp
    ), bodyMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ), labelMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
    ), labelSmall = TextStyle(
        fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp
    )
)

/**
 * toTvStyle matches against these cached values, so a style taken from here maps cleanly while any
 * copy with a changed field does not.
 */
val titleSmall: TextStyle = typography.titleSmall

val titleMedium: TextStyle = typography.titleMedium

/**
 * This is private and serves only as a match key in toTvStyle.
 */
private val titleLarge: TextStyle = typography.titleLarge

val labelSmall: TextStyle = typography.labelSmall

val labelMedium: TextStyle = typography.labelMedium

/**
 * bodySmall is not set above, so this is the Material 3 default, and its TV partner is the TV
 * default.
 */
val bodySmall: TextStyle = typography.bodySmall

val bodyMedium: TextStyle = typography.bodyMedium

val bodyLarge: TextStyle = typography.bodyLarge

val displayMedium: TextStyle = typography.displayMedium


// Maps a phone text style to the matching style of the TV typography
fun TextStyle.toTvStyle(): TextStyle = when (this) {
    // Branches compare TextStyle by equality and the first match wins. titleSmall and bodyMedium
    // have identical fields, so bodyMedium lands here, which is harmless because their TV styles
    // are also equal. Any style not equal to one of these values, such as titleSmall.copy(color =
    // x), throws IllegalArgumentException.
    titleSmall ->tvTypography.titleSmall
    titleMedium ->tvTypography.titleMedium
    titleLarge ->tvTypography.titleLarge
    labelSmall ->tvTypography.labelSmall
    labelMedium ->tvTypography.labelMedium
    bodySmall ->tvTypography.bodySmall
    bodyMedium ->tvTypography.bodyMedium
    bodyLarge ->tvTypography.bodyLarge
    displayMedium -> tvTypography.displayMedium
    else -> throw IllegalArgumentException("undefined typo for tv")
}
