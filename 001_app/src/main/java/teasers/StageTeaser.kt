/*
 * Renders a clickable stage teaser card for a content item, picking a compact portrait layout or a
 * wider landscape layout from the window width size class. StageTeaser chooses the layout, and
 * both layouts draw their content inside BasicStageTeaser's card and load the cover through the
 * caller's coverUrl lambda. Both also share Actions and StageTeaserAttribution, which branch on
 * whether the item is on-demand, live or info. The width size class is passed all the way down, so
 * the button row takes the same compact or wide form as the layout around it. Inside each layout,
 * one teaserShape value is handed both to the image's teaserShapeSource and to the rotated panel
 * drawn over it.
 */
package teasers

import app.actions.Buttons
import app.adaptive.AdaptiveText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import blur.teaserShape
import blur.teaserShapeSource
import app.button.ActionStyle
import cards.TeaserCard
import coil3.compose.AsyncImage
import ui.components.AttributionText
import ui.components.InfoLabels
import ui.components.Title
import designsystem.foundation.RotatedRectangle
import designsystem.foundation.RotatedRoundedCornerRectangle
import foundation.TeaserImage
import designsystem.foundation.WindowSizeClassHelper
import foundation.shapeFor as currentShape
import ui.iconbutton.FilledIconButton
import designsystem.AppTheme
import ui.model.ContentItem
import ui.model.ContentItem.InfoItem
import ui.model.ContentItem.LiveItem
import ui.model.ContentItem.OnDemandItem
import ui.designsystem.previews.previewTeaserImagePlaceholder
import app.progressbar.ProgressBar
import app.progressbar.ProgressBarDefaults
import app.theme4.CardDefaults2
import designsystem.ButtonIcons
import designsystem.currentColor
import designsystem.currentGap
import designsystem.currentPadding
import app.designsystem.getTypographyValue as currentTextStyle

/**
 * Builds the button row for each item kind. On-demand items get play plus a bookmark toggle whose
 * icon and label follow isBookmarked. Live items get a single live play button. Info items get one
 * primary button wired to onMore instead of a play callback.
 */
@Composable
private fun Actions(
    content: ContentItem,
    modifier: Modifier = Modifier,
    wwsc: WindowWidthSizeClass = WindowSizeClassHelper.currentWidthSizeClass(),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(currentGap(CardDefaults2.alternateMediumSize)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (content) {
            is OnDemandItem -> {
                Buttons.primaryButton(
                    style = ActionStyle.IconContent(ButtonIcons.Play),
                    text = "Abspielen",
                    onClick = content.onPlay,
                )
                // On compact widths the bookmark becomes an icon-only button, so its label moves
                // into contentDescription to keep it available to accessibility services.
                if (WindowSizeClassHelper.isCompact(wwsc)) {
                    FilledIconButton(
                        icon = if (content.isBookmarked) ButtonIcons.Bookmarked else ButtonIcons.Bookmark,
                        colors = AppTheme.iconButtonColors(),
                        onClick = content.onBookmark,
                        contentDescription = if (content.isBookmarked) "Gemerkt" else "Merken",
                    )
                } else {
                    Buttons.secondaryButton(
                        style = ActionStyle.IconContent(
                            if (content.isBookmarked) ButtonIcons.Bookmarked else ButtonIcons.Bookmark
                        ),
                        text = if (!content.isBookmarked) "Merken" else "Gemerkt",
                        onClick = content.onBookmark,
                    )
                }
            }
            is LiveItem -> {
                Buttons.liveButton(
                    style = ActionStyle.IconContent(ButtonIcons.Play),
                    text = "Live abspielen",
                    onClick = content.onPlay,
                )
            }
            is InfoItem -> {
                Buttons.primaryButton(
                    text = "Mehr erfahren",
                    onClick = content.onMore,
                )
            }
        }
    }
}

/**
 * Shared card frame for both layouts: a clickable TeaserCard using the themed card shape and page
 * background colour. The caller's modifier goes on the card, and the slot content is stacked
 * top-start in a Column.
 */
