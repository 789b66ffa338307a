/*
 * Holds two fixed scales of font size and line height in sp, one pair for each text role.
 * TextSizeScale2 has larger font sizes for most roles, while most line heights are equal in both
 * scales.
 */
package app.theme5

import androidx.compose.ui.unit.sp

/** The text sizes of TextSizes in Compose units, the same values by role. */
object TextSizeScale {
    /**
     * The line height is 1.2 times the size (36 × 1.2 = 43.2), the ratio that most roles here use.
     */
    val headlineLargeFontSize = 36.sp
    val headlineLargeLineHeight = 43.2.sp
    val headlineMediumFontSize = 28.sp
    val headlineMediumLineHeight = 33.6.sp
    /**
     * This role differs, with a ratio of 32.4 / 24 = 1.35.
     */
    val headlineSmallFontSize = 24.sp
    val headlineSmallLineHeight = 32.4.sp
    val titleLargeFontSize = 22.sp
    val titleLargeLineHeight = 28.8.sp
    val titleMediumFontSize = 18.sp
    val titleMediumLineHeight = 21.6.sp
    val titleSmallFontSize = 16.sp
    val titleSmallLineHeight = 19.2.sp
    val displayLargeFontSize = 16.sp
    val displayLargeLineHeight = 19.2.sp
    val displayMediumFontSize = 16.sp
    val displayMediumLineHeight = 22.4.sp
    val displaySmallFontSize = 14.sp
    val displaySmallLineHeight = 19.6.sp
    /**
     * A ratio of 1.5 (16 × 1.5 = 24), the widest in this scale.
     */
    val labelLargeFontSize = 16.sp
    val labelLargeLineHeight = 24.sp
    val labelMediumFontSize = 14.sp
    val labelMediumLineHeight = 16.8.sp
    val labelSmallFontSize = 10.sp
    val labelSmallLineHeight = 12.sp
    val bodyLargeFontSize = 16.sp
    val bodyLargeLineHeight = 19.2.sp
    val bodyMediumFontSize = 16.sp
    val bodyMediumLineHeight = 19.2.sp
    /**
     * The line height equals the font size (ratio 1.0), so this style has no extra leading.
     */
    val bodySmallFontSize = 12.sp
    val bodySmallLineHeight = 12.sp
}

/** The text sizes of TextSizes2 in Compose units, the same values by role. */
object TextSizeScale2 {
    /**
     * Larger than the first scale (40 against 36 sp), and the line height is again 1.2 times the
     * size: 40 × 1.2 = 48.
     */
    val headlineLargeFontSize = 40.sp
    val headlineLargeLineHeight = 48.sp
    val headlineMediumFontSize = 32.sp
    val headlineMediumLineHeight = 38.4.sp
    val headlineSmallFontSize = 27.sp
    /**
     * The size grows from 24 to 27, but the line height stays 32.4, so the ratio falls to 1.2.
     */
    val headlineSmallLineHeight = 32.4.sp
    /**
     * 28.8 / 25 gives a ratio of about 1.15, tighter than the 22 sp entry of the first scale
     * (about 1.31).
     */
    val titleLargeFontSize = 25.sp
    val titleLargeLineHeight = 28.8.sp
    val titleMediumFontSize = 20.sp
    val titleMediumLineHeight = 21.6.sp
    val titleSmallFontSize = 18.sp
    val titleSmallLineHeight = 19.2.sp
    val displayLargeFontSize = 18.sp
    val displayLargeLineHeight = 19.2.sp
    val displayMediumFontSize = 18.sp
    val displayMediumLineHeight = 22.4.sp
    val displaySmallFontSize = 16.sp
    val displaySmallLineHeight = 19.6.sp
    val labelLargeFontSize = 18.sp
    val labelLargeLineHeight = 24.sp
    val labelMediumFontSize = 16.sp
    val labelMediumLineHeight = 16.8.sp
    val labelSmallFontSize = 10.sp
    val labelSmallLineHeight = 12.sp
    val bodyLargeFontSize = 16.sp
    val bodyLargeLineHeight = 19.2.sp
    val bodyMediumFontSize = 16.sp
    val bodyMediumLineHeight = 19.2.sp
    /**
     * 14 on 14 here against 12 on 12 in the first scale, still with no extra line spacing.
     */
    val bodySmallFontSize = 14.sp
    val bodySmallLineHeight = 14.sp
}
