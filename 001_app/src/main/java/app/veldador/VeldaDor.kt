/*
 * Draws an icon looked up by string id, in one of two modes. In multicolor mode it fills three
 * color slots from the theme, with one set for selected and another for deselected, and asks the
 * id's factory for a vector that is cached per id and color set. Otherwise it loads the id's
 * drawable, the selected variant when selected, and tints it with the caller's color or a theme
 * fallback. An id missing from the table makes it return without drawing.
 */
package app.veldador

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import designsystem.AppTheme
import designsystem.ButtonIcons
import ui.icon.HomeIcon
import ui.icon.LiveIcon
import ui.icon.LiveMobileIcon
import ui.icon.MeinsIcon
import ui.icon.SucheIcon

/**
 * Keys are the id values passed to VeldaDor; an unknown id draws nothing. "liveMobile"
 * shares the live TV drawable and differs only in multicolor mode.
 */
private val iconDefinitions = hashMapOf<String, IconDefinition>(
    "start" to IconDefinition(
        drawableRes = ButtonIcons.startRes,
        drawableResSelected = ButtonIcons.startSelectedRes,
        multicolorFactory = ::startIcon,
    ),
    "meins" to IconDefinition(
        drawableRes = ButtonIcons.meinsRes,
        drawableResSelected = ButtonIcons.meinsSelectedRes,
        multicolorFactory = ::meinsIcon,
    ),
    "search" to IconDefinition(
        drawableRes = ButtonIcons.searchRes,
        multicolorFactory = ::searchIcon,
    ),
    "liveTv" to IconDefinition(
        drawableRes = ButtonIcons.liveTvRes,
        multicolorFactory = ::liveTvIcon,
    ),
    "liveMobile" to IconDefinition(
        drawableRes = ButtonIcons.liveTvRes,
        multicolorFactory = ::liveMobileIcon,
    ),
    "epg" to IconDefinition(
        drawableRes = ButtonIcons.epgRes,
        multicolorFactory = ::epgIcon,
    ),
    "channels" to IconDefinition(
        drawableRes = ButtonIcons.channelsRes,
        multicolorFactory = ::channelsIcon,
    ),
)

/**
 * Both fields are unspecified, so by default the tint comes wholly from the theme.
 */
private val defaultColors =
    IconColors(
        selectedColor = Color.Unspecified,
        deselectedColor = Color.Unspecified,
    )

@Composable
fun VeldaDor(
    id: String,
    multiColor: Boolean,
    selected: Boolean,
    modifier: Modifier = Modifier,
    colors: IconColors = defaultColors,
    contentDescription: String? = null,
    alpha: Float = DefaultAlpha,
    alignment: Alignment = Alignment.Center,
) {
    // The multicolor path ignores the colors argument; only the theme sets the slot colors.
    if (multiColor) {
        val scheme = AppTheme.colors
        // Selected maps primary, secondary and tertiary into the three slots, while deselected
        // uses onSurface, surface and outline.
        val materialIconColors =
            if (selected) {
                VeldaDorColors(
                    color1 = scheme.primary,
                    color2 = scheme.secondary,
                    color3 = scheme.tertiary,
                )
            } else {
                VeldaDorColors(
                    color1 = scheme.onSurface,
                    color2 = scheme.surface,
                    color3 = scheme.outline,
                )
            }
        // Keyed on id and the color set, so the vector is rebuilt only when one changes; since
        // VeldaDorColors is a data class, equal theme colors give an equal key across
        // recompositions. A null from an unknown id ends the composable before Image.
        val vector =
            remember(id, materialIconColors) {
                iconDefinitions[id]?.multicolorFactory?.invoke(materialIconColors)
            } ?: return
        Image(
            imageVector = vector,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            alpha = alpha,
        )
    } else {
        val definition = iconDefinitions[id]
        // Ids without their own selected drawable have drawableResSelected equal to drawableRes,
        // so "search" shows one drawable in both states and only the tint differs.
        val drawableRes = if (selected) definition?.drawableResSelected else definition?.drawableRes
        // An unknown id leaves drawableRes null and returns here, before painterResource is
        // called.
        val painter = painterResource(drawableRes ?: return) // MUST be a real @DrawableRes
        // Color.Unspecified means use the theme: selected falls back to secondary, deselected to
        // outlineVariant, and any other caller color is used as given.
        val tint =
            when {
                selected -> {
                    if (colors.selectedColor == Color.Unspecified) {
                        AppTheme.colors.secondary
                    } else {
                        colors.selectedColor
                    }
                }
                else -> {
                    if (colors.deselectedColor == Color.Unspecified) {
                        AppTheme.colors.outlineVariant
                    } else {
                        colors.deselectedColor
                    }
                }
            }
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            alpha = alpha,
            colorFilter = ColorFilter.tint(tint),
        )
    }
}

/**
 * Adapters with the (VeldaDorColors) -> ImageVector shape, so the definitions table can hold them
 * as function references.
 */
private fun startIcon(colors: VeldaDorColors): ImageVector = HomeIcon.create(colors = colors)

private fun meinsIcon(colors: VeldaDorColors): ImageVector = MeinsIcon.createIcon(colors = colors)

private fun searchIcon(colors: VeldaDorColors): ImageVector = SucheIcon.createIcon(colors = colors)

private fun liveTvIcon(colors: VeldaDorColors): ImageVector = LiveIcon.create(colors = colors)

private fun liveMobileIcon(colors: VeldaDorColors): ImageVector = LiveMobileIcon.createIcon(colors = colors)

/**
 * epg and channels call the same LiveIcon factory as liveTv, so in multicolor mode all three draw
 * the same vector.
 */
private fun epgIcon(colors: VeldaDorColors): ImageVector = LiveIcon.create(colors = colors)

private fun channelsIcon(colors: VeldaDorColors): ImageVector = LiveIcon.create(colors = colors)
