/*
 * Renders feed teaser cards with Jetpack Compose, one layout per Block subtype. Teaser picks a
 * card width and corner radius from the subtype and from whether the window counts as widescreen,
 * then wraps a content composable in a clickable card. The content composables share building
 * blocks: CoverImage and PosterCoverImage load the cover through Coil from a URL the caller builds
 * for the requested aspect ratio, with optional top label rows and bottom overlays; InfoContent
 * draws the translucent text panel; Title and TeaserAttribution style the text. Progress bars read
 * an elapsed fraction computed lazily from Duration values.
 */
package teasers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.Buttons as TextButtons
import app.ui.text.AdaptiveText
import app.button.ActionStyle
import app.designsystem.getTypographyValue
import app.progressbar.ProgressBar
import app.progressbar.ProgressBarDefaults
import app.ui.attribution.Attribution
import app.ui.components.ArdCard
import app.theme4.TileDefaults
import designsystem.ButtonIcons
import designsystem.ColorTokens
import designsystem.currentGap
import designsystem.foundation.AspectRatio
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding
import designsystem.foundation.WindowSizeClassHelper
import app.designsystem.label.Label
import ui.designsystem.previews.previewTeaserImagePlaceholder
import ui.iconbutton.IconButton as iconButton
import ui.model.Block
import ui.model.DurationFormatter
import app.adaptive.AdaptiveText as DisplayText
import coil3.compose.AsyncImage
import kotlin.time.Duration
import kotlin.collections.emptyList
import kotlin.collections.listOf

/**
 * Public entry point. coverUrl is a callback rather than a fixed URL, so each layout can request
 * the aspect ratio it actually draws. The computed width is appended after the caller's modifier.
 * onClick drives the whole card, and for profile teasers it also drives the link button.
 */
@Composable
public fun Teaser(
    onClick: () -> Unit,
    coverUrl: (AspectRatio) -> String,
    teaserVariant: Block,
    modifier: Modifier = Modifier,
) {
    // The card width depends on the variant and on the current window size class.
    val baseWidth: Dp = when (teaserVariant) {
        is Block.LiveTeaserModel -> TileDefaults.height158.dp
        is Block.UnsupportedTeaserModel -> TileDefaults.height184.dp
        else -> TileDefaults.height272.dp
    }
    // Uses the same three-way split as baseWidth, with the widescreen sizes. For example, a live
    // teaser is height158 wide on a non-widescreen window and height220 on a widescreen one. An
    // unsupported teaser uses height184 or its alias, and every other subtype uses height272 or
    // height320.
    val widescreenWidth: Dp = when (teaserVariant) {
        is Block.LiveTeaserModel -> TileDefaults.height220.dp
        is Block.UnsupportedTeaserModel -> TileDefaults.height184Alias.dp
        else -> TileDefaults.height320.dp
    }
    val isWidescreen = WindowSizeClassHelper.isWidescreen(WindowSizeClassHelper.current())
    val variantWidth: Dp =
        if (isWidescreen) widescreenWidth else baseWidth

    // Unsupported teasers, which show only a square image, get the full border radius on the card.
    // Every other subtype gets the large secondary radius, the same one CoverImage clips its image
    // to.
    val radius =
        if (teaserVariant is Block.UnsupportedTeaserModel) {
            TileDefaults.fullBorder
        } else {
            TileDefaults.largeSecondaryBorder
        }

    BasicTeaser(
        onClick = onClick,
        modifier = modifier.width(variantWidth),
        shape = ButtonDimens.shape(radius),
    ) {
        // The pairing follows the Block subtype as written here, not the content function names.
        // For example, LiveTeaserModel renders as a portrait poster, EventTeaserModel as a
        // widescreen image with live labels, and ClipTeaserModel through LiveEventTeaserContent.
        when (teaserVariant) {
            is Block.Candidate -> MediaTeaserContent(coverUrl, teaserVariant)
            is Block.EmptyTeaserModel -> ShowTeaserContent(coverUrl, teaserVariant)
            is Block.LiveTeaserModel -> PosterTeaserContent(coverUrl, teaserVariant)
            is Block.EventTeaserModel -> LiveTeaserContent(coverUrl, teaserVariant)
            is Block.ClipTeaserModel -> LiveEventTeaserContent(coverUrl, teaserVariant)
            is Block.ProfileTeaserModel -> ExternalLinkTeaserContent(onClick, coverUrl, teaserVariant)
            is Block.UnsupportedTeaserModel -> RoundTeaserContent(coverUrl)
        }
    }
}

