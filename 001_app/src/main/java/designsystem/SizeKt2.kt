/*
 * Supplies Size2 sets and turns a ScreenSize step into a scaled Dp. Each create function builds a
 * Size2 from one token source, and any slot can be replaced by an argument. localSize falls back
 * to createSize when nothing is provided. currentSize reads AppTheme.size, picks the slot through
 * resolveSizeValue, then multiplies it by AppTheme.scale.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.Gap as Gap2
import app.theme5.GapSizeTokens
import app.theme5.GapTokens
import app.theme5.ScreenSize
import app.theme5.T5Size

val localSize = staticCompositionLocalOf {
    createDefaultSize()
}

private fun createDefaultSize(): Size2 = createSize()

/**
 * These T5Size defaults are already Dp, so unlike the other factories they are used without a .dp
 * conversion.
 */
fun createSize(
    extraSmall: Dp = T5Size.sizeExtraSmall,
    extraSmallVariant: Dp = T5Size.sizeExtraSmallVariant,
    small: Dp = T5Size.sizeSmall,
    medium: Dp = T5Size.sizeMedium,
    large: Dp = T5Size.sizeLarge,
    largeVariant: Dp = T5Size.sizeLargeVariant,
    extraLarge: Dp = T5Size.sizeExtraLarge,
    extraExtraLarge: Dp = T5Size.sizeExtraExtraLarge
): Size2 {
    // Positional, in Size2's field order; all arguments are Dp, so a swap still compiles.
    return Size2(
        extraSmall,
        extraSmallVariant,
        small,
        medium,
        large,
        largeVariant,
        extraLarge,
        extraExtraLarge
    )
}

fun Size2.resolveSizeValue(value: ScreenSize): Dp {
    // No else branch: a new ScreenSize entry must be mapped here before this compiles.
    return when (value) {
        ScreenSize.ExtraSmall -> extraSmall
        ScreenSize.ExtraSmallVariant -> extraSmallVariant
        ScreenSize.Small -> small
        ScreenSize.Medium -> medium
        ScreenSize.Large -> large
        ScreenSize.LargeVariant -> largeVariant
        ScreenSize.ExtraLarge -> extraLarge
        ScreenSize.ExtraExtraLarge -> extraExtraLarge
    }
}

@Composable
fun ScreenSize.currentSize(): Dp {
    // Example: medium at 40.dp with a scale of 2 gives 80.dp for ScreenSize.Medium.
    return AppTheme.size.resolveSizeValue(this) * AppTheme.scale
}

/**
 * Defaults come from the theme's gap tokens, imported as Gap2 so the name does not clash with this
 * package's Gap.
 */
fun createSizeAlternate(
    extraSmall: Dp = Gap2.gap1.dp,
    extraSmallVariant: Dp = Gap2.gap2.dp,
    small: Dp = Gap2.gap3.dp,
    medium: Dp = Gap2.gap4.dp,
    large: Dp = Gap2.gap5.dp,
    largeVariant: Dp = Gap2.gap6.dp,
    extraLarge: Dp = Gap2.gap7.dp,
    extraExtraLarge: Dp = Gap2.gap8.dp
) = Size2(
    extraSmall,
    extraSmallVariant,
    small,
    medium,
    large,
    largeVariant,
    extraLarge,
    extraExtraLarge,
)

fun createSizeCompact(
    extraSmall: Dp = GapTokens.xxs.dp,
    extraSmallVariant: Dp = GapTokens.xxsAlt.dp,
    small: Dp = GapTokens.xs.dp,
    medium: Dp = GapTokens.s.dp,
    large: Dp = GapTokens.m.dp,
    largeVariant: Dp = GapTokens.l.dp,
    extraLarge: Dp = GapTokens.xl.dp,
    extraExtraLarge: Dp = GapTokens.xxl.dp,
) = Size2(
    extraSmall,
    extraSmallVariant,
    small,
    medium,
    large,
    largeVariant,
    extraLarge,
    extraExtraLarge,
)

fun createSizeWide(
    extraSmall: Dp = GapSizeTokens.xxs.dp,
    extraSmallVariant: Dp = GapSizeTokens.xxsAlt.dp,
    small: Dp = GapSizeTokens.xs.dp,
    medium: Dp = GapSizeTokens.s.dp,
    large: Dp = GapSizeTokens.m.dp,
    largeVariant: Dp = GapSizeTokens.l.dp,
    extraLarge: Dp = GapSizeTokens.xl.dp,
    extraExtraLarge: Dp = GapSizeTokens.xxl.dp,
) = Size2(
    extraSmall,
    extraSmallVariant,
    small,
    medium,
    large,
    largeVariant,
    extraLarge,
    extraExtraLarge,
)
