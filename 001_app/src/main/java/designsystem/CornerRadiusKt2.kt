/*
 * Builds CornerRadii values and resolves a ButtonSize to the corner size it should draw with.
 * LocalCornerRadius supplies a default built from DefaultCornerSizes. cornerSizeFor picks the
 * field that matches a ButtonSize, and currentCornerSize applies it to the radii and corner scale
 * read from AppTheme. The three preset factories build the same nine-field value, but their
 * unspecified fields default to CornerShapes, CornerTokens or CornerShapeTokens instead.
 */
package designsystem

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme5.ButtonSize
import app.theme5.CornerShapeTokens
import app.theme5.CornerShapes
import app.theme5.CornerTokens
import theme.DefaultCornerSizes

/**
 * Being static, the local is not tracked per read; providing a new value recomposes everything
 * under the provider, and the default radii are used when no provider is present.
 */
val LocalCornerRadius = staticCompositionLocalOf { defaultCornerRadius() }

private fun defaultCornerRadius(): CornerRadii = createCornerRadius()

/**
 * Every parameter defaults to the matching DefaultCornerSizes entry, so callers pass only what
 * differs; for example, createCornerRadius(small = someSize) keeps the other eight defaults.
 */
fun createCornerRadius(
    none: CornerSize = DefaultCornerSizes.none,
    noneVariant: CornerSize = DefaultCornerSizes.noneVariant,
    small: CornerSize = DefaultCornerSizes.small,
    medium: CornerSize = DefaultCornerSizes.medium,
    mediumVariant: CornerSize = DefaultCornerSizes.mediumVariant,
    largePrimary: CornerSize = DefaultCornerSizes.largePrimary,
    largeSecondary: CornerSize = DefaultCornerSizes.largeSecondary,
    largeTertiary: CornerSize = DefaultCornerSizes.largeTertiary,
    full: CornerSize = DefaultCornerSizes.full,
): CornerRadii = CornerRadii(
    none = none,
    noneVariant = noneVariant,
    small = small,
    medium = medium,
    mediumVariant = mediumVariant,
    largePrimary = largePrimary,
    largeSecondary = largeSecondary,
    largeTertiary = largeTertiary,
    full = full,
)

/**
 * The when has no else branch, so a new ButtonSize value stops this from compiling until it is
 * mapped to a field.
 */
fun CornerRadii.cornerSizeFor(value: ButtonSize): CornerSize =
    when (value) {
        ButtonSize.None -> none
        ButtonSize.NoneVariant -> noneVariant
        ButtonSize.Small -> small
        ButtonSize.Medium -> medium
        ButtonSize.MediumVariant -> mediumVariant
        ButtonSize.LargePrimary -> largePrimary
        ButtonSize.LargeSecondary -> largeSecondary
        ButtonSize.LargeTertiary -> largeTertiary
        ButtonSize.Full -> full
    }

/**
 * Resolves this size from the current theme's corner radii, scaled by the
 * theme's corner scale unless that scale is `1`.
 */
@Composable
@ReadOnlyComposable
fun ButtonSize.currentCornerSize(): CornerSize {
    val raw = AppTheme.cornerRadii.cornerSizeFor(this)
    val scale = AppTheme.cornerScale
    // At scale 1 the stored CornerSize is returned unwrapped; otherwise it is wrapped, so with
    // scale 1.5 a corner that resolves to 8 px draws at 12 px.
    return if (scale == 1f) raw else ScaledCornerSize(raw, scale)
}

// Preset factories: each builds a [CornerRadii] whose unspecified fields
// default to the tokens of one theme object.

fun createCornerRadiusOverride(
    none: CornerSize = CornerShapes.cornerSize1,
    noneVariant: CornerSize = CornerShapes.cornerSize2,
    small: CornerSize = CornerShapes.cornerSize3,
    medium: CornerSize = CornerShapes.cornerSize4,
    mediumVariant: CornerSize = CornerShapes.cornerSize5,
    largePrimary: CornerSize = CornerShapes.cornerSize6,
    largeSecondary: CornerSize = CornerShapes.cornerSize7,
    largeTertiary: CornerSize = CornerShapes.cornerSize8,
    full: CornerSize = CornerShapes.cornerSize9,
): CornerRadii = CornerRadii(
        none = none,
        noneVariant = noneVariant,
        small = small,
        medium = medium,
        mediumVariant = mediumVariant,
        largePrimary = largePrimary,
        largeSecondary = largeSecondary,
        largeTertiary = largeTertiary,
        full = full,
    )

/**
 * The defaults do not follow the token names one to one: none takes extraSmall, small takes medium
 * and largePrimary takes smallAlt, so check the mapping before reordering tokens.
 */
fun createCornerRadiusSecondary(
    none: CornerSize = CornerTokens.extraSmall,
    noneVariant: CornerSize = CornerTokens.small,
    small: CornerSize = CornerTokens.medium,
    medium: CornerSize = CornerTokens.large,
    mediumVariant: CornerSize = CornerTokens.extraLarge,
    largePrimary: CornerSize = CornerTokens.smallAlt,
    largeSecondary: CornerSize = CornerTokens.mediumAlt,
    largeTertiary: CornerSize = CornerTokens.mediumSecond,
    full: CornerSize = CornerTokens.full,
): CornerRadii
= CornerRadii(
        none = none,
        noneVariant = noneVariant,
        small = small,
        medium = medium,
        mediumVariant = mediumVariant,
        largePrimary = largePrimary,
        largeSecondary = largeSecondary,
        largeTertiary = largeTertiary,
        full = full,
    )

/**
 * The CornerShapeTokens defaults are likewise crossed over, with medium taking large and
 * largePrimary taking medium.
 */
fun createCornerRadiusTertiary(
    none: CornerSize = CornerShapeTokens.smallA,
    noneVariant: CornerSize = CornerShapeTokens.mediumAlt,
    small: CornerSize = CornerShapeTokens.mediumB,
    medium: CornerSize = CornerShapeTokens.large,
    mediumVariant: CornerSize = CornerShapeTokens.mediumC,
    largePrimary: CornerSize = CornerShapeTokens.medium,
    largeSecondary: CornerSize = CornerShapeTokens.largeAlt,
    largeTertiary: CornerSize = CornerShapeTokens.smallB,
    full: CornerSize = CornerShapeTokens.full,
): CornerRadii = CornerRadii(
        none = none,
        noneVariant = noneVariant,
        small = small,
        medium = medium,
        mediumVariant = mediumVariant,
        largePrimary = largePrimary,
        largeSecondary = largeSecondary,
        largeTertiary = largeTertiary,
        full = full,
    )