/**
 * Draws a widescreen cover with every info label shown as a live label along the top. The title
 * panel sits inside the image, because CoverImage places bottomContent in its bottom-start aligned
 * Box.
 */
@Composable
private fun LiveTeaserContent(
    coverUrl: (AspectRatio) -> String,
    teaserModel: Block.EventTeaserModel,
    modifier: Modifier = Modifier,
) {
    CoverImage(
        coverUrl = coverUrl,
        modifier = modifier,
        aspectRatio = TileDefaults.widescreenOrientation,
        topContent = {
            teaserModel.infoLabels.forEach { text ->
                Label.liveLabel(text = text)
            }
        },
        bottomContent = {
            InfoContent(modifier = Modifier.fillMaxWidth()) {
                LiveTeaserInfoContent(teaserModel = teaserModel)
            }
        },
    )
}

/**
 * Stacks the cover and a separate info panel in a Column, so here the panel sits below the image
 * rather than over it. The image carries labels, duration and an optional progress bar; the panel
 * holds the title, a more button and the attribution.
 */
@Composable
private fun MediaTeaserContent(
    coverUrl: (AspectRatio) -> String,
    teaserModel: Block.Candidate,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In the top row, the region label comes first when flagged, then the info labels in list
        // order. The weighted spacer pushes the duration label to the far end.
        // requiredWidth(IntrinsicSize.Max) keeps the duration at its full text width even when the
        // labels crowd the row.
        CoverImage(
            coverUrl = coverUrl,
            aspectRatio = TileDefaults.widescreenOrientation,
            topContent = {
                if (teaserModel.showRegionLabel) {
                    Label.regionLabel()
                }

                if (teaserModel.infoLabels.isNotEmpty()) {
                    teaserModel.infoLabels.forEach { label ->
                        Label.infoLabel(text = label)
                    }
                }

                Spacer(
                    modifier = Modifier.width(currentGap(TileDefaults.extraExtraSmallSize)).weight(1f),
                )

                Label.durationLabel(
                    text = DurationFormatter.format(
                        duration = teaserModel.duration,
                    ),
                    modifier = Modifier.requiredWidth(IntrinsicSize.Max),
                )
            },
            bottomContent = {
                val progress = teaserModel.currentProgress

                if (progress != null) {
                    // A null currentProgress draws no bar at all.
                    Progress(
                        duration = teaserModel.duration,
                        progress = progress,
                    )
                }
            },
        )

        InfoContent(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The title takes the remaining width through its weight, so the more button keeps
                // its natural size at the end of the row.
                Title(
                    title = teaserModel.title,
                    modifier = Modifier.weight(1f),
                )

                // The more action comes from the model's onMore, separate from the card's onClick.
                // The content description is a fixed string.
                iconButton(
                    onClick = teaserModel.onMore,
                    icon = ButtonIcons.more,
                    contentDescription = "Mehr",
                )
            }

            Spacer(
                modifier = Modifier.height(currentGap(TileDefaults.extraSmallSize)),
            )

            // Only this layout passes content labels. LiveEventTeaserContent relies on the empty
            // default.
            TeaserAttribution(
                channel = teaserModel.channelName,
                program = teaserModel.programName,
                modifier = Modifier.fillMaxWidth(),
                contentLabels = teaserModel.contentLabels,
            )
        }
    }
}

/**
 * Draws a portrait poster. PosterCoverImage does not clip the image, so the rounding comes only
 * from the card's shape. The top label row and the optional live progress bar are spread to the
 * top and bottom edges of the image.
 */