@Composable
private fun BasicStageTeaser(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    TeaserCard(
        onClick = onClick,
        shape = currentShape(CardDefaults2.cardShape),
        backgroundColor = currentColor(CardDefaults2.pageBackground),
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

/**
 * Portrait layout: a 2:3 box with the cover image at the top and a rotated text panel anchored to
 * the bottom-start corner, overlapping the lower part of the image.
 */
@Composable
private fun CompactStageTeaser(
    onClick: () -> Unit,
    coverUrl: (TeaserImage) -> String?,
    title: AdaptiveText,
    variant: ContentItem,
    modifier: Modifier = Modifier,
    wwsc: WindowWidthSizeClass = WindowSizeClassHelper.currentWidthSizeClass(),
) {
    val image = CardDefaults2.compactImage
    BasicStageTeaser(onClick = onClick, modifier = modifier) {
        // The box sets the card's 2:3 proportion, while the image keeps its own compactImage
        // ratio, so the panel aligned to BottomStart fills whatever height the image leaves.
        Box(modifier = Modifier.aspectRatio(2f / 3f), contentAlignment = Alignment.TopStart) {
            // The same shape object feeds both teaserShapeSource and RotatedRectangle, linking the
            // image edge to the panel drawn over it.
            val shape = teaserShape()
            AsyncImage(
                model = coverUrl(image),
                contentDescription = title.long,
                modifier = Modifier.aspectRatio(image.ratio).teaserShapeSource(shape),
                placeholder = previewTeaserImagePlaceholder(image),
                contentScale = ContentScale.Fit,
            )
            RotatedRectangle(
                shape,
                currentColor(CardDefaults2.pageBackground),
                Modifier.align(Alignment.BottomStart),
            ) {
                Column(modifier = Modifier) {
                    // Only live items show info labels, placed above the title with a large gap
                    // below them.
                    if (variant is LiveItem) {
                        InfoLabels(variant.infoLabels, Modifier.align(Alignment.CenterHorizontally))
                        Spacer(modifier = Modifier.height(currentGap(CardDefaults2.largeSize)))
                    }
                    // Worked example for the reserved height below: with lineHeight 28sp and
                    // fontSize 22sp at a font scale of 1, the box is 2 × 28 + (28 − 22) = 62dp.
                    val density = LocalDensity.current
                    val textStyle = currentTextStyle(CardDefaults2.heading02Style)
                    // Reserve the height of two title lines so every teaser keeps the same layout
                    Box(
                        modifier = Modifier.height(
                            with(density) {
                                (textStyle.lineHeight * 2).toDp() +
                                    (textStyle.lineHeight.toDp() - textStyle.fontSize.toDp())
                            }
                        ),
                    ) {
                        Title(title, TextAlign.Center, Modifier.fillMaxWidth())
                    }
                    Spacer(modifier = Modifier.height(currentGap(CardDefaults2.smallSize)))
                    StageTeaserAttribution(variant, TextAlign.Center, Modifier.align(Alignment.CenterHorizontally))
                    if (variant is LiveItem) {
                        // The progress bar appears only when both currentProgress and duration are
                        // non-null. Progress is elapsed over total in whole seconds, e.g. 900s of
                        // 3600s gives 0.25. The lambda is remembered, keyed on both values, so it
                        // is rebuilt only when one of them changes.
                        variant.currentProgress?.let { elapsed ->
                            variant.duration?.let { duration ->
                                Spacer(modifier = Modifier.height(currentGap(CardDefaults2.defaultMediumSize)))
                                ProgressBar(
                                    color = Color(ProgressBarDefaults.INSTANCE.liveProgressBarColor(currentComposer, 0).toULong()),
                                    progress = remember(elapsed, duration) {
                                        { elapsed.inWholeSeconds.toFloat() / duration.inWholeSeconds }
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(currentGap(CardDefaults2.extraSmallSize)))
                    // Passing wwsc along keeps the button form consistent with the layout chosen
                    // by StageTeaser.
                    Actions(variant, Modifier.align(Alignment.CenterHorizontally), wwsc)
                }
            }
        }
    }
}

/**
 * Landscape layout: the card takes the expanded image's ratio, and a metadata panel sits at the
 * bottom-start corner with the actions row overlaid on its bottom edge. A SubcomposeLayout is
 * needed because the panel has to know the height of the actions before it can be composed.
 */
@Composable
private fun MediumExpandedStageTeaser(
    onClick: () -> Unit,
    coverUrl: (TeaserImage) -> String?,
    title: AdaptiveText,
    variant: ContentItem,
    modifier: Modifier = Modifier,
    wwsc: WindowWidthSizeClass = WindowSizeClassHelper.currentWidthSizeClass(),
) {
    val image = CardDefaults2.expandedImage
    val shape = teaserShape()
    // The aspect ratio goes on the card modifier, so the whole card, not just the image, matches
    // the expanded image proportion.
    BasicStageTeaser(onClick = onClick, modifier = modifier.aspectRatio(image.ratio)) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
            AsyncImage(
                model = coverUrl(image),
                contentDescription = title.long,
                modifier = Modifier.aspectRatio(image.ratio).teaserShapeSource(shape),
                placeholder = previewTeaserImagePlaceholder(image),
                contentScale = ContentScale.Fit,
            )
            val color = currentColor(CardDefaults2.pageBackground)
            // Actions are composed and measured first, so their height can be reserved inside the
            // metadata panel. The two slots are then stacked at the same x.
            SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
                val actionsPlaceable = subcompose(SubcomposeSlots.ACTIONS) {
                    Actions(
                        variant,
                        Modifier.fillMaxWidth()
                            .padding(horizontal = currentPadding(CardDefaults2.extraLargeSize))
                            .padding(bottom = currentPadding(CardDefaults2.defaultSize)),
                        wwsc,
                    )
                }.map { it.measure(constraints) }.last()
                // The height is converted to dp inside the measure scope, which is a Density, so
                // the panel's Spacer can use it.
                val actionsHeight = actionsPlaceable.height.toDp()

                // Composed second, after actionsHeight is known, so the panel's trailing Spacer
                // matches the actions row.
                val metaDataPlaceable = subcompose(SubcomposeSlots.META_DATA) {
                    RotatedRoundedCornerRectangle(shape, color) {
                        Column(modifier = Modifier.padding(bottom = currentPadding(CardDefaults2.defaultSize))) {
                            if (variant is LiveItem) {
                                InfoLabels(variant.infoLabels)
                                Spacer(modifier = Modifier.height(currentGap(CardDefaults2.largeSize)))
                            }
                            Title(title, TextAlign.Start)
                            Spacer(modifier = Modifier.height(currentGap(CardDefaults2.smallSize)))
                            StageTeaserAttribution(variant, TextAlign.Start)
                            Spacer(modifier = Modifier.height(currentGap(CardDefaults2.extraSmallSize)))
                            if (variant is LiveItem) {
                                variant.currentProgress?.let { elapsed ->
                                    variant.duration?.let { duration ->
                                        Spacer(modifier = Modifier.height(currentGap(CardDefaults2.defaultMediumSize)))
                                        ProgressBar(
                                            progress = remember(elapsed, duration) {
                                                { elapsed.inWholeSeconds.toFloat() / duration.inWholeSeconds }
                                            },
                                            color = Color(ProgressBarDefaults.INSTANCE.liveProgressBarColor(currentComposer, 0).toULong()),
                                        )
                                    }
                                }
                            }
                            // Leaves room for the actions row that is placed over the bottom of this block
                            Spacer(modifier = Modifier.height(actionsHeight))
                        }
                    }
                }.map {
                    // The panel is limited to half the available maximum width and at least a
                    // quarter of the minimum width. For example, 0..1200px becomes 0..600px, and a
                    // minimum of 800px becomes 200px. toInt truncates, so a maximum of 1001px
                    // gives 500px.
                    val maxWidth = constraints.maxWidth * 0.5F
                    val minWidth = constraints.minWidth * (1 / 4F)
                    val propConstraints = constraints.copy(maxWidth = maxWidth.toInt(), minWidth = minWidth.toInt())
                    it.measure(propConstraints)
                }.last()

                // The width is the wider of the two slots, normally the full-width actions row.
                // The height is the panel's alone, because the panel already contains a spacer for
                // the actions.
                val width = maxOf(actionsPlaceable.width, metaDataPlaceable.width)
                val height = metaDataPlaceable.height
                layout(width, height) {
                    val leftY = 0
                    // Bottom-aligns the actions with the panel so they cover its trailing spacer.
                    // For example, a 400px panel and a 96px actions row put the actions at y =
                    // 304.
                    val actionsOffset = (metaDataPlaceable.height - actionsPlaceable.height)
                    metaDataPlaceable.place(0, leftY)

                    actionsPlaceable.place(0, actionsOffset)
                }
            }
        }
    }
}

/**
 * Public entry point. It chooses the layout from wwsc, which defaults to the current window width
 * size class and can be overridden. Compact widths get the portrait layout; all other classes get
 * the full-width landscape one.
 */
@Composable
fun StageTeaser(
    onClick: () -> Unit,
    coverUrl: (TeaserImage) -> String?,
    title: AdaptiveText,
    variant: ContentItem,
    modifier: Modifier = Modifier,
    wwsc: WindowWidthSizeClass = WindowSizeClassHelper.currentWidthSizeClass(),
) {
    if (WindowSizeClassHelper.isCompact(wwsc)) {
        CompactStageTeaser(
            onClick = onClick,
            coverUrl = coverUrl,
            title = title,
            variant = variant,
            modifier = modifier.widthIn(
                min = CardDefaults2.imageHeight.dp,
            ),
            wwsc = wwsc,
        )
    } else {
        MediumExpandedStageTeaser(
            onClick = onClick,
            coverUrl = coverUrl,
            title = title,
            variant = variant,
            modifier = modifier.fillMaxWidth(),
            wwsc = wwsc,
        )
    }
}

/**
 * Attribution line per item kind. On-demand items show channel, program, total duration and
 * content labels. Live items show only channel and program. Info items pass their channel name as
 * programTitle, with content labels and no channel argument.
 */
@Composable
private fun StageTeaserAttribution(
    variant: ContentItem,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
) {
    when (variant) {
        is OnDemandItem -> {
            AttributionText(
                textAlign = textAlign,
                modifier = modifier,
                channel = variant.channelName,
                programTitle = variant.programName,
                totalTime = variant.duration,
                contentLabels = variant.contentLabels,
            )
        }
        is LiveItem -> {
            AttributionText(
                textAlign = textAlign,
                modifier = modifier,
                channel = variant.channelName,
                programTitle = variant.programName,
            )
        }
        is InfoItem -> {
            AttributionText(
                textAlign = textAlign,
                modifier = modifier,
                programTitle = variant.channelName,
                contentLabels = variant.contentLabels,
            )
        }
    }
}
