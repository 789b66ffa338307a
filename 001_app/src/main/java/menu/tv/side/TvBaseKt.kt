package menu.tv.side

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ShapeDefaults
import androidx.tv.material3.Surface
import app.ui.compose.dpToPx
import app.ui.compose.drawFadeEdges
import ui.theme2.ThemeColors

/**
  Clickable surface with a long-click action and a 3dp border in [borderColor] on focus.
 
*/
@Composable
fun surfaceWithLongClick(
    borderColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) = Surface(
    onClick = onClick,
    modifier = modifier,
    onLongClick = { onLongClick() },
    scale = ClickableSurfaceDefaults.scale(
        focusedScale = 1f,
    ),
    colors =
        ClickableSurfaceDefaults.colors(
            containerColor =
                ThemeColors.highlight2,
            focusedContainerColor = ThemeColors.highlight
        ),
    shape = ClickableSurfaceDefaults.shape(
        shape = ShapeDefaults.Small
    ),
    border =
        ClickableSurfaceDefaults.border(
            focusedBorder =
                Border(
                    border =
                        BorderStroke(
                            3.dp,
                            borderColor
                        ),
                    shape =
                        ShapeDefaults.ExtraSmall,
                )
        ),
    content = content
)

/** Clickable surface where the only visual focus indicator is a very subtle shade. */
@Composable
fun focusableText(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) = Surface(
    onClick = onClick,
    modifier = modifier,
    scale = ClickableSurfaceDefaults.scale(
        focusedScale = 1f,
    ),
    colors =
        ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            // Very light transparent white shade on focus
            focusedContainerColor = Color.White.copy(alpha = 0.25f)
        ),
    shape = ClickableSurfaceDefaults.shape(
        shape = ShapeDefaults.Small
    ),
    border =
        ClickableSurfaceDefaults.border(
            focusedBorder = Border.None
        ),
    content = content
)

/** Rectangular menu item surface without a focus border. */
@Composable
fun tvMenuItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) = Surface(
    onClick = onClick,
    modifier = modifier,
    scale = ClickableSurfaceDefaults.scale(
        focusedScale = 1f,
    ),
    colors =
        ClickableSurfaceDefaults.colors(
            containerColor =
                ThemeColors.highlight2,
            contentColor = Color.Transparent,
            focusedContainerColor =
                ThemeColors.background,
            focusedContentColor =
                Color.White
        ),
    shape =
        ClickableSurfaceDefaults.shape(
            shape = RectangleShape
        ),
    border =
        ClickableSurfaceDefaults.border(
            focusedBorder = Border.None
        ),
    content = content
)

/**
  Vertical-only scrollbar with auto fade-in indicator.
 
  [thickness] is the scrollbar thickness
  [alwaysShow] makes scrollbar permanently visible
 
*/
@Composable
fun Modifier.simpleVerticalScrollbar(
    state: ScrollState,
    thickness: Dp = 6.dp,
    alwaysShow: Boolean = true
): Modifier {
    val fadedModifier = drawFadeEdges(dpToPx(16), true, true)

    fun ContentDrawScope.drawScrollbar(
        state: ScrollState,
        alpha: Float
    ) {
        // Content is drawn first so the scrollbar paints on top of it.
        drawContent()

        // With alwaysShow, alpha is always 0.5, so the bar is drawn even when idle. Otherwise it
        // is skipped once the fade-out reaches 0.
        if (state.isScrollInProgress || alpha > 0f) {
            val scrollValueToAccessibleDistanceRatio =
                1f /
                    state.maxValue // 1 indicates that the whole range of accessible distance for the scrolled layout is represented as 1 pixel of the scrollbar

            // Bar height is viewport height times viewport over total content. With height 1000px
            // and maxValue 3000, the bar is 1000 * 1000 / 4000 = 250px, so more content gives a
            // shorter bar.
            val barHeight =
                // The height of the scrollbar mark is equal to the whole scrollbar height multiplied by the ratio of the
                // viewport size of the scrolled layout to the whole scrolled layout size. It means, the more content is placed on the
                // screen by the scrolled layout, the smaller the scrollbar mark is
                size.height *
                    size.height /
                        (state.maxValue +
                            size.height)

            // Offset grows linearly with state.value across height minus barHeight. In the example
            // above, value 1500 gives (1/3000) * 750 * 1500 = 375, and value 3000 gives 750, so
            // the bar's bottom lands exactly at 1000.
            val startOffset =
                scrollValueToAccessibleDistanceRatio *
                    // scrollbar mark travels only the distance of accessible area (size.height - barHeight); it can't be made exactly
                    // till the end of the scrollbar because otherwise the whole scrolled layout's viewport will be blank (it will contain
                    // no views/composables, which is almost certainly not expected by the user, therefore not accessible), thus there is
                    // an expression "size.height - barHeight" estimating that accessible area's size
                    (size.height - barHeight) *
                    state.value

            // A 3dp radius is half the default 6dp thickness, which gives the bar fully rounded
            // ends.
            val scrollbarRadius = CornerRadius(3.dp.toPx())
            // The bar is anchored to the right edge, with x set to width minus thickness.
            drawRoundRect(
                color = Color.White,
                topLeft =
                    Offset(
                        x =
                            size.width - thickness.toPx(),
                        y = startOffset
                    ),
                size =
                    Size(
                        width = thickness.toPx(),
                        height = barHeight
                    ),
                cornerRadius = scrollbarRadius,
                alpha = alpha
            )
        }
    }
    // Fades in to 0.5 over 600ms with no delay once scrolling starts. After scrolling stops, it
    // waits 750ms, then fades out over 1000ms.
    val alphaState =
        animateFloatAsState(
            if (state.isScrollInProgress) 0.5f else 0f,
            tween(
                if (state.isScrollInProgress) {
                    600
                } else {
                    1000
                },
                if (state.isScrollInProgress) {
                    0
                } else {
                    750
                }
            ),
            label = "animateAlpha"
        )
    // With alwaysShow the animated value is ignored. The animation is still created on every
    // composition so the composable call order stays the same.
    val alpha = if (alwaysShow) 0.5f else alphaState.value
    return fadedModifier.drawWithContent {
        drawScrollbar(
            state,
            alpha
        )
    }
}