@Composable
private fun PosterTeaserContent(
    coverUrl: (AspectRatio) -> String,
    teaserModel: Block.LiveTeaserModel,
    modifier: Modifier = Modifier,
) {
    PosterCoverImage(
        coverUrl = coverUrl,
        aspectRatio = TileDefaults.portraitOrientation,
        modifier = modifier,
        topContent = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(
                    paddingValues = ButtonPadding.paddingValues(TileDefaults.paddingBorder),
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                if (teaserModel.showRegionLabel) {
                    Label.regionLabel()
                }

                if (teaserModel.infoLabels.isNotEmpty()) {
                    // Each label gets weight(1f, fill = false), so labels can shrink to share the
                    // row but never grow past their content. This leaves the duration label its
                    // required width.
                    teaserModel.infoLabels.forEach { label ->
                        Label.infoLabel(
                            text = label,
                            modifier = Modifier.weight(1f, fill = false),
                        )
                    }

                    // When labels are present, a fixed 4 dp gap separates them from the duration,
                    // and SpaceBetween pushes the duration to the end. Without labels, the
                    // weighted spacer in the else branch takes over that job.
                    Spacer(
                        modifier = Modifier.width(4.dp),
                    )
                } else {
                    // Keeps the duration label at the end of the row.
                    Spacer(
                        modifier = Modifier.weight(1f),
                    )
                }

                Label.durationLabel(
                    text = DurationFormatter.format(
                        duration = teaserModel.duration,
                    ),
                    modifier = Modifier.requiredWidth(IntrinsicSize.Max),
                )
            }
        },
        bottomContent = {
            val progress = teaserModel.currentProgress

            if (progress != null) {
                // The live bar color comes from ProgressBarDefaults as a packed value and is
                // converted to ULong for the Color constructor.
                val color = Color(ProgressBarDefaults.INSTANCE.liveProgressBarColor(currentComposer, 0).toULong())
                // remember is keyed on both progress and the model, so the same lambda instance
                // reaches ProgressBar until either key changes. ProgressBar invokes the lambda to
                // read the fraction.
                val progressValue = remember(progress, teaserModel) {
                    {
                        // Gives the elapsed fraction. For example, 15 min of progress in a 60 min
                        // duration gives 900000f / 3600000 = 0.25. The value is not clamped here.
                        progress.inWholeMilliseconds.toFloat() / teaserModel.duration.inWholeMilliseconds
                    }
                }

                // Padding comes after fillMaxWidth, so the full-width bar is inset by the border
                // padding.
                ProgressBar(
                    modifier = Modifier.fillMaxWidth().padding(
                        paddingValues = ButtonPadding.paddingValues(TileDefaults.paddingBorder),
                    ),
                    progress = progressValue,
                    color = color,
                )
            }
        },
    )
}

/**
 * Draws the non-live progress bar used by media teasers. It passes no color, so ProgressBar uses
 * its own default.
 */
@Composable
private fun Progress(
    duration: Duration,
    progress: Duration,
) {
    // Keyed on both durations. A new progress value produces a new lambda, and with it a new
    // fraction.
    val progressValue = remember(duration, progress) {
        {
            progress.inWholeMilliseconds.toFloat() / duration.inWholeMilliseconds
        }
    }

    // Here padding precedes fillMaxWidth. The bar still ends up spanning the padded width, just
    // like the live bars.
    ProgressBar(
        modifier = Modifier.padding(
            paddingValues = ButtonPadding.paddingValues(TileDefaults.paddingBorder),
        ).fillMaxWidth(),
        progress = progressValue,
    )
}

/**
 * Needs no model: it only asks coverUrl for a square image. CoverImage still clips with the large
 * secondary radius, while the card itself uses the full radius.
 */
@Composable
private fun RoundTeaserContent(
    coverUrl: (AspectRatio) -> String,
    modifier: Modifier = Modifier,
) {
    val aspectRatio = AspectRatio.SQUARE

    Box(
        modifier = modifier,
    ) {
        CoverImage(
            coverUrl = coverUrl,
            aspectRatio = aspectRatio,
        )
    }
}

/**
 * Shows the title panel only when the model has a non-null title. Otherwise the teaser is just the
 * image.
 */
