/*
 * Stand-in for androidx.tv:tv-material (not served here): the clickable Surface of the TV menus and
 * the guide's cells, with its defaults. It hands on to Compose foundation: a box in the container
 * colour and shape that takes focus and clicks (and long clicks); focused, it takes the focused
 * colours and border and grows by the focused scale.
 */
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Surface draws a box in the container colour and shape that takes focus, clicks and long clicks.
 * When focused, it swaps in the focused colours and border and grows by focusedScale. Unlike
 * tv-material, there are no pressed or disabled states, and the defaults below are fixed colours
 * rather than ones taken from the theme.
 */
class ClickableSurfaceScale(val focusedScale: Float)

class ClickableSurfaceColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
)

class ClickableSurfaceShape(val shape: Shape)

class ClickableSurfaceBorder(val border: Border, val focusedBorder: Border)

object ShapeDefaults {
    val ExtraSmall: Shape = RoundedCornerShape(4.dp)
    val Small: Shape = RoundedCornerShape(8.dp)
}

object ClickableSurfaceDefaults {
    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(focusedScale)

    fun colors(
        containerColor: Color = Color.White.copy(alpha = 0.1f),
        contentColor: Color = Color.White,
        focusedContainerColor: Color = Color.White,
        focusedContentColor: Color = Color.Black,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun shape(shape: Shape = ShapeDefaults.Small) = ClickableSurfaceShape(shape)

    fun border(border: Border = Border.None, focusedBorder: Border = border) = ClickableSurfaceBorder(border, focusedBorder)
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    content: @Composable BoxScope.() -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val currentBorder = if (focused) border.focusedBorder else border.border
    val stroke = currentBorder.border
    Box(
        modifier
            .scale(if (focused) scale.focusedScale else 1f)
            .clip(shape.shape)
            .background(if (focused) colors.focusedContainerColor else colors.containerColor, shape.shape)
            .then(if (stroke != null) Modifier.border(stroke, currentBorder.shape) else Modifier)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
    ) {
        CompositionLocalProvider(LocalContentColor provides if (focused) colors.focusedContentColor else colors.contentColor) {
            content()
        }
    }
}
