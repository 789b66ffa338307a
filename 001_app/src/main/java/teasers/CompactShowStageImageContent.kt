/*
 * Shows the cover image of a compact show-stage teaser. One aspect ratio picks the poster URL,
 * sizes the image box and builds the placeholder.
 */
package teasers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.adaptive.AdaptiveText
import app.blur.TeaserShape
import app.blur.clip
import designsystem.foundation.AspectRatio
import image.AsyncImage
import ui.designsystem.previews.previewTeaserImagePlaceholder

/**
 * Renders the cover image area for compact show-stage teasers.
 */
@Composable
private fun CompactShowStageImageContent(
    getPosterUrl: (AspectRatio) -> String?,
    aspectRatio: AspectRatio,
    adaptiveText: AdaptiveText,
    teaserShape: TeaserShape,
) {
    // The URL is looked up for the same ratio used to size the box; a null result is handed
    // unchanged to AsyncImage.
    val imageUrl = getPosterUrl(aspectRatio)

    // Fit scales the whole image into the box without cropping, and the shape clip is applied
    // after sizing.
    AsyncImage(
        url = imageUrl,
        contentDescription = adaptiveText.longText,
        modifier = Modifier
            .aspectRatio(aspectRatio.ratio)
            .clip(teaserShape),
        placeholder = previewTeaserImagePlaceholder(aspectRatio),
        contentScale = ContentScale.Fit,
    )
}