@Composable
private fun ShowTeaserContent(
    coverUrl: (AspectRatio) -> String,
    teaserModel: Block.EmptyTeaserModel,
    modifier: Modifier = Modifier,
) {
    CoverImage(
        coverUrl = coverUrl,
        modifier = modifier,
        aspectRatio = TileDefaults.widescreenOrientation,
        bottomContent = {
            val title = teaserModel.title

            if (title != null) {
                InfoContent(modifier = Modifier.fillMaxWidth()) {
                    ShowTeaserInfoContent(
                        title = title,
                        content = teaserModel,
                    )
                }
            }
        },
    )
}

/**
 * The Box aligns children bottom-start, so bottomContent lands at the image's lower edge. The
 * image height follows from its width and aspectRatio.ratio; it is cropped to fill and clipped to
 * rounded corners. topContent runs in RowScope, so callers can use weight inside it.
 */
@Composable
private fun CoverImage(
    coverUrl: (AspectRatio) -> String,
    aspectRatio: AspectRatio,
    modifier: Modifier = Modifier,
    topContent: (@Composable RowScope.() -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart,
    ) {
        // coverUrl is invoked on every recomposition with this aspect ratio. The placeholder,
        // sized for the same ratio, shows while Coil loads.
        AsyncImage(
            model = coverUrl(aspectRatio),
            contentDescription = null,
            modifier = Modifier.aspectRatio(
                ratio = aspectRatio.ratio,
            ).clip(
                shape = ButtonDimens.shape(TileDefaults.largeSecondaryBorder),
            ),
            placeholder = previewTeaserImagePlaceholder(
                aspectRatio,
            ),
            contentScale = ContentScale.Crop,
        )

        // The top row sets align(TopStart) explicitly, overriding the Box's bottom-start default,
        // and spaces its children by the extra-extra-small gap.
        if (topContent != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(
                    paddingValues = ButtonPadding.paddingValues(TileDefaults.paddingBorder),
                ).align(Alignment.TopStart),
                horizontalArrangement = Arrangement.spacedBy(
                    space = currentGap(TileDefaults.extraExtraSmallSize),
                ),
                verticalAlignment = Alignment.Top,
            ) {
                topContent()
            }
        }

        // bottomContent gets no wrapper, so its own modifiers decide its width within the
        // bottom-start slot.
        bottomContent?.invoke()
    }
}

/**
 * Unlike CoverImage, this variant does not clip and takes a plain topContent lambda, so callers
 * build their own Row.
 */
@Composable
private fun PosterCoverImage(
    coverUrl: (AspectRatio) -> String,
    aspectRatio: AspectRatio,
    modifier: Modifier = Modifier,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = coverUrl(aspectRatio),
            contentDescription = null,
            modifier = Modifier.aspectRatio(
                ratio = aspectRatio.ratio,
            ),
            placeholder = previewTeaserImagePlaceholder(
                aspectRatio,
            ),
            contentScale = ContentScale.Crop,
        )

        // matchParentSize lets the overlay Column take exactly the image's size without affecting
        // the Box's measurement. SpaceBetween then pins the first child to the top and the last to
        // the bottom.
        Column(
            modifier = Modifier.matchParentSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            topContent?.invoke()
            bottomContent?.invoke()
        }
    }
}

/**
 * A widescreen image without overlays, then a panel with a one-line title and a text button
 * showing an external link icon.
 */
@Composable
private fun ExternalLinkTeaserContent(
    onClick: () -> Unit,
    coverUrl: (AspectRatio) -> String,
    teaserModel: Block.ProfileTeaserModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CoverImage(
            coverUrl = coverUrl,
            aspectRatio = TileDefaults.widescreenOrientation,
        )

        InfoContent(modifier = Modifier.fillMaxWidth()) {
            Title(
                title = teaserModel.title,
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1,
            )

            Spacer(
                modifier = Modifier.height(currentGap(TileDefaults.extraSmallSize)),
            )

            // Reuses the card's onClick, so tapping the button or the rest of the card triggers
            // the same action.
            TextButtons.textButton(
                onClick = onClick,
                text = teaserModel.linkLabel,
                style = ActionStyle.IconContent(
                    icon = ButtonIcons.externalLink,
                ),
            )
        }
    }
}

/**
 * Both gradient stops use the same color at 0.85 alpha, so the fill is effectively a uniform
 * translucent surface. The background comes before the padding, so the fill also covers the padded
 * area.
 */
