/*
 * Derives fifteen text styles, one for each role: headline, title, display, label and body, each
 * in large, medium and small. Each style copies the wide set's style for that role and replaces
 * only the font weight with the children's set weight for the same role. Size, line height and
 * every other attribute stay those of the wide set. The values are computed once, when the object
 * is first used.
 */
package app.textstyles

import app.theme5.SecondaryTextStyles
import app.theme5.TertiaryTextStyles

/**
 * The children's styles for wide windows: the sizes of the wide set (SecondaryTextStyles) with
 * the weights of the children's set (TertiaryTextStyles).
 */
object QuaternaryTextStyles {
    /**
     * Returns the object itself, so callers that go through instance get the same fifteen styles.
     */
    val instance get() = this
    /**
     * Every line below follows this pattern. A new role needs an entry in both SecondaryTextStyles
     * and TertiaryTextStyles.
     */
    val headlineLarge = SecondaryTextStyles.headlineLarge.copy(fontWeight = TertiaryTextStyles.headlineLarge.fontWeight)
    val headlineMedium = SecondaryTextStyles.headlineMedium.copy(fontWeight = TertiaryTextStyles.headlineMedium.fontWeight)
    val headlineSmall = SecondaryTextStyles.headlineSmall.copy(fontWeight = TertiaryTextStyles.headlineSmall.fontWeight)
    val titleLarge = SecondaryTextStyles.titleLarge.copy(fontWeight = TertiaryTextStyles.titleLarge.fontWeight)
    val titleMedium = SecondaryTextStyles.titleMedium.copy(fontWeight = TertiaryTextStyles.titleMedium.fontWeight)
    val titleSmall = SecondaryTextStyles.titleSmall.copy(fontWeight = TertiaryTextStyles.titleSmall.fontWeight)
    val displayLarge = SecondaryTextStyles.displayLarge.copy(fontWeight = TertiaryTextStyles.displayLarge.fontWeight)
    val displayMedium = SecondaryTextStyles.displayMedium.copy(fontWeight = TertiaryTextStyles.displayMedium.fontWeight)
    val displaySmall = SecondaryTextStyles.displaySmall.copy(fontWeight = TertiaryTextStyles.displaySmall.fontWeight)
    val labelLarge = SecondaryTextStyles.labelLarge.copy(fontWeight = TertiaryTextStyles.labelLarge.fontWeight)
    val labelMedium = SecondaryTextStyles.labelMedium.copy(fontWeight = TertiaryTextStyles.labelMedium.fontWeight)
    val labelSmall = SecondaryTextStyles.labelSmall.copy(fontWeight = TertiaryTextStyles.labelSmall.fontWeight)
    val bodyLarge = SecondaryTextStyles.bodyLarge.copy(fontWeight = TertiaryTextStyles.bodyLarge.fontWeight)
    val bodyMedium = SecondaryTextStyles.bodyMedium.copy(fontWeight = TertiaryTextStyles.bodyMedium.fontWeight)
    val bodySmall = SecondaryTextStyles.bodySmall.copy(fontWeight = TertiaryTextStyles.bodySmall.fontWeight)
}
