/*
 * Renders a clickable card for the next live item: a thumbnail on the left, then a one-line time
 * range and a title of up to two lines. The Surface handles clicks, the enabled state, the shape
 * and the background colour. Inside it, a Row places the image, a 24dp gap, a text column that
 * takes the remaining width, and a trailing 24dp gap. The time text is built once per context and
 * model through remember.
 */
package zendenia.live

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import designsystem.AppTheme
import app.designsystem.getTypography
import app.live.LiveNextVideoModel
import designsystem.foundation.AspectRatio
import coil3.compose.AsyncImage
import res.StringResources
import res.TimeFormatter
import ui.designsystem.previews.previewTeaserImagePlaceholder

/**
 * When enabled is false, the Surface ignores clicks, so onClick is not invoked.
 */
@Composable
fun NextLiveTeaser(
    model: LiveNextVideoModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val shape = RoundedCornerShape(4.dp)
    val container = AppTheme.colors.surfaceColor
    // The border has zero width and a transparent colour, so the card draws no visible outline.
    val border = BorderStroke(0.dp, Color.Transparent)
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = container,
        border = border,
    ) {
        // Setting the row height to IntrinsicSize.Min sizes it to the minimum intrinsic height of
        // its children, which are the 80dp image and the text column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val imagePlaceholder = previewTeaserImagePlaceholder(AspectRatio.WIDESCREEN)
            // The height is fixed at 80dp and the width is 80dp times the widescreen ratio.
            // ContentScale.Fit keeps the whole image visible within that box. The placeholder
            // shows while the image loads, and the title doubles as the accessibility description.
            AsyncImage(
                model = model.imageUrl,
                contentDescription = model.title,
                modifier = Modifier
                    .height(80.dp)
                    .aspectRatio(AspectRatio.WIDESCREEN.ratio)
                    .clip(RoundedCornerShape(4.dp)),
                placeholder = imagePlaceholder,
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(24.dp))
            // A weight of 1f gives the column all the width left after the image and both spacers,
            // so a long title wraps instead of pushing out the trailing spacer.
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(horizontal = 0.dp, vertical = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val context = LocalContext.current
                // The keys are compared by equality, so the formatting runs again only when the
                // context or model changes. The start and end times fill the timeRange format
                // arguments in that order.
                val timeText = remember(context, model) {
                    context.getString(
                        StringResources.timeRange,
                        TimeFormatter.formatTimeShort(model.startTime.time),
                        TimeFormatter.formatTimeShort(model.endTime.time)
                    )
                }
                // Setting both minLines and maxLines to 1 keeps the caption on exactly one line,
                // which holds the title at a fixed vertical offset.
                Text(
                    text = timeText,
                    color = AppTheme.colors.textColor,
                    style = getTypography(AppTheme).caption,
                    maxLines = 1,
                    minLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A title longer than two lines is cut off with an ellipsis.
                Text(
                    text = model.title,
                    color = AppTheme.colors.textColor,
                    style = getTypography(AppTheme).title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // Right-side spacer before edge
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}
