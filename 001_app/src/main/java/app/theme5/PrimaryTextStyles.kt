/*
 * Holds one fixed set of fifteen Compose text styles, three sizes each for headline, title,
 * display, label and body. Each is a copy of defaultTextStyle, so font family, font padding and
 * line-height centring come from there. Size and line height come from TextSizeScale, and weight
 * comes from Typography2. All are computed once, in declaration order, when the object is first
 * accessed.
 */
package app.theme5

import app.theme5.TextSizeScale as TextSizes

/**
 * Each slot has the same weight as in SecondaryTextStyles but takes its sizes from TextSizeScale;
 * TertiaryTextStyles shares these sizes and uses heavier headline, title and labelLarge weights.
 */
object PrimaryTextStyles {
    /**
     * Returns the object itself; there is only one instance, so an edit to a style here is seen by
     * every caller.
     */
    val instance get() = this

    /*==================================================================================
    headline:
    ==================================================================================*/
    val headlineLarge = defaultTextStyle.copy(
        fontSize = TextSizes.headlineLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes.headlineLargeLineHeight
    )

    /**
     * lineHeight sets the whole line box, and defaultTextStyle's centred, untrimmed
     * lineHeightStyle splits any space beyond the glyph height evenly above and below, including
     * on the first and last lines.
     */
    val headlineMedium = defaultTextStyle.copy(
        fontSize = TextSizes.headlineMediumFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes.headlineMediumLineHeight
    )

    /**
     * Drops to regular weight while both larger headlines are bold, so the small headline differs
     * by weight as well as size.
     */
    val headlineSmall = defaultTextStyle.copy(
        fontSize = TextSizes.headlineSmallFontSize,
        fontWeight = Typography2.regular,
        lineHeight = TextSizes.headlineSmallLineHeight
    )

    /*==================================================================================
    title:
    ==================================================================================*/
    val titleLarge = defaultTextStyle.copy(
        fontSize = TextSizes.titleLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes.titleLargeLineHeight
    )

    val titleMedium = defaultTextStyle.copy(
        fontSize = TextSizes.titleMediumFontSize,
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes.titleMediumLineHeight
    )

    /**
     * Weight does not fall with size in this group: titleSmall is bold while titleMedium above is
     * semiBold.
     */
    val titleSmall = defaultTextStyle.copy(
        fontSize = TextSizes.titleSmallFontSize,
        fontWeight = Typography2.bold,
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
     * Only displayLarge is semiBold; medium and small use regular.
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
        fontWeight = Typography2.semiBold,
        lineHeight = TextSizes.labelLargeLineHeight
    )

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
     * The only style in this object that uses Typography2.light.
     */
    val bodySmall = defaultTextStyle.copy(
        fontSize = TextSizes.bodySmallFontSize,
        fontWeight = Typography2.light,
        lineHeight = TextSizes.bodySmallLineHeight
    )

    /**
     * Declared after bodySmall, unlike the large-first order of the other groups; the order has no
     * effect because each val reads only defaultTextStyle and the scale, not its siblings.
     */
    val bodyLarge = defaultTextStyle.copy(
        fontSize = TextSizes.bodyLargeFontSize,
        fontWeight = Typography2.bold,
        lineHeight = TextSizes.bodyLargeLineHeight
    )
}
