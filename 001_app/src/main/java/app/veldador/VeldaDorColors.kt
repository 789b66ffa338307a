package app.veldador

import androidx.compose.ui.graphics.Color

/**
 * Three color slots passed to icon factories; VeldaDor fills them from the theme.
 */
data class VeldaDorColors(
    val color1: Color,
    val color2: Color,
    val color3: Color,
) {
    val primary get() = color1
    val secondary get() = color2
    val tertiary get() = color3
}
