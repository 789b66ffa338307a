package teasers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import app.blur.clipWithShape
import app.blur.rememberTeaserShape
import app.designsystem.getTypographyValue
import designsystem.currentColor
import designsystem.currentGap
import designsystem.currentPadding
import designsystem.foundation.AspectRatio
import designsystem.foundation.RotatedRoundedCornerRectangle
import designsystem.foundation.ScrollableRow
import designsystem.foundation.currentWidthSizeClass
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompact
import designsystem.foundation.isExpanded
import designsystem.foundation.isMedium
import coil3.compose.AsyncImage
import tokens.TeaserTokens
import ui.designsystem.previews.previewTeaserImagePlaceholder

/**
 * Premium teaser showing a cover image with a gradient overlay, a text bubble with
 * title and optional subtitle, and a horizontal row of items.
 *
 * Image aspect ratio, text width, title lines and spacing depend on the window width size class.
 *
 * @param coverUrl Function that takes an AspectRatio and returns the image URL.
 * @param title Main title of the teaser; also the image's content description.
 * @param items Items shown in the horizontal row.
 * @param modifier Optional modifier to apply styling/positioning.
 * @param state LazyListState for the horizontal row.
 * @param subtitle Optional text below the title.
 * @param leadingContent Optional content passed to the row.
 * @param trailingContent Content passed to the row; returns null by default.
 * @param itemContent Composable defining how each item is rendered.
 */
