/*
 * Renders an editorial page's horizontally scrolling filter chip row and its header stage, whose
 * cover image URL is sized to the available width. The chip row holds no selection state: the
 * caller passes the selected index and gets back the index and model on each click.
 */
package ui.editorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.adaptive.AdaptiveText
import app.lint.ImageUrlResolver
import app.ard.model.Page
import app.model2.PageModel
import app.ui.chip.ArdChip as SelectableChip
import teasers.categoryStage

@Composable
internal fun showContentFilterChipRow(
    chipTitles: List<PageModel>,
    selectedIndex: Int,
    onSelected: (Int, PageModel) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        items(chipTitles.size) { index ->
            val element = chipTitles[index]
            // Falls back to the medium title, then the long title, when the shorter one is empty;
            // for example, short "" and medium "News" gives "News".
            val chipTitle = element.shortTitle.ifEmpty { element.mediumTitle }.ifEmpty { element.longTitle }

            SelectableChip(
                selected = index == selectedIndex,
                onClick = { onSelected(index, element) },
                label = chipTitle,
            )
        }
    }
}

@Composable
internal fun showEditorialPageHeader(page: Page) {
    // No header when the page has no images or an empty image set
    val teaserImageMap = remember(page.images) {
        // A map whose keys are null is still kept, because null != true; keying remember on
        // page.images reruns this check only when the images change.
        page.images?.takeIf { it.keys?.isEmpty() != true }
    } ?: return
    val density = LocalDensity.current

    BoxWithConstraints {
        // The width passed to the resolver is the box's maxWidth converted to pixels and truncated
        // to Int, so the requested image fits the space the stage can fill.
        categoryStage(
            coverUrl = { aspectRatio ->
                ImageUrlResolver.getImageUrl(
                    images = teaserImageMap,
                    aspectRatio = aspectRatio,
                    width = with(density) { maxWidth.toPx() }.toInt(),
                )
            },
            title = AdaptiveText(page.title),
        )
    }
}
