package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import app.theme5.ScaleSize
import app.theme5.SizeTokens
import app.theme5.Spacing
import app.theme5.Spacing2
import app.theme5.SpacingTokens

/**
 * Static local: providing a new Gap recomposes everything under the provider, not just the
 * readers. Without a provider, readers get the createGap defaults.
 */
val localGap: ProvidableCompositionLocal<Gap> = staticCompositionLocalOf {
    createDefaultGap()
}

private fun createDefaultGap(): Gap {
    return createGap()
}

fun createGap(
    none: Dp = Spacing.space0,
    extraExtraSmall: Dp = Spacing.space4,
    extraSmall: Dp = Spacing.space8,
    small: Dp = Spacing.space12,
    medium: Dp = Spacing.space16,
    mediumVariant: Dp = Spacing.space16Alt,
    large: Dp = Spacing.space24,
    extraLarge: Dp = Spacing.space32,
    extraExtraLarge: Dp = Spacing.space40,
): Gap {
    // Arguments are positional, so their order must match the Gap constructor, or values land in
    // the wrong slots.
    return Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)
}

/**
 * The when has no else branch, so every new ScaleSize case needs its own branch here or this stops
 * compiling.
 */
fun Gap.resolveGapSize(value: ScaleSize): Dp {
    return when (value) {
        ScaleSize.None -> none
        ScaleSize.ExtraExtraSmall -> extraExtraSmall
        ScaleSize.ExtraSmall -> extraSmall
        ScaleSize.Small -> small
        ScaleSize.Medium -> medium
        ScaleSize.MediumVariant -> mediumVariant
        ScaleSize.Large -> large
        ScaleSize.ExtraLarge -> extraLarge
        ScaleSize.ExtraExtraLarge -> extraExtraLarge
    }
}

/**
 * The themed gap is multiplied by AppTheme.scale, so a 16.dp slot at scale 1.5 yields 24.dp.
 */
@Composable
fun ScaleSize.currentGap(): Dp {
    val theme = AppTheme.gap.resolveGapSize(this)

    return theme * AppTheme.scale
}

/**
 * Each slot is filled in order from Spacing2.
 */
fun createGapAlternate(
    none: Dp = Spacing2.spacing1,
    extraExtraSmall: Dp = Spacing2.spacing2,
    extraSmall: Dp = Spacing2.spacing3,
    small: Dp = Spacing2.spacing4,
    medium: Dp = Spacing2.spacing5,
    mediumVariant: Dp = Spacing2.spacing6,
    large: Dp = Spacing2.spacing7,
    extraLarge: Dp = Spacing2.spacing8,
    extraExtraLarge: Dp = Spacing2.spacing9,
) = Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)

/**
 * Each slot is filled from SpacingTokens. Note that mediumVariant takes l and large takes l2.
 */
fun createGapCompact(
    none: Dp = SpacingTokens.zero,
    extraExtraSmall: Dp = SpacingTokens.xxs,
    extraSmall: Dp = SpacingTokens.xs,
    small: Dp = SpacingTokens.s,
    medium: Dp = SpacingTokens.m,
    mediumVariant: Dp = SpacingTokens.l,
    large: Dp = SpacingTokens.l2,
    extraLarge: Dp = SpacingTokens.xl,
    extraExtraLarge: Dp = SpacingTokens.xxl,
) = Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)

fun createGapWide(
    none: Dp = SizeTokens.zero,
    extraExtraSmall: Dp = SizeTokens.xxs,
    extraSmall: Dp = SizeTokens.xs,
    small: Dp = SizeTokens.s,
    medium: Dp = SizeTokens.m,
    mediumVariant: Dp = SizeTokens.l,
    large: Dp = SizeTokens.lAlt,
    extraLarge: Dp = SizeTokens.xl,
    extraExtraLarge: Dp = SizeTokens.xxl,
) = Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)
