/*
 * Holds an icon's plain and selected drawables, selected defaulting to plain, plus its multicolor
 * vector factory.
 */
package app.veldador

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector

internal data class IconDefinition(
    @param:DrawableRes val drawableRes: Int,
    @param:DrawableRes val drawableResSelected: Int = drawableRes,
    val multicolorFactory: (VeldaDorColors) -> ImageVector,
)
