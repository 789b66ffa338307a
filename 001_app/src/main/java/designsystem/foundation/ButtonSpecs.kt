package designsystem.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import app.theme5.ButtonSize
import app.theme5.ContentSize
import designsystem.currentCornerSize
import designsystem.currentPadding

/** The four padding steps of a button or cell: start, top, end and bottom. */
data class ButtonSizing(val start: ContentSize, val top: ContentSize, val end: ContentSize, val bottom: ContentSize)

/** The corner steps of a shape, clockwise from the top start corner. */
open class DimensionSpec(val topStart: ButtonSize, val topEnd: ButtonSize, val bottomEnd: ButtonSize, val bottomStart: ButtonSize)

/** The corner steps of a bordered card or tile. */
class ButtonBorder(topStart: ButtonSize, topEnd: ButtonSize, bottomEnd: ButtonSize, bottomStart: ButtonSize) :
    DimensionSpec(topStart, topEnd, bottomEnd, bottomStart)

/** Builds padding specs and turns them into the current theme's paddings. */
object ButtonPadding {
    @JvmStatic
    fun create(start: ContentSize, top: ContentSize, end: ContentSize, bottom: ContentSize) = ButtonSizing(start, top, end, bottom)

    @JvmStatic
    fun of(start: ContentSize, top: ContentSize, end: ContentSize, bottom: ContentSize) = ButtonSizing(start, top, end, bottom)

    @Composable
    fun paddingValues(sizing: ButtonSizing) = PaddingValues(
        start = sizing.start.currentPadding(),
        top = sizing.top.currentPadding(),
        end = sizing.end.currentPadding(),
        bottom = sizing.bottom.currentPadding(),
    )

    @Composable
    fun contentPadding(sizing: ButtonSizing) = paddingValues(sizing)

    @Composable
    fun currentPadding(sizing: ButtonSizing) = paddingValues(sizing)
}

/** Builds corner specs and turns them into the current theme's shapes. */
object ButtonDimens {
    @JvmStatic
    fun create(size: ButtonSize) = DimensionSpec(size, size, size, size)

    /** Top corners of [top], bottom corners of [bottom]. */
    @JvmStatic
    fun of(top: ButtonSize, bottom: ButtonSize) = DimensionSpec(top, top, bottom, bottom)

    @JvmStatic
    fun borderFor(size: ButtonSize) = ButtonBorder(size, size, size, size)

    /** Start corners of [start], end corners of [end]. */
    @JvmStatic
    fun borderBetween(start: ButtonSize, end: ButtonSize) = ButtonBorder(start, end, end, start)

    @Composable
    fun shape(spec: DimensionSpec): Shape = RoundedCornerShape(
        topStart = spec.topStart.currentCornerSize(),
        topEnd = spec.topEnd.currentCornerSize(),
        bottomEnd = spec.bottomEnd.currentCornerSize(),
        bottomStart = spec.bottomStart.currentCornerSize(),
    )

    @Composable
    fun currentShape(spec: DimensionSpec): Shape = shape(spec)

    @Composable
    fun cornerShape(spec: DimensionSpec): Shape = shape(spec)
}
