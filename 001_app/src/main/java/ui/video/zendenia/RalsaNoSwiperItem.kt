/*
 * Renders one recommendation teaser as a lazy list item, built by TeaserFactory from a VideoModel
 * with spacing info added. Tapping the teaser first records a tracking click and then sends
 * OnRecommendationClick with the item's index. The more button opens an options bottom sheet when
 * a FragmentManager is present.
 */
package ui.video.zendenia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import app.model.content.addSpacing
import app.model.playlist.VideoModel
import app.model.content.TeaserTrackingBase
import player.ui.PlayerAction

private class RalsaNoSwiperItem(
    private val teaserFactory: TeaserFactory,
    private val fragmentManager: FragmentManager?,
    private val onAction: (PlayerAction) -> Unit,
    private val list: List<VideoModel>,
) {
    @Composable
    fun LazyItemScope.drawItem(index: Int, item: VideoModel) {
        // The spacing model is rebuilt only when index or item changes. widgetIndex is 1 when list
        // has any entries and 0 when it is empty.
        val teaser = remember(index, item) {
            item.addSpacing(
                widgetIndex = if (list.isNotEmpty()) {
                    1
                } else {
                    0
                },
                teaserIndex = index,
            )
        }
        teaserFactory.buildTeaser(
            model = teaser,
            onMore = {
                showOptionsSheet(fragmentManager, item)
            },
            onClick = {
                onOptionSelected(teaserFactory, teaser, onAction, index, item)
            },
        )
    }

    private fun showOptionsSheet(
        fragmentManager: FragmentManager?,
        sheetContent: VideoModel,
    ) {
        // With a null FragmentManager the more button does nothing.
        fragmentManager?.let {
            TeaserOptionsBottomSheet.newInstance(sheetContent).show(fragmentManager, "TeaserOptionsBottomSheet")
        }
    }

    private fun onOptionSelected(
        teaserFactory: TeaserFactory,
        teaserModel: TeaserTrackingBase,
        onAction: (PlayerAction) -> Unit,
        index: Int,
        item: VideoModel
    ) {
        teaserFactory.trackTeaserClick(teaserModel)
        onAction(PlayerAction.OnRecommendationClick(index, item))
    }
}
