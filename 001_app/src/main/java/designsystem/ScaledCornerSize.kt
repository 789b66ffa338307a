package designsystem

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * A [CornerSize] that resolves to the pixel size of [original]
 * multiplied by [factor].
 */
internal class ScaledCornerSize(
    private val original: CornerSize,
    private val factor: Float,
) : CornerSize {
    /**
     * Scaling happens after resolving, so a 50% corner on a 40px shape at factor 0.5 gives 10px.
     */
    override fun toPx(shapeSize: Size, density: Density): Float =
        original.toPx(shapeSize, density) * factor
}
