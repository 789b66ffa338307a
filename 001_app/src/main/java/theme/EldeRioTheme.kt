/*
 * Builds the app's Compose Material theme. On first composition it builds a color lookup table
 * from the Android context, resolves a dark and a light palette from it, and uses isLight to pick
 * one. Ripple alphas are chosen by TV mode first, then by light or dark. The font family comes
 * from a styled attribute and falls back to the default. The ripple configuration and the color
 * table reach content through composition locals nested inside MaterialTheme.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.content.res.ResourcesCompat
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.ColorResourceIds
import de.briritra.elderio.lib.IntegerResourceIds
import theme.EldeRioColors.EldeRioColorLUT

/**
 * Static local: with no provider above, readers get a DisplayListStyle built with all defaults,
 * and EldeRioTheme takes its button font size from it.
 */
val LocalDimens = staticCompositionLocalOf<DisplayListStyle> {
    createDefaultDimens()
}

/**
 * Without a provider this reads false.
 */
val LocalIsDark = compositionLocalOf {
    defaultIsDark()
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EldeRioTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography? = null,
    shapes: Shapes = MaterialTheme.shapes,
    isLight: Boolean = true, // true selects the light palette and ripple alphas
    content: @Composable () -> Unit
) {
    val ctx = LocalContext.current
    val focus = LocalFocusRequestState.current
    val opulentDimens = LocalDimens.current
    // remember has no keys, so the table and both palettes are computed once while this call stays
    // in composition; later values of colors or ctx do not reach them.
    val (colorLUT, darkColorsFinal, lightColorsFinal) = remember {
        val colorLUT = EldeRioColors.createLUT(ctx)
        // copy keeps every Colors field not listed here from the caller's colors. Slots do not map
        // by name: secondary takes PrimaryDark and primaryVariant takes Tertiary.
        val darkColorsFinal = colors.copy(
            primary = Color(EldeRioColors.DarkColorPrimary.resolveIn(colorLUT)),
            primaryVariant = Color(EldeRioColors.DarkColorTertiary.resolveIn(colorLUT)),
            secondary = Color(EldeRioColors.DarkColorPrimaryDark.resolveIn(colorLUT)),
            secondaryVariant = Color(EldeRioColors.DarkColorSecondary.resolveIn(colorLUT)),
            background = Color(EldeRioColors.DarkColorBackground.resolveIn(colorLUT)),
            surface = Color(EldeRioColors.DarkColorSurface.resolveIn(colorLUT)),
            onPrimary = Color(EldeRioColors.DarkColorOnPrimary.resolveIn(colorLUT)),
            onSecondary = Color(EldeRioColors.DarkColorOnSecondary.resolveIn(colorLUT)),
            onSurface = Color(EldeRioColors.DarkColorOnSurface.resolveIn(colorLUT))
        )
        val lightColorsFinal = colors.copy(
            primary = Color(EldeRioColors.LightColorPrimary.resolveIn(colorLUT)),
            primaryVariant = Color(EldeRioColors.LightColorTertiary.resolveIn(colorLUT)),
            secondary = Color(EldeRioColors.LightColorPrimaryDark.resolveIn(colorLUT)),
            secondaryVariant = Color(EldeRioColors.LightColorSecondary.resolveIn(colorLUT)),
            background = Color(EldeRioColors.LightColorBackground.resolveIn(colorLUT)),
            surface = Color(EldeRioColors.LightColorSurface.resolveIn(colorLUT)),
            onPrimary = Color(EldeRioColors.LightColorOnPrimary.resolveIn(colorLUT)),
            onSecondary = Color(EldeRioColors.LightColorOnSecondary.resolveIn(colorLUT)),
            onSurface = Color(EldeRioColors.LightColorOnSurface.resolveIn(colorLUT))
        )
        Triple(colorLUT, darkColorsFinal, lightColorsFinal)
    }
    val colorsFinal = if (isLight) lightColorsFinal else darkColorsFinal

    val defaultColor = colorsFinal.primary
    // TV is checked first, so on TV light and dark share one set with focusedAlpha 0. Off TV,
    // light and dark differ only in pressedAlpha, 0.12 against 0.1.
    val defaultAlphas = when {
        focus.isTV -> RippleAlpha(
            draggedAlpha = 0.16F,
            focusedAlpha = 0.0F,
            hoveredAlpha = 0.08F,
            pressedAlpha = 0.24F
        )
        isLight -> RippleAlpha(
            draggedAlpha = 0.08F,
            focusedAlpha = 0.12F,
            hoveredAlpha = 0.04F,
            pressedAlpha = 0.12F
        )
        else -> RippleAlpha(
            draggedAlpha = 0.08F,
            focusedAlpha = 0.12F,
            hoveredAlpha = 0.04F,
            pressedAlpha = 0.1F
        )
    }
    // The ripple is tinted with the primary color of whichever palette was selected.
    val rippleConfig = RippleConfiguration(defaultColor, defaultAlphas)

    // A typography passed by the caller skips the font and dimens lookup entirely; otherwise the
    // built Typography is kept across recompositions.
    val typographyFinal = typography ?: remember {
        val font = ctx.obtainStyledAttributes(IntegerResourceIds.attrSetB).run {
            try {
                // A result of -1 yields null, and the elvis below turns that into
                // FontFamily.Default; any other id is loaded and wrapped in a FontFamily.
                val familyResourceId = getResourceId(IntegerResourceIds.slot15, ColorResourceIds.colorId1)
                when (familyResourceId) {
                    -1 -> null
                    else -> ResourcesCompat.getFont(ctx, familyResourceId)
                }?.let { FontFamily(it) }
            } catch (err: Exception) {
                // A failed load is logged and treated like a missing font, so the theme still
                // composes with the default family.
                Logger2.error("[Compose]", "could not load configured font", err)
                null
            } finally {
                // recycle runs in finally, so the TypedArray is released on success and on failure
                // alike.
                recycle()
            }
        } ?: FontFamily.Default
        val base = TextStyle.Default
        // Only the button style is customised, for example 18.sp with the dimens preset below.
        // Other styles keep the Typography defaults with this font applied.
        val buttonStyle = base.copy(
            fontSize = opulentDimens.fontSizeButton,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.25.sp
        )
        Typography(
            defaultFontFamily = font, button = buttonStyle
        )
    }

    MaterialTheme(
        colors = colorsFinal,
        typography = typographyFinal,
        shapes= shapes
    ) {
        // The table is provided inside MaterialTheme, so content can resolve further colors from
        // the same lookup table as the palettes.
        CompositionLocalProvider(
            LocalRippleConfiguration provides rippleConfig,
            EldeRioColorLUT.localColorLUT provides colorLUT,
            content = content
        )
    }
}


val emptyDimens = DisplayListStyle()

/**
 * Preset with top corners rounded by 16.dp and square bottom corners, no close button, and 18.sp
 * title and button text.
 */
val dimens = DisplayListStyle(
    sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
    showCloseButton = false,
    paddingH = 16.dp,
    paddingV = 14.dp,
    fontSizeTitle = 18.sp,
    iconSizeLarge = 48.dp,
    fontWeightButton = FontWeight.Normal,
    fontSizeButton = 18.sp
)

private fun createDefaultDimens() = DisplayListStyle()

private fun defaultIsDark() = false
