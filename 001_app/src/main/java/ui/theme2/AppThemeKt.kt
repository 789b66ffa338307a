/*
 * Builds the dark Material 3 color schemes for phone and TV, and picks a set of spacings for the
 * current screen class. AppTheme first wraps content in ProvideDimens. Inside that, it applies
 * either the TV or the phone MaterialTheme, depending on isTv. ProvideDimens chooses one of three
 * GraphRoute sets from the device configuration and publishes it through LocalDimens.
 * Dimens.current reads that set back during composition, and code outside any provider gets
 * phoneDimens.
 */
package ui.theme2

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ColorScheme as TvColorScheme
import androidx.tv.material3.MaterialTheme as TvMaterialTheme
import androidx.tv.material3.darkColorScheme as tvDarkColorScheme

val colorScheme = darkColorScheme(
    primary = ThemeColors.background,
    onPrimary = Color.White,
    secondary = ThemeColors.background,
    tertiary = ThemeColors.background,
    onBackground = Color.White,
    onSurface = Color.White
)

/**
 * Unlike the phone scheme, the TV scheme also sets background, to the dark ThemeColors.onSurface.
 */
val tvColorScheme: TvColorScheme = tvDarkColorScheme(
    primary = ThemeColors.background,
    onPrimary = Color.White,
    secondary = ThemeColors.background,
    tertiary = ThemeColors.background,
    background = ThemeColors.onSurface,
    onBackground = Color.White,
    onSurface = Color.White,
)

/**
 * The value is static, so providing a different set recomposes the whole content below the
 * provider rather than only the readers.
 */
val LocalDimens = staticCompositionLocalOf { phoneDimens }

/** The spacing set of one screen class (phone, tablet portrait, tablet landscape), chosen by ProvideDimens. */
data class GraphRoute(val width: Dp, val space: Dp, val dim: Dp, val lg: Dp, val md: Dp) {
    /**
     * These are aliases: phones get a 40dp bar and 16dp padding, larger screens get 32dp and 32dp.
     */
    val appBarHeight: Dp get() = lg
    val screenPadding: Dp get() = dim
}

object Dimens {
    /**
     * The getter is composable, so it can only be read inside composition.
     */
    val current: GraphRoute
        @Composable get() = LocalDimens.current
}


private val phoneDimens = GraphRoute(
    width = 0.dp,
    space = 8.dp,
    dim = 16.dp,
    lg = 40.dp,
    md = 16.dp
)

private val portraitDimens = GraphRoute(
    width = 8.dp,
    space = 16.dp,
    dim = 32.dp,
    lg = 32.dp,
    md = 16.dp
)

/**
 * This holds the same values as portraitDimens, so rotation changes no spacing on large screens.
 */
private val landscapeDimens = GraphRoute(
    width = 8.dp,
    space = 16.dp,
    dim = 32.dp,
    lg = 32.dp,
    md = 16.dp
)


@Composable
fun AppTheme(isTv: Boolean, content: @Composable () -> Unit) {
    ProvideDimens {
        if (isTv) TvMaterialTheme(
            colorScheme = tvColorScheme, typography = tvTypography, content = content
        ) else MaterialTheme(
            colorScheme = colorScheme, typography = typography, content = content
        )
    }
}

@Composable
fun ProvideDimens(content: @Composable () -> Unit) {
    // Reading LocalConfiguration here makes this function recompose when the configuration
    // changes, and the key below then recomputes the choice.
    val configuration = LocalConfiguration.current

    // Phones get the compact dimensions, larger screens depend on orientation
    val dimens = remember(configuration) {
        // smallestScreenWidthDp ignores rotation. A 411dp device stays on phoneDimens in both
        // orientations, while a 600dp device in landscape gets landscapeDimens.
        if (configuration.smallestScreenWidthDp <= 480) {
            phoneDimens
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeDimens
        } else {
            portraitDimens
        }
    }

    CompositionLocalProvider(LocalDimens provides dimens, content = content)
}
