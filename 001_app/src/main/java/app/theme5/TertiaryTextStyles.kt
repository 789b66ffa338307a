/*
 * Defines a third fifteen-style set on the same TextSizeScale as PrimaryTextStyles, so sizes and
 * line heights match Primary slot by slot. The difference is emphasis: every headline and title
 * uses Typography2.extraBold and labelLarge is bold. Display, the smaller labels and body keep
 * Primary's weights. Each style is a defaultTextStyle copy built once, on first access of the
 * object.
 */
package app.theme5

import app.theme5.TextSizeScale as TextSizes

/**
 * For any given slot name, picking this object over PrimaryTextStyles changes only weight, never
 * size.
 */
object TertiaryTextStyles {
    /**
     * Returns the object itself, as the other style sets do.
     */
    val instance get() = this

    /*==================================================================================
    headline:
    ==================================================================================*/
    val headlineLarge = defaultTextStyle.copy(
        fontSize = TextSizes.headlineLargeFontSize,
        fontWeight = Typography2.extraBold,
        lineHeight = TextSizes.headlineLargeLineHeight
    )

    /**
     * If Typography2.fontFamily has no extraBold face, Compose falls back to the nearest
     * registered weight.
     */
    val headlineMedium = defaultTextStyle.copy(
        fontSize = TextSizes.headlineMediumFontSize,
        fontWeight = Typography2.extraBold,
        lineHeight = TextSizes.headlineMediumLineHeight
    )

    /**
     * extraBold applies down to headlineSmall, where Primary drops to regular.
     */
    val headlineSmall = defaultTextStyle.copy(
        fontSize = TextSizes.headlineSmallFontSize,
        fontWeight = Typography2.extraBold,
        lineHeight = TextSizes.headlineSmallLineHeight
    )

    /*==================================================================================
    title:
    ==================================================================================*/
    val titleLarge = defaultTextStyle.copy(
        fontSize = TextSizes.titleLargeFontSize,
        fontWeight = Typography2.extraBold,
        lineHeight = TextSizes.titleLargeLineHeight
    )

    /**
     * Every title is extraBold here, so the titles are told apart only by TextSizeScale metrics.
     */
    val titleMedium = defaultTextStyle.copy(
        fontSize = TextSizes.titleMediumFontSize,
        fontWeight = Typography2.extraBold,
        lineHeight = TextSizes.titleMediumLineHeight
    )

    val titleSmall = defaultTextStyle.copy(
        fontSize = TextSizes.titleSmallFontSize,
        fontWeight = Typography2.extraBold,
        lineHeight = TextSizes.titleSmallLineHeight
    )

    /*==================================================================================
    display:
    ==================================================================================*/
    val displayLarge = defaultTextStyle.copy(
        fontSize = TextSizes.displayLargeFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes.displayLargeLineHeight
    )

    /**
     * From display down, weights repeat PrimaryTextStyles: semiBold for large, regular for medium
     * and small.
     */
    val displayMedium = defaultTextStyle.copy(
        fontSize = TextSizes.displayMediumFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes.displayMediumLineHeight
    )

    val displaySmall = defaultTextStyle.copy(
        fontSize = TextSizes.displaySmallFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes.displaySmallLineHeight
    )

    /*==================================================================================
    label:
    ==================================================================================*/
    val labelLarge = defaultTextStyle.copy(
        fontSize = TextSizes.labelLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes.labelLargeLineHeight
    )

    /**
     * Only labelLarge is raised to bold; labelMedium and labelSmall stay semiBold as in the other
     * sets.
     */
    val labelMedium = defaultTextStyle.copy(
        fontSize = TextSizes.labelMediumFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes.labelMediumLineHeight
    )

    val labelSmall = defaultTextStyle.copy(
        fontSize = TextSizes.labelSmallFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes.labelSmallLineHeight
    )

    /*==================================================================================
    body:
    ==================================================================================*/
    val bodyMedium = defaultTextStyle.copy(
        fontSize = TextSizes.bodyMediumFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes.bodyMediumLineHeight
    )

    /**
     * Light weight, as in both other sets; the whole body group is identical to PrimaryTextStyles.
     */
    val bodySmall = defaultTextStyle.copy(
        fontSize = TextSizes.bodySmallFontSize,
        fontWeight = Typography2.light,
        lineHeight = TextSizes.bodySmallLineHeight
    )

    /**
     * Last style; property initialisers run top to bottom, but none reads another, so reordering
     * them changes nothing.
     */
    val bodyLarge = defaultTextStyle.copy(
        fontSize = TextSizes.bodyLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes.bodyLargeLineHeight
    )
}
