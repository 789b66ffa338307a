/*
 * Renders a category header: a cover image loaded from a URL, with a rotated panel over its
 * lower-left area that holds the title and an optional subtitle. categoryStage picks the image
 * aspect ratio from the window size class and passes it to both coverUrl and the placeholder. It
 * also registers the image as the source of a remembered TeaserShape, which the overlay panel
 * receives as its hazeState. basicCategoryStage supplies the page-background Surface and the
 * bottom-start Box. categoryStageContent lays out the text and reads the window size class again
 * to choose its widths.
 */
package teasers

import app.adaptive.AdaptiveText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.blur.TeaserShape
import app.blur.rememberTeaserShape
import app.blur.teaserShapeSource
import app.designsystem.getTypographyValue
import app.theme4.CardDefaults2
import designsystem.ColorTokens
import app.theme5.GapTokens
import app.theme5.SpacingTokens
import designsystem.foundation.AspectRatio
import designsystem.foundation.RotatedRectangle
import designsystem.foundation.RotatedRoundedCornerRectangle
import designsystem.foundation.WindowSizeClassHelper
import coil3.compose.AsyncImage
import androidx.compose.foundation.layout.PaddingValues
import designsystem.currentGap
import designsystem.currentPadding
import ui.components.Title
import ui.designsystem.previews.previewTeaserImagePlaceholder

/**
 * Wraps the content in a Surface painted with the page background and a Box that aligns children
 * to its bottom-start corner, so the overlay panel ends up at the lower left over the image.
 */
@Composable
private fun basicCategoryStage(
    modifier: Modifier = Modifier,
    content: @Composable (BoxScope.() -> Unit),
) {
    Surface(
        modifier = modifier,
        color = ColorTokens.toColor(CardDefaults2.pageBackground),
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.BottomStart,
            content = content,
        )
    }
}

@Composable
fun categoryStage(
    coverUrl: (AspectRatio) -> String,
    title: AdaptiveText,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    val categoryStageBackground = ColorTokens.toColor(CardDefaults2.pageBackground)
    // Computed once so the URL, the aspectRatio modifier and the placeholder all use the same
    // ratio: compact windows get CardDefaults2.squareShape and all others get ultraWideShape.
    val aspectRatio =
        if (WindowSizeClassHelper.isCompact(WindowSizeClassHelper.currentWindowSizeClass())) CardDefaults2.squareShape else CardDefaults2.ultraWideShape

    basicCategoryStage(
        modifier = modifier,
    ) {
        // BoxWithConstraints exposes the minWidth and maxWidth that bound the rounded panel in the
        // non-compact branch.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomStart,
        ) {
            // The same TeaserShape instance is passed to teaserShapeSource on the image and as
            // hazeState to the panel, which links the overlay to the image it covers.
            val image: TeaserShape = rememberTeaserShape()
            AsyncImage(
                model = coverUrl(aspectRatio),
                contentDescription = title.long,
                modifier = Modifier
                    .aspectRatio(aspectRatio.ratio)
                    .teaserShapeSource(image),
                contentScale = ContentScale.Fit,
                placeholder = previewTeaserImagePlaceholder(aspectRatio),
            )
            // Compact windows overlay the full-width rectangle, wider ones a width-limited rounded one
            if (WindowSizeClassHelper.isCompact(WindowSizeClassHelper.currentWindowSizeClass())) {
                RotatedRectangle(
                    hazeState = image,
                    color = ColorTokens.toColor(CardDefaults2.pageBackground),
                    padding = PaddingValues(top = CardDefaults2.imageWidth.dp),
                ) {
                    categoryStageContent(title = title, subtitle = subtitle)
                }
            } else {
                // Because fillMaxWidth sets a fixed width when the width is bounded, minWidth
                // equals maxWidth here; a 1200 dp stage therefore gives a panel between 300 and
                // 600 dp wide.
                RotatedRoundedCornerRectangle(
                    hazeState = image,
                    color = categoryStageBackground,
                    modifier = Modifier.widthIn(
                        min = minWidth * 0.25f,
                        max = maxWidth * 0.5f,
                    ),
                    paddingValues = PaddingValues(top = CardDefaults2.imageWidth.dp),
                ) {
                    categoryStageContent(title = title, subtitle = subtitle)
                }
            }
        }
    }
}

@Composable
private fun categoryStageContent(
    title: AdaptiveText,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    // The text fills the width only in compact windows. Title and subtitle share this modifier, so
    // both get the same horizontal padding.
    val textModifier = (if (WindowSizeClassHelper.isCompact(WindowSizeClassHelper.currentWindowSizeClass())) Modifier.fillMaxWidth() else Modifier)
        .padding(horizontal = currentPadding(CardDefaults2.extraLargeSize))
    // The column is at least 320 dp wide in expanded windows and 240 dp wide otherwise, on top of
    // any width limit set by the surrounding panel.
    Column(
        modifier = modifier
            .widthIn(min = if (WindowSizeClassHelper.isExpanded(WindowSizeClassHelper.currentWindowSizeClass())) 320.dp else 240.dp)
            .padding(vertical = currentPadding(CardDefaults2.extraLargeSize)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Title(
            title = title,
            modifier = textModifier,
            textAlign = TextAlign.Start,
        )
        // The spacer and subtitle appear only for a non-null subtitle. The subtitle is capped at
        // three lines and ellipsized beyond that.
        if (subtitle != null) {
            Spacer(Modifier.height(currentGap(CardDefaults2.mediumSize)))
            Text(
                modifier = textModifier,

                style = getTypographyValue(CardDefaults2.heading05Style),
                text = subtitle,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                color = ColorTokens.toColor(CardDefaults2.textPrimary),
            )
        }
    }
}
