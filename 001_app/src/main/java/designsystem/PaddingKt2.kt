package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import app.theme5.ContentSize
import app.theme5.InsetSizeTokens
import app.theme5.InsetTokens
import app.theme5.Padding2
import app.theme5.T5Padding

/**
 * Static local: changing the provided Padding recomposes the whole subtree. Without a provider,
 * readers get the createPadding defaults.
 */
val localPadding = staticCompositionLocalOf {
    createDefaultPadding()
}

private fun createDefaultPadding(): Padding = createPadding()

fun createPadding(
    none: Dp = T5Padding.padding0,
    extraExtraSmall: Dp = T5Padding.padding2,
    extraSmall: Dp = T5Padding.padding4,
    small: Dp = T5Padding.padding8,
    smallVariant: Dp = T5Padding.padding8Alt,
    medium: Dp = T5Padding.padding12,
    large: Dp = T5Padding.padding16,
    largeVariant: Dp = T5Padding.padding16Alt,
    extraLarge: Dp = T5Padding.padding24,
    extraExtraLarge: Dp = T5Padding.padding32
): Padding {
    // Arguments are positional and must stay in the field order of Padding.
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

/**
 * There is no else branch, so each new ContentSize case must be mapped here before this compiles.
 */
fun Padding.resolvePaddingSize(value: ContentSize): Dp {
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

/**
 * Scaled like the gap: an 8.dp slot at scale 2 gives 16.dp.
 */
@Composable
fun ContentSize.currentPadding(): Dp {
    return AppTheme.padding.resolvePaddingSize(this) * AppTheme.scale
}

fun createPaddingAlternate(
    none: Dp = Padding2.padding1,
    extraExtraSmall: Dp = Padding2.padding2,
    extraSmall: Dp = Padding2.padding3,
    small: Dp = Padding2.padding4,
    smallVariant: Dp = Padding2.padding5,
    medium: Dp = Padding2.padding6,
    large: Dp = Padding2.padding7,
    largeVariant: Dp = Padding2.padding8,
    extraLarge: Dp = Padding2.padding9,
    extraExtraLarge: Dp = Padding2.padding10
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
 * Token names do not follow slot names here. smallVariant takes m, medium takes sm, large takes
 * mAlt and largeVariant takes smAlt. Keep this crossing when editing.
 */
fun createPaddingCompact(
    none: Dp = InsetTokens.zero,
    extraExtraSmall: Dp = InsetTokens.xxs,
    extraSmall: Dp = InsetTokens.xs,
    small: Dp = InsetTokens.s,
    smallVariant: Dp = InsetTokens.m,
    medium: Dp = InsetTokens.sm,
    large: Dp = InsetTokens.mAlt,
    largeVariant: Dp = InsetTokens.smAlt,
    extraLarge: Dp = InsetTokens.l,
    extraExtraLarge: Dp = InsetTokens.xl,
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
 * Uses the same crossed mapping as createPaddingCompact, but draws from InsetSizeTokens.
 */
fun createPaddingWide(
    none: Dp = InsetSizeTokens.zero,
    extraExtraSmall: Dp = InsetSizeTokens.xxs,
    extraSmall: Dp = InsetSizeTokens.xs,
    small: Dp = InsetSizeTokens.s,
    smallVariant: Dp = InsetSizeTokens.m,
    medium: Dp = InsetSizeTokens.sm,
    large: Dp = InsetSizeTokens.mAlt,
    largeVariant: Dp = InsetSizeTokens.smAlt,
    extraLarge: Dp = InsetSizeTokens.l,
    extraExtraLarge: Dp = InsetSizeTokens.xl,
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
