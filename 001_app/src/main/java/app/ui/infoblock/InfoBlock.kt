/*
 * Renders an expandable information card: a heading block (title, an info tag with label chips and
 * a horizontally scrollable details slot), then a description cut to three lines until the user
 * opens it. InfoBlock holds two saved flags: the expanded flag, and canExpand, which the compact
 * layout's text measurement writes back. From these it decides whether the body fades, whether the
 * button rows show and whether the toggle appears. InfoHeader draws the heading into InfoBlock's
 * inner column. fadeEdges supplies the gradient mask used while the body is collapsed.
 */
package app.ui.infoblock

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.Buttons.textButton
import app.button.ActionStyle
import app.designsystem.getTypographyValue
import app.designsystem.label.Label
import designsystem.ButtonIcons
import designsystem.currentColor
import designsystem.currentGap
import designsystem.currentPadding
import designsystem.currentSize
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompactWindow
import designsystem.table.SizeTokens

@Composable
fun InfoBlock(
    title: String,
    description: String,
    contentLabels: List<String>,
    infoTagText: String,
    modifier: Modifier = Modifier,
    detailsContent: @Composable RowScope.() -> Unit = {},
    buttonRowContent: (@Composable ColumnScope.() -> Unit)? = null
) {
    // The window size class sets all spacing and chooses between the stacked layout and the
    // side-by-side layout below.
    val isCompact = isCompactWindow(currentWindowSizeClass())

    // These are token keys, not Dp values; each use passes them through currentGap to resolve
    // them.
    val horizontalPadding = if (isCompact) DesignTokens.getLargeSize() else DesignTokens.getExtraLargeSize()
    val verticalSpacing = if (isCompact) DesignTokens.getSmallSize() else DesignTokens.getMediumSize()
    val maxLines = 3

    // rememberSaveable keeps the flag across configuration changes, so an opened block stays open
    // after rotation.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Keyed on description, so new text resets it to false. Only the compact text's onTextLayout
    // writes it, and it becomes true only when the text is collapsed and fits within maxLines,
    // meaning nothing is hidden.
    var canExpand by rememberSaveable(description) { mutableStateOf(false) }

    // Show full content in Compose Preview mode (IDE Preview).
    if (LocalInspectionMode.current) {
        // This writes state during composition so previews show every line and the button rows.
        isExpanded = true
    }

    Column(modifier = modifier) {
        // While collapsed with hidden content, fade out the bottom edge.
        val fadeModifier = if (isExpanded || (canExpand && buttonRowContent == null)) {
            Modifier
        } else {
            // Example: a compact five-line description measures didExceedMaxLines true, so
            // canExpand is false and this branch fades a band one large-icon size tall. With
            // buttonRowContent present, the fade stays on while collapsed even when the text fits.
            Modifier.fadeEdges(bottom = currentSize(DesignTokens.getLargeIconSize()))
        }

        // The fade wraps the header too, but its gradient only covers the bottom band of this
        // column's height.
        Column(modifier = Modifier
            .fillMaxWidth()
            .then(fadeModifier)) {
            // InfoHeader emits its children straight into this column, so they stack vertically
            // above the description.
            InfoHeader(
                title = title,
                infoTagText = infoTagText,
                contentLabels = contentLabels,
                horizontalPadding = currentGap(horizontalPadding),
                verticalSpacing = currentGap(verticalSpacing),
                content = detailsContent,
            )

            Spacer(Modifier.height(currentGap(verticalSpacing)))

            // Description text and button rows
            if (isCompact) {
                // Once expanded, onTextLayout writes canExpand false, which keeps the toggle
                // visible so the block can be collapsed again.
                Text(modifier = Modifier
                    .padding(horizontal = currentGap(horizontalPadding))
                    .fillMaxWidth(),
                    text = description,
                    style = getTypographyValue(DesignTokens.getBody02Style()),
                    color = currentColor(DesignTokens.getDefaultTextColor()),
                    maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
                    onTextLayout = { textLayoutResult ->
                        canExpand = !isExpanded && !textLayoutResult.multiParagraph.didExceedMaxLines
                    })

                // In compact windows the button rows appear only when expanded, below a large gap.
                if (isExpanded && buttonRowContent != null) {
                    Spacer(Modifier.height(currentGap(DesignTokens.getExtraExtraLargeSize())))
                    Column(modifier = Modifier
                        .padding(horizontal = currentGap(horizontalPadding))
                        .fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(
                        currentGap(
                            SizeTokens.getExtraSmallSize()
                        )
                    )) {
                        buttonRowContent()
                    }
                }
            } else {
                // Description next to the optional button column
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = currentGap(horizontalPadding))
                    .clipToBounds(), verticalAlignment = Alignment.Top) {
                    // This text takes 55% of the row width and has no onTextLayout, so this layout
                    // never updates canExpand.
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(0.55f),
                        style = getTypographyValue(DesignTokens.getBody02Style()),
                        color = currentColor(DesignTokens.getDefaultTextColor()),
                        maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
                    )

                    // The gap between text and buttons reuses the horizontal padding token.
                    Spacer(Modifier.width(currentGap(horizontalPadding)))

                    if (buttonRowContent != null) {
                        // Weight 1f gives the buttons whatever width remains after the text and
                        // spacer.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .then(if (isExpanded) Modifier else Modifier.layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    // While collapsed, the column measures its buttons but reports
                                    // only the minimum height, so it adds no height to the row.
                                    // The row then takes its height from the text, and
                                    // clipToBounds cuts off any buttons below it. The reported
                                    // width is the full max width.
                                    layout(
                                        width = constraints.maxWidth,
                                        height = constraints.minHeight,
                                    ) {
                                        // The content is placed at the top-left even when it is
                                        // taller than the reported box.
                                        placeable.placeRelative(0, 0)
                                    }
                                }),
                            verticalArrangement = Arrangement.spacedBy(
                                currentGap(
                                    SizeTokens.getExtraSmallSize()
                                )
                            )
                        ) {
                            buttonRowContent()
                        }
                    }
                }
            }
        }

        // The toggle shows unless the compact text fits while collapsed and there are no buttons.
        // For example, three short lines with null buttonRowContent give canExpand true and hide
        // it.
        if (!canExpand || buttonRowContent != null) {
            val expandIcon = if (isExpanded) ButtonIcons.chevronUp else ButtonIcons.chevronDown
            // Flipping isExpanded recomposes with unlimited maxLines, removes the fade, and swaps
            // the chevron and the label.
            textButton(
                onClick = { isExpanded = !isExpanded },
                text = if (isExpanded) "Weniger" else "Mehr",
                style = ActionStyle.ImageIconConfiguration(
                    iconId = expandIcon,
                ),
            )
        }
    }
}

