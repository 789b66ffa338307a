/*
 * Provides a second fifteen-style Compose type set, built the same way as PrimaryTextStyles: each
 * style is a defaultTextStyle copy with a new size, weight and line height. Sizes and line heights
 * come from TextSizeScale2 through the TextSizes2 alias. Every weight matches the same-named
 * Primary style, so swapping between the two objects changes only metrics, not emphasis.
 */
package app.theme5

import app.theme5.TextSizeScale2 as TextSizes2

/**
 * Property names match the other style objects, so code can switch sets by changing only the
 * receiver object.
 */
object SecondaryTextStyles {
    /**
     * Yields this singleton as a value; reading it never creates a new set.
     */
    val instance get() = this

    /*==================================================================================
    headline:
    ==================================================================================*/
    val headlineLarge = defaultTextStyle.copy(
        fontSize = TextSizes2.headlineLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes2.headlineLargeLineHeight
    )

    /**
     * headlineMedium and headlineLarge are both bold, so here they differ only in TextSizeScale2
     * size and line height.
     */
    val headlineMedium = defaultTextStyle.copy(
        fontSize = TextSizes2.headlineMediumFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes2.headlineMediumLineHeight
    )

    val headlineSmall = defaultTextStyle.copy(
        fontSize = TextSizes2.headlineSmallFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes2.headlineSmallLineHeight
    )

    /*==================================================================================
    title:
    ==================================================================================*/
    val titleLarge = defaultTextStyle.copy(
        fontSize = TextSizes2.titleLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes2.titleLargeLineHeight
    )

    /**
     * Size and line height are read from the same TextSizeScale2 slot, so each slot's ratio is
     * defined in one place.
     */
    val titleMedium = defaultTextStyle.copy(
        fontSize = TextSizes2.titleMediumFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes2.titleMediumLineHeight
    )

    val titleSmall = defaultTextStyle.copy(
        fontSize = TextSizes2.titleSmallFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes2.titleSmallLineHeight
    )

    /*==================================================================================
    display:
    ==================================================================================*/
    val displayLarge = defaultTextStyle.copy(
        fontSize = TextSizes2.displayLargeFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes2.displayLargeLineHeight
    )

    val displayMedium = defaultTextStyle.copy(
        fontSize = TextSizes2.displayMediumFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes2.displayMediumLineHeight
    )

    /**
     * Both smaller display styles are regular, as in Primary; only displayLarge carries extra
     * weight.
     */
    val displaySmall = defaultTextStyle.copy(
        fontSize = TextSizes2.displaySmallFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes2.displaySmallLineHeight
    )

    /*==================================================================================
    label:
    ==================================================================================*/
    val labelLarge = defaultTextStyle.copy(
        fontSize = TextSizes2.labelLargeFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes2.labelLargeLineHeight
    )

    val labelMedium = defaultTextStyle.copy(
        fontSize = TextSizes2.labelMediumFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes2.labelMediumLineHeight
    )

    val labelSmall = defaultTextStyle.copy(
        fontSize = TextSizes2.labelSmallFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes2.labelSmallLineHeight
    )

    /*==================================================================================
    body:
    ==================================================================================*/
    val bodyMedium = defaultTextStyle.copy(
        fontSize = TextSizes2.bodyMediumFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes2.bodyMediumLineHeight
    )

    /**
     * Light weight is resolved against Typography2.fontFamily from defaultTextStyle; if that
     * family has no face at this weight, Compose substitutes the closest registered one.
     */
    val bodySmall = defaultTextStyle.copy(
        fontSize = TextSizes2.bodySmallFontSize,
        fontWeight = Typography2.light,
        lineHeight = TextSizes2.bodySmallLineHeight
    )

    /**
     * bodyLarge is bold, heavier than both smaller body styles, and sits last in the body block.
     */
    val bodyLarge = defaultTextStyle.copy(
        fontSize = TextSizes2.bodyLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes2.bodyLargeLineHeight
    )
}