@Composable
private fun InfoContent(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                listOf(
                    ColorTokens.color(TileDefaults.surface02Temp).copy(alpha = 0.85f),
                    ColorTokens.color(TileDefaults.surface02Temp).copy(alpha = 0.85f),
                ),
            ),
        ).padding(
            paddingValues = ButtonPadding.paddingValues(TileDefaults.paddingBorder),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/**
 * Here both currentProgress and duration are nullable. The progress bar draws only when both are
 * present.
 */
@Composable
private fun LiveEventTeaserContent(
    coverUrl: (AspectRatio) -> String,
    teaserModel: Block.ClipTeaserModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CoverImage(
            coverUrl = coverUrl,
            aspectRatio = TileDefaults.widescreenOrientation,
            topContent = {
                teaserModel.infoLabels.forEach { text ->
                    Label.liveLabel(text = text)
                }
            },
            bottomContent = {
                val progress = teaserModel.currentProgress
                val duration = teaserModel.duration

                if (progress != null && duration != null) {
                    val color = Color(ProgressBarDefaults.INSTANCE.liveProgressBarColor(currentComposer, 0).toULong())
                    val progressValue = remember(
                        duration,
                        progress,
                    ) {
                        {
                            // For example, 45 min of progress in a 90 min duration gives 2700000f
                            // / 5400000 = 0.5.
                            progress.inWholeMilliseconds.toFloat() / duration.inWholeMilliseconds
                        }
                    }

                    ProgressBar(
                        modifier = Modifier.fillMaxWidth().padding(
                            paddingValues = ButtonPadding.paddingValues(TileDefaults.paddingBorder),
                        ),
                        progress = progressValue,
                        color = color,
                    )
                }
            },
        )

        InfoContent(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The title line shows the program name, wrapped in a DisplayText with only its long
            // form. The model's own title.long goes into the attribution as its second part.
            Title(
                title = DisplayText(long = teaserModel.programName),
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(
                modifier = Modifier.height(currentGap(TileDefaults.extraSmallSize)),
            )

            TeaserAttribution(
                channel = teaserModel.channelName,
                program = teaserModel.title.long,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Defaults to two lines. The external link teaser passes 1.
 */
@Composable
private fun Title(
    title: DisplayText,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
) {
    AdaptiveText(
        text = title,
        modifier = modifier,
        style = getTypographyValue(
            token = TileDefaults.heading05Style,
        ),
        color = ColorTokens.color(TileDefaults.accent02Temp),
        maxLines = maxLines,
    )
}

/**
 * Channel and program are both nullable and are passed to Attribution unchanged. contentLabels
 * become its segments.
 */
@Composable
private fun TeaserAttribution(
    channel: String?,
    program: String?,
    modifier: Modifier = Modifier,
    contentLabels: List<String> = emptyList(),
) {
    Attribution(
        modifier = modifier,
        firstPart = channel,
        secondPart = program,
        style = getTypographyValue(
            token = TileDefaults.info02Style,
        ),
        color = ColorTokens.color(
            token = TileDefaults.primaryAccent,
        ),
        segments = contentLabels,
    )
}

/**
 * The default shape matches the image clip radius. Teaser always passes its own shape, chosen per
 * subtype. The card fill uses the same surface token as InfoContent, but fully opaque.
 */
@Composable
private fun BasicTeaser(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = ButtonDimens.shape(
        TileDefaults.largeSecondaryBorder,
    ),
    content: @Composable () -> Unit,
) {
    ArdCard(
        onClick = onClick,
        shape = shape,
        color = ColorTokens.color(
            token = TileDefaults.surface02Temp,
        ),
        modifier = modifier,
        content = { content() },
    )
}

/**
 * Renders only the model's title at full width.
 */
@Composable
private fun LiveTeaserInfoContent(
    teaserModel: Block.EventTeaserModel,
) {
    Title(
        title = teaserModel.title,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Renders only the given title. The model passed as content is not read here.
 */
@Composable
private fun ShowTeaserInfoContent(
    title: DisplayText,
    content: Block.EmptyTeaserModel,
) {
    Title(
        title = title,
        modifier = Modifier.fillMaxWidth(),
    )
}