@Composable
fun PremiumTeaser(
    coverUrl: (aspectRatio: AspectRatio) -> String,
    title: String,
    items: List<Any>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    subtitle: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (Int, Any) -> (@Composable () -> Unit)? = { _, _ -> null },
    itemContent: @Composable (Any?, Int) -> Unit
) {
    // Padding/spacing from TeaserTokens
    val teaserGap = currentPadding(TeaserTokens.contentPadding())
    val rowBottomGap = currentPadding(TeaserTokens.textTopPadding())
    val windowSizeClass = currentWidthSizeClass()
    val isExpanded = isExpanded(windowSizeClass)
    val isMedium = isMedium(windowSizeClass)


    // Layout values from TeaserTokens
    val imageAspectRatio =
        if (isExpanded) TeaserTokens.expandedImageAspectRatio() else TeaserTokens.imageAspectRatio()
    // Wider windows give the bubble more width, so the title gets fewer lines.
    val maxTitleLines = if (isExpanded) 2 else 3

    // Fraction of the available width used by the text bubble
    val textAlphaFraction = when {
        isExpanded -> 0.95f
        isMedium -> 0.7f
        else -> 0.45f
    }

    // This value is used as a Dp length, not a text style: it is the row overlap added to the
    // bubble's bottom space and subtracted from the layout height.
    val titleTextStyle = when {
        isExpanded -> TeaserTokens.rowOverlap()
        isMedium -> TeaserTokens.rowOverlap()
        else -> TeaserTokens.rowOverlapWide()
    }
    // This Dp is the row's bottom padding, so it is counted in rowHeight.
    val subtitleTextStyle = when {
        isExpanded -> TeaserTokens.rowBottomPadding()
        isMedium -> TeaserTokens.rowBottomPadding()
        else -> currentPadding(TeaserTokens.compactRowBottomPadding())
    }

    // The same shape clips the image and outlines the bubble, so their corners match.
    val teaserShape = rememberTeaserShape()
    val windowSize = currentWindowSizeClass()
    val isCompact = isCompact(windowSize.windowWidthSizeClass)

    // Subcomposition lets the row be measured before the bubble is composed, because in compact
    // widths the bubble's content depends on the row's height.
    SubcomposeLayout(modifier = modifier) { constraints: Constraints ->
        // Measure the item row first; its height drives the rest of the layout
        val rowPlaceable =
            subcompose(BasicButton.TEASER_ROW) {
                ScrollableRow(
                    items = items,
                    modifier = Modifier.fillMaxWidth()
                        .padding(bottom = subtitleTextStyle),
                    state = state,
                    spacing = currentGap(TeaserTokens.rowItemGap()),
                    contentPadding = PaddingValues(horizontal = teaserGap),
                    leadingContent = leadingContent,
                    trailingContent = trailingContent,
                    itemContent = { index, item -> itemContent(item, index) },
                )
            }.map { it.measure(constraints) }.first()


        // This height includes the row's bottom padding.
        val rowHeight = rowPlaceable.height

        val axPlaceable = subcompose(BasicButton.IMAGE) {
            val gradientColor = currentColor(TeaserTokens.backgroundColor())
            val placeholderPainter = previewTeaserImagePlaceholder(imageAspectRatio)
            AsyncImage(
                model = coverUrl(imageAspectRatio),
                contentDescription = title,
                modifier = Modifier.aspectRatio(imageAspectRatio.ratio)
                    .clipWithShape(teaserShape)
                    .drawWithCache {
                        // With startY at infinity and endY at 0, the gradient runs from the bottom
                        // edge upward: solid colour at the bottom, 20% alpha a tenth of the way
                        // up, transparent from 30% up.
                        val brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                0.0f to gradientColor,
                                0.1f to gradientColor.copy(alpha = 0.2f),
                                0.3f to Color.Transparent
                            ),
                            startY = Float.POSITIVE_INFINITY,
                            endY = 0.0f
                        )
                        // The gradient is drawn after the content so it sits over the image.
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush)
                        }
                    },
                placeholder = placeholderPainter,
                contentScale = ContentScale.Fit
            )
        }.map { it.measure(constraints) }.first()

        // Title/subtitle inside the rotated rounded rectangle
        val bubbleBottomSpace = titleTextStyle + rowBottomGap
        val placeableBubble =
            subcompose(BasicButton.TEXT_SHAPE) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    RotatedRoundedCornerRectangle(
                        hazeState = teaserShape,
                        color = currentColor(TeaserTokens.backgroundColor())
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.padding(top = rowBottomGap, end = teaserGap)
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier,
                                color = currentColor(TeaserTokens.titleColor()),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = maxTitleLines,
                                style = getTypographyValue(TeaserTokens.titleTypography())
                            )
                            if (subtitle != null) {
                                Spacer(Modifier.height(currentGap(TeaserTokens.titleSubtitleGap())))
                                Text(
                                    text = subtitle,
                                    modifier = Modifier,
                                    color = currentColor(TeaserTokens.subtitleColor()),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3,
                                    style = getTypographyValue(TeaserTokens.subtitleTypography())
                                )
                            }
                            // In compact widths the layout adds no height for the row, so the
                            // bubble reserves the row's height at its bottom and the row overlays
                            // that space.
                            if (isCompact)
                                Spacer(Modifier.height(rowHeight.toDp()))
                            Spacer(Modifier.height(bubbleBottomSpace))
                        }
                    }
                }
            }.map {
                // The bubble gets only a fraction of the width. For example, a 1000 px maxWidth
                // gives 450 px in compact, 700 px in medium and 950 px in expanded.
                it.measure(
                    constraints.copy(
                        minWidth = (constraints.minWidth * textAlphaFraction).toInt(),
                        maxWidth = (constraints.maxWidth * textAlphaFraction).toInt()
                    )
                )
            }.first()

        // Outside compact widths the row extends below the image, minus the overlap
        val layoutHeight = maxOf(axPlaceable.height, placeableBubble.height) +
                when (isCompact) {
                    // Outside compact widths the layout grows by the row height minus the overlap.
                    // For example, a 600 px image, a 200 px row and a 40 px overlap give 760, and
                    // the row starts at 560, covering the last 40 px of the image.
                    true -> 0
                    else -> (rowHeight - titleTextStyle.roundToPx())
                }

        // Image on top, bubble aligned to the image bottom, row at the layout bottom
        layout(
            width = axPlaceable.width,
            height = layoutHeight
        ) {
            // The layout is as wide as the image, which is measured with the incoming constraints.
            axPlaceable.place(0, 0)
            // The bubble's bottom edge lines up with the image's bottom edge.
            placeableBubble.place(
                0,
                axPlaceable.height - placeableBubble.height
            )
            // The row is placed last, so it draws above the image and the bubble where they
            // overlap.
            rowPlaceable.place(0, layoutHeight - rowHeight)
        }
    }
}
