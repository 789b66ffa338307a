/*
 * Lays out a show page's header as a column: a full-width widescreen image cropped to its ratio, a
 * padded block of texts, and a row of three icon buttons. All texts and icon tints share the
 * default text colour from the design tokens. Optional texts drop out when blank, so a show
 * without headline, channel, duration or labels shows only its title under the image.
 */
package teasers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adaptive.AdaptiveText
import app.designsystem.getTypographyValue
import app.ui.infoblock.DesignTokens
import coil3.compose.AsyncImage
import de.dradefen.dalletec.R
import designsystem.ButtonIcons
import designsystem.ColorTokens
import designsystem.foundation.AspectRatio
import kotlin.time.Duration

/**
 * The stage of a show page: its wide image, title, the headline of its current video, a line of
 * channel, duration and labels, and the favourite, share and notification buttons.
 */
@Composable
fun ShowStage(
    imageUrlProvider: (AspectRatio) -> String?,
    data: AdaptiveText,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onNotificationClick: () -> Unit,
    modifier: Modifier = Modifier,
    headline: String? = null,
    duration: Duration? = null,
    channel: String? = null,
    labels: List<String?> = emptyList(),
) {
    // Takes the first non-empty of long, medium and short, e.g. long empty and medium "News" gives
    // "News"; when all three are empty the title is empty.
    val title = listOf(data.long, data.medium, data.short).firstOrNull { it.isNotEmpty() }.orEmpty()
    val textColor = ColorTokens.toColor(DesignTokens.getDefaultTextColor())
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title doubles as the image's content description; the placeholder stands in while
        // the widescreen URL loads.
        AsyncImage(
            model = imageUrlProvider(AspectRatio.WIDESCREEN),
            contentDescription = title,
            placeholder = painterResource(ButtonIcons.widescreenImagePlaceholder),
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(AspectRatio.WIDESCREEN.ratio),
        )
        Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = title, color = textColor, style = getTypographyValue(DesignTokens.getHeading02Style()))
            if (!headline.isNullOrBlank()) {
                Text(text = headline, color = textColor, style = getTypographyValue(DesignTokens.getBody02Style()))
            }
            // Whole minutes only, so a duration of 90 seconds shows as 1 minute; a null duration
            // leaves this part out.
            val minutes = duration?.inWholeMinutes?.let { stringResource(R.string.video_duration_minutes, it.toInt()) }
            // Null or blank parts are dropped before joining, e.g. channel "Kids", no duration and
            // labels ["HD", null] give "Kids · HD".
            val info = (listOf(channel, minutes) + labels).filterNot { it.isNullOrBlank() }.joinToString(" · ")
            // When nothing remains, the info line is left out entirely rather than shown empty.
            if (info.isNotEmpty()) {
                Text(text = info, color = textColor, style = getTypographyValue(DesignTokens.getInfo02Style()))
            }
        }
        Row(modifier = Modifier.padding(horizontal = 8.dp)) {
            IconButton(onClick = onFavoriteClick) {
                // Both the icon and its content description switch on isFavorite.
                Icon(
                    painterResource(if (isFavorite) ButtonIcons.favoriteSelected else ButtonIcons.favorite),
                    stringResource(if (isFavorite) R.string.removeFavorite else R.string.addFavorite),
                    tint = textColor,
                )
            }
            IconButton(onClick = onShareClick) {
                Icon(painterResource(ButtonIcons.share), stringResource(R.string.share), tint = textColor)
            }
            // The notification button has no selected state: its icon and label stay the same.
            IconButton(onClick = onNotificationClick) {
                Icon(
                    painterResource(R.drawable.elderio_ic_notification),
                    stringResource(R.string.show_stage_notification),
                    tint = textColor,
                )
            }
        }
    }
}
