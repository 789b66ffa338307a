/*
 * Supplies Padding sets and turns a ContentSize step into a scaled Dp. Each create function fills
 * a Padding from one token family, and any slot can be replaced by an argument. localPadding falls
 * back to createPadding when nothing is provided. currentPadding reads AppTheme.padding, chooses
 * the slot through resolvePaddingSize, then multiplies it by AppTheme.scale, so the same step
 * grows or shrinks with the theme scale.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.ContentSize
import app.theme5.InsetSizeTokens
import app.theme5.InsetTokens
import app.theme5.Padding2
import app.theme5.Padding as T5Padding

/**
 * Static local: providing a different Padding recomposes the whole subtree under the provider
 * instead of only the composables that read it.
 */
val localPadding = staticCompositionLocalOf {
    createDefaultPadding()
}

private fun createDefaultPadding(): Padding = createPadding()

fun createPadding(
    none: Dp = T5Padding.padding0.dp,
    extraExtraSmall: Dp = T5Padding.padding2.dp,
    extraSmall: Dp = T5Padding.padding4.dp,
    small: Dp = T5Padding.padding8.dp,
    smallVariant: Dp = T5Padding.padding8Alt.dp,
    medium: Dp = T5Padding.padding12.dp,
    large: Dp = T5Padding.padding16.dp,
    largeVariant: Dp = T5Padding.padding16Alt.dp,
    extraLarge: Dp = T5Padding.padding24.dp,
    extraExtraLarge: Dp = T5Padding.padding32.dp
): Padding {
    // Passed by position in Padding's field order; since every argument is Dp, a swapped pair
    // still compiles but moves sizes between slots.
    return Padding(
        none,
        extraExtraSmall,
        extraSmall,
        small,
        smallVariant,
        medium,
        large,
        largeVariant,
        extraLarge,
        extraExtraLarge
    )
}

fun Padding.resolvePaddingSize(value: ContentSize): Dp {
    // Covers every ContentSize with no else, so a new step fails to compile until it gets a slot
    // here.
    return when (value) {
        ContentSize.None -> none
        ContentSize.ExtraExtraSmall -> extraExtraSmall
        ContentSize.ExtraSmall -> extraSmall
        ContentSize.Small -> small
        ContentSize.SmallVariant -> smallVariant
        ContentSize.Medium -> medium
        ContentSize.Large -> large
        ContentSize.LargeVariant -> largeVariant
        ContentSize.ExtraLarge -> extraLarge
        ContentSize.ExtraExtraLarge -> extraExtraLarge
    }
}

@Composable
fun ContentSize.currentPadding(): Dp {
    // Example: with large at 16.dp and a scale of 2, ContentSize.Large yields 32.dp.
    return AppTheme.padding.resolvePaddingSize(this) * AppTheme.scale
}

fun createPaddingAlternate(
    none: Dp = Padding2.padding1.dp,
    extraExtraSmall: Dp = Padding2.padding2.dp,
    extraSmall: Dp = Padding2.padding3.dp,
    small: Dp = Padding2.padding4.dp,
    smallVariant: Dp = Padding2.padding5.dp,
    medium: Dp = Padding2.padding6.dp,
    large: Dp = Padding2.padding7.dp,
    largeVariant: Dp = Padding2.padding8.dp,
    extraLarge: Dp = Padding2.padding9.dp,
    extraExtraLarge: Dp = Padding2.padding10.dp
) = Padding(
    none,
    extraExtraSmall,
    extraSmall,
    small,
    smallVariant,
    medium,
    large,
    largeVariant,
    extraLarge,
    extraExtraLarge,
)

/**
 * Defaults are chosen slot by slot, not in token-name order: smallVariant takes m while medium
 * takes sm, so trace a size through the default rather than the slot name; createPaddingWide
 * follows the same pattern.
 */
fun createPaddingCompact(
    none: Dp = InsetTokens.zero.dp,
    extraExtraSmall: Dp = InsetTokens.xxs.dp,
    extraSmall: Dp = InsetTokens.xs.dp,
    small: Dp = InsetTokens.s.dp,
    smallVariant: Dp = InsetTokens.m.dp,
    medium: Dp = InsetTokens.sm.dp,
    large: Dp = InsetTokens.mAlt.dp,
    largeVariant: Dp = InsetTokens.smAlt.dp,
    extraLarge: Dp = InsetTokens.l.dp,
    extraExtraLarge: Dp = InsetTokens.xl.dp,
) = Padding(
    none,
    extraExtraSmall,
    extraSmall,
    small,
    smallVariant,
    medium,
    large,
    largeVariant,
    extraLarge,
    extraExtraLarge,
)

fun createPaddingWide(
    none: Dp = InsetSizeTokens.zero.dp,
    extraExtraSmall: Dp = InsetSizeTokens.xxs.dp,
    extraSmall: Dp = InsetSizeTokens.xs.dp,
    small: Dp = InsetSizeTokens.s.dp,
    smallVariant: Dp = InsetSizeTokens.m.dp,
    medium: Dp = InsetSizeTokens.sm.dp,
    large: Dp = InsetSizeTokens.mAlt.dp,
    largeVariant: Dp = InsetSizeTokens.smAlt.dp,
    extraLarge: Dp = InsetSizeTokens.l.dp,
    extraExtraLarge: Dp = InsetSizeTokens.xl.dp,
) = Padding(
    none,
    extraExtraSmall,
    extraSmall,
    small,
    smallVariant,
    medium,
    large,
    largeVariant,
    extraLarge,
    extraExtraLarge,
)
