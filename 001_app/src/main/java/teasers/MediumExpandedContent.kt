/*
 * Builds the text column of a medium expanded teaser inside a rotated rounded rectangle. Optional
 * rows appear only when their data is present: info labels, time line and attribution. The
 * attribution row also depends on the expanded state. The caller's paddings and heights fix the
 * column's top and side insets and its bottom space.
 */
package teasers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.adaptive.AdaptiveText
import app.blur.TeaserShape
import app.designsystem.currentTextStyle
import app.theme4.CardDefaults
import designsystem.currentColor
import designsystem.currentSize
import designsystem.foundation.RotatedRoundedCornerRectangle
import ui.components.AttributionText
import ui.components.InfoLabels
import ui.components.Title
import utils.ColorUtils2

/**
 * Renders the rotated content block for medium expanded teasers.
 */
@Composable
private fun MediumExpandedContent(
    teaserShape: TeaserShape,
    horizontalPadding: Dp,
    paddingTop: Dp,
    infoLabels: List<InfoLabel>,
    adaptiveText: AdaptiveText,
    timeInformationString: String?,
    attributionText: String,
    colorUtils: ColorUtils2,
    authors: List<Author>,
    spaceAfterExpandableContent: Dp,
    expandedPaddedContentHeight: Dp,
    isExpanded: State<Boolean>,
) {
    RotatedRoundedCornerRectangle(
        shape = teaserShape,
        color = currentColor(CardDefaults.pageBackground),
    ) {
        // Horizontal and top padding are chained, so the two insets apply together and the bottom
        // edge gets none.
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .padding(top = paddingTop),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With no predicate, any() is true only for a non-empty list, so an empty label list
            // drops both the labels and their bottom padding.
            if (infoLabels.any()) {
                InfoLabels(
                    labels = infoLabels,
                    modifier = Modifier.padding(bottom = currentSize(CardDefaults.extraSmallSize)),
                    isInverted = false,
                )
            }
            // One small gap is read once and reused before the time line and before the
            // attribution, so both spacings stay equal.
            val gap = currentSize(CardDefaults.smallSize)
            Title(
                text = adaptiveText,
                textAlign = TextAlign.Start,
            )
            // A null time string drops the text and its spacer together, so no empty gap follows
            // the title; long strings stop at two lines with an ellipsis.
            if (timeInformationString != null) {
                Spacer(Modifier.height(gap))
                Text(
                    text = timeInformationString,
                    style = currentTextStyle(CardDefaults.heading05Style),
                    color = currentColor(CardDefaults.defaultTextColor),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Reading isExpanded.value during composition makes this block recompose when the
            // state changes. The attribution, its leading gap and the space after it show only
            // while expanded.
            if (isExpanded.value) {
                Spacer(Modifier.height(gap))
                AttributionText(
                    textAlign = TextAlign.Start,
                    text = attributionText,
                    cta = colorUtils,
                    infotexts = authors,
                )
                Spacer(Modifier.height(spaceAfterExpandableContent))
            }
            // This spacer is added whether or not the block is expanded, so
            // expandedPaddedContentHeight always stays at the bottom of the column.
            Spacer(Modifier.height(expandedPaddedContentHeight))
        }
    }
}
