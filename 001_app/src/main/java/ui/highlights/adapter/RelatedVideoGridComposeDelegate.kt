/*
 * Draws SeriesRelatedContentModel sections with Compose inside the list's delegate system. Each
 * section shows an optional title, then a TeaserRow of the item's videos laid out in item.columns
 * columns. Teaser clicks go through the teaser factory to the delegate's click handler. The row's
 * second callback opens an options bottom sheet from the hosting fragment. The section's
 * description for the list is its title.
 */
package ui.highlights.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import designsystem.AppTheme
import app.designsystem.getTypography
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.mainlist.ItemActionHandler
import app.res.LayoutIds
import app.series.SeriesRelatedContentModel
import teaser.tracking.ScrollStateManager

class RelatedVideoGridComposeDelegate(
    private val fragment: Fragment,
    private val teaserFactory: TeaserFactory,
    private val sectionId: Int?,
    private val delegateClickHandler: ItemActionHandler,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool,
): ComposeItemDelegate<SeriesRelatedContentModel>(
    LayoutIds.RELATED_VIDEO_GRID,
    sectionId,
    scrollStateManager,
    recycledViewPool
) {

    /**
     * Routes only SeriesRelatedContentModel items to this delegate, which the generic renderItem
     * type relies on.
     */
    override fun isForItem(item: Any): Boolean {
        return item is SeriesRelatedContentModel
    }

    @Composable
    override fun renderItem(
        item: SeriesRelatedContentModel,
        index: Int,
    ) {
        RelatedVideoGrid(item, index)
    }

    @Composable
    fun RelatedVideoGrid(item: SeriesRelatedContentModel, index: Int) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and its 4 dp spacer are emitted together, so a hidden title leaves no gap
            // above the row.
            if (item.isTitleVisible) {
                Text(
                    text = item.title,
                    modifier = Modifier
                        .padding(PaddingValues(horizontal = 16.dp))
                        .fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.getTypography().bodyLarge
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            TeaserRow(
                teaserFactory,
                item.videos,
                item.columns,
                { teaser, index ->  onTeaserClick(teaser, index) },
                { teaser -> fragment.showOptionsSheet(teaser) })
        }
    }

    private fun onTeaserClick(teaser: TeaserTrackingBase, index: Int) {
        // The teaser factory decides what the click does with the delegate's click handler.
        teaserFactory.dispatchClick(delegateClickHandler, teaser)
    }

    private fun Fragment.showOptionsSheet(teaser: TeaserTrackingBase) {
        // Each teaser reaching this sheet has to be a VideoModel. The sheet is shown on the
        // fragment's parent manager under a fixed tag.
        TeaserOptionsBottomSheet.newInstance(teaser as VideoModel).show(parentFragmentManager, "TeaserOptionsBottomSheet")
    }

    /**
     * The item's title serves as its description.
     */
    override fun describeItem(item: SeriesRelatedContentModel) = getTitle(item)

    fun getTitle(item: SeriesRelatedContentModel) = item.title
}
