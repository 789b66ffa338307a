/*
 * Groups the inputs that a blur render effect is built from into a data class, so two parameter
 * sets can be compared with equals and one value can be changed through copy.
 */
package app.blur

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import dev.chrisbanes.haze.HazeProgressive as Progressive

data class RenderEffectParams(
    val blurRadius: Dp,
    val noiseFactor: Float,
    val scale: Float,
    val contentSize: Size,
    val contentOffset: Offset,
    val tints: List<Any>,
    val tintAlphaModulate: Float,
    val mask: Brush?,
    val progressive: Progressive?,
    val blurTileMode: TileMode,
)
