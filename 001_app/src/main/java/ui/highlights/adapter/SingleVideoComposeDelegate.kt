/*
 * Renders each VideoModel list item in Compose through the teaser factory, as one delegate of a
 * list whose item limit, scroll state and shared view pool go to the ComposeItemDelegate base. A
 * tap on the teaser goes through the factory to the click handler, and the teaser's more action
 * opens the options bottom sheet for that same video.
 */
package ui.highlights.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import app.mainlist.ItemActionHandler
import app.model.content.addSpacing
import app.model.playlist.VideoModel
import app.res.LayoutIds
import teaser.tracking.ScrollStateManager

internal class SingleVideoComposeDelegate(
    private val fragment: Fragment,
    private val teaserFactory: TeaserFactory,
    private val maxItems: Int?,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool,
    private val delegateClickHandler: ItemActionHandler,
) : ComposeItemDelegate<VideoModel>(
    LayoutIds.SINGLE_VIDEO,
    maxItems,
    scrollStateManager,
    recycledViewPool,
) {
    override fun isForItem(item: Any): Boolean = item is VideoModel

    /**
     * The video's id serves as the item's description string.
     */
    override fun describeItem(item: VideoModel): String {
        return item.id
    }

    @Composable
    override fun renderItem(item: VideoModel, index: Int) {
        // The spaced copy is cached per item and index and rebuilt when either changes. The cast
        // expects addSpacing to return a VideoModel for a VideoModel input.
        val videoModel = remember(item, index) {
            item.addSpacing(index, 0) as VideoModel
        }
        teaserFactory.buildTeaser(
            model = videoModel,
            onMore = { openMetadataBottomSheet(videoModel) },
            onClick = { onItemSelected(videoModel) },
        )
    }

    /**
     * The sheet is shown on the parent fragment's manager, tagged with the sheet's class name, and
     * gets the spaced copy built in renderItem.
     */
    private fun openMetadataBottomSheet(item: VideoModel) {
        TeaserOptionsBottomSheet
            .newInstance(item)
            .show(fragment.parentFragmentManager, "TeaserOptionsBottomSheet")
    }

    /**
     * The factory decides how the click reaches the handler; this delegate only passes both along.
     */
    private fun onItemSelected(item: VideoModel) {
        teaserFactory.dispatchClick(delegateClickHandler, item)
    }
}
