/*
 * Builds sets of nine spacing values and turns a ScaleSize step into a scaled Dp. Each create
 * function fills a Gap from one token family, and any slot can be replaced by an argument.
 * localGap falls back to createGap when nothing is provided. currentGap reads AppTheme.gap, picks
 * the slot through resolveGapSize, then multiplies it by AppTheme.scale.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.ScaleSize
import app.theme5.SizeTokens
import app.theme5.Spacing
import app.theme5.Spacing2
import app.theme5.SpacingTokens

/**
 * Static local: reads are not tracked, so providing a different Gap recomposes the whole subtree
 * under the provider, and the lambda supplies the value when no provider is above the reader.
 */
val localGap: ProvidableCompositionLocal<Gap> = staticCompositionLocalOf {
    createDefaultGap()
}

private fun createDefaultGap(): Gap {
    return createGap()
}

fun createGap(
    none: Dp = Spacing.space0.dp,
    extraExtraSmall: Dp = Spacing.space4.dp,
    extraSmall: Dp = Spacing.space8.dp,
    small: Dp = Spacing.space12.dp,
    medium: Dp = Spacing.space16.dp,
    mediumVariant: Dp = Spacing.space16Alt.dp,
    large: Dp = Spacing.space24.dp,
    extraLarge: Dp = Spacing.space32.dp,
    extraExtraLarge: Dp = Spacing.space40.dp,
): Gap {
    // Arguments go by position, so their order must match Gap's constructor; all are Dp, so a swap
    // still compiles and silently moves spacing between slots.
    return Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)
}

fun Gap.resolveGapSize(value: ScaleSize): Dp {
    // No else branch, so adding a ScaleSize entry stops this from compiling until it is mapped to
    // a slot.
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

@Composable
fun ScaleSize.currentGap(): Dp {
    val theme = AppTheme.gap.resolveGapSize(this)

    // Example: a slot of 16.dp with a scale of 2 gives 32.dp; a scale of zero makes every gap
    // zero.
    return theme * AppTheme.scale
}

fun createGapAlternate(
    none: Dp = Spacing2.spacing1.dp,
    extraExtraSmall: Dp = Spacing2.spacing2.dp,
    extraSmall: Dp = Spacing2.spacing3.dp,
    small: Dp = Spacing2.spacing4.dp,
    medium: Dp = Spacing2.spacing5.dp,
    mediumVariant: Dp = Spacing2.spacing6.dp,
    large: Dp = Spacing2.spacing7.dp,
    extraLarge: Dp = Spacing2.spacing8.dp,
    extraExtraLarge: Dp = Spacing2.spacing9.dp,
) = Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)

fun createGapCompact(
    none: Dp = SpacingTokens.zero.dp,
    extraExtraSmall: Dp = SpacingTokens.xxs.dp,
    extraSmall: Dp = SpacingTokens.xs.dp,
    small: Dp = SpacingTokens.s.dp,
    medium: Dp = SpacingTokens.m.dp,
    mediumVariant: Dp = SpacingTokens.l.dp,
    large: Dp = SpacingTokens.l2.dp,
    extraLarge: Dp = SpacingTokens.xl.dp,
    extraExtraLarge: Dp = SpacingTokens.xxl.dp,
) = Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)

fun createGapWide(
    none: Dp = SizeTokens.zero.dp,
    extraExtraSmall: Dp = SizeTokens.xxs.dp,
    extraSmall: Dp = SizeTokens.xs.dp,
    small: Dp = SizeTokens.s.dp,
    medium: Dp = SizeTokens.m.dp,
    mediumVariant: Dp = SizeTokens.l.dp,
    large: Dp = SizeTokens.lAlt.dp,
    extraLarge: Dp = SizeTokens.xl.dp,
    extraExtraLarge: Dp = SizeTokens.xxl.dp,
) = Gap(none, extraExtraSmall, extraSmall, small, medium, mediumVariant, large, extraLarge, extraExtraLarge)