/**
 * FlowRow needs the experimental-layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun InfoHeader(
    title: String,
    infoTagText: String,
    contentLabels: List<String>,
    horizontalPadding: Dp,
    verticalSpacing: Dp,
    content: @Composable RowScope.() -> Unit
) {
    Text(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        text = title,
        maxLines = 2,
        color = currentColor(DesignTokens.getTextPrimaryColor()),
        style = getTypographyValue(DesignTokens.getHeading02Style())
    )

    Spacer(Modifier.height(currentPadding(DesignTokens.getMediumFontWeight())))

    // Remembered per tag text and label list; the row is skipped only when the tag is blank and
    // there are no labels.
    val showTagRow = remember(infoTagText, contentLabels) {
        infoTagText.isNotBlank() || contentLabels.isNotEmpty()
    }

    if (showTagRow) {
        FlowRow(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)) {
            // The tag text is drawn even when blank, as long as labels exist.
            Text(
                text = infoTagText,
                color = currentColor(DesignTokens.getTextTertiaryColor()),
                style = getTypographyValue(DesignTokens.getInfo02Style()),
                )

            if (contentLabels.isNotEmpty()) {
                Spacer(Modifier.width(verticalSpacing))
            }

            // Spacers go only between labels, none after the last; for example, three labels get
            // two spacers.
            contentLabels.forEachIndexed { index, label ->
                Label(text = label)
                if (index != contentLabels.lastIndex) {
                    Spacer(Modifier.width(currentGap(DesignTokens.getExtraExtraSmallSize())))
                }
            }
        }

        Spacer(Modifier.height(verticalSpacing))
    }

    // Horizontally scrollable row for the details content.
    val scrollState = rememberScrollState()
    // padding comes after horizontalScroll, so the inset sits inside the scrolled content and
    // moves with it rather than staying fixed.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(currentGap(DesignTokens.getDefaultSize())),
        verticalAlignment = Alignment.Top,
    ) {
        content()
    }
}

// --- Edge fade helpers ---

private fun Modifier.fadeEdges(
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
): Modifier = graphicsLayer {
    // Offscreen compositing renders the content into its own layer, so the DstIn masks below erase
    // only this content and not what lies behind it.
    compositingStrategy = CompositingStrategy.Offscreen
}.drawWithContent {
    drawContent()
    // Under DstIn, opaque black keeps the content and transparent removes it, so each gradient
    // fades toward its edge.
    val colors = listOf(Color.Black, Color.Transparent)
    // For start and top, the gradient runs from the inset back to zero, making the edge itself
    // transparent. The whole rect is drawn, but the clamped gradient stays black beyond the band,
    // so the rest is kept.
    if (start > 0.dp) drawRect(
        Brush.horizontalGradient(colors, startX = start.toPx(), endX = 0f), blendMode = BlendMode.DstIn
    )
    if (end > 0.dp) drawRect(
        Brush.horizontalGradient(
            colors, startX = size.width - end.toPx(), endX = size.width
        ), blendMode = BlendMode.DstIn
    )
    if (top > 0.dp) drawRect(
        Brush.verticalGradient(colors, startY = top.toPx(), endY = 0f), blendMode = BlendMode.DstIn
    )
    // Example: if the height is 300px and bottom resolves to 40px, the band runs from fully
    // visible at y=260 to fully transparent at y=300.
    if (bottom > 0.dp) drawRect(
        Brush.verticalGradient(
            colors, startY = size.height - bottom.toPx(), endY = size.height
        ), blendMode = BlendMode.DstIn
    )
}
