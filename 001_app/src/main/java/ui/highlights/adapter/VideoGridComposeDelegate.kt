/*
 * Renders highlighted ContentShelf items as an optional title above a single row of video teasers.
 * The column count comes from resources through the fragment's context and falls back to 1 when
 * that context is null. A tap on a teaser is sent through teaserFactory to delegateClickHandler.
 * The teaser's more action opens a TeaserOptionsBottomSheet on the fragment's parent fragment
 * manager. Both callbacks cast their teaser to VideoModel, so the row is expected to hold only
 * video models.
 */
package ui.highlights.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.res.LayoutConfig
import app.res.LayoutIds
import app.designsystem.getTypography
import designsystem.AppTheme
import teaser.tracking.ScrollStateManager

/**
 * Компонуемый делегат для сетки видео-тизеров.
 */
class VideoGridComposeDelegate(
    private val fragment: Fragment,
    private val teaserFactory: TeaserFactory,
    private val spanCount: Int?,
    private val delegateClickHandler: ItemActionHandler,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool
) : ComposeItemDelegate<TeaserTrackingBase>(
    LayoutIds.videoGrid,
    spanCount,
    scrollStateManager,
    recycledViewPool
) {

    /**
     * Shelves that are not highlighted fall through to other delegates.
     */
    override fun isForItem(item: Any): Boolean {
        return item is ContentShelf && item.isHighlighted
    }

    @Composable
    override fun renderItem(item: TeaserTrackingBase, position: Int) {
        renderVideoGrid(item as ContentShelf, position)
    }

    @Composable
    private fun renderVideoGrid(item: ContentShelf, position: Int) {
        val context = fragment.context
        // The column count here drives the row layout. The constructor's spanCount is only passed
        // to the base class. A null context yields one column.
        val teasersInRow = context?.resources?.getInteger(LayoutConfig.videoGridColumns) ?: 1
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and its 4dp gap are shown only for expanded shelves. Collapsed shelves
            // show just the row.
            if (item.expanded) {
                Text(
                    text = item.title,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    color = AppTheme.colors.text,
                    style = getTypography(AppTheme).bodyLarge,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Items that are not TeaserTrackingBase are dropped and the order is kept. All
            // remaining teasers go into one row, so with 4 columns and 2 teasers, two spacers fill
            // the rest of the row.
            val teasers = item.items.filterIsInstance<TeaserTrackingBase>()
            // A teaser that is not a VideoModel throws ClassCastException when it is tapped.
            // Keying on the delegate keeps the lambda stable across recompositions.
            val onClickCallback = remember(this@VideoGridComposeDelegate) {
                { clicked: TeaserTrackingBase, clickPosition: Int ->
                    handleTeaserClick(clicked as VideoModel, clickPosition)
                }
            }
            // This lambda is passed as onItemClick, which TeaserRow wires to each teaser's onMore
            // action.
            val onOptionsClickCallback = remember(this@VideoGridComposeDelegate) {
                { optionItem: TeaserTrackingBase ->
                    showOptionsSheet(optionItem as VideoModel)
                }
            }

            TeaserRow.renderRow(
                teaserFactory = teaserFactory,
                items = teasers,
                spanCount = teasersInRow,
                onTeaserClick = onClickCallback,
                onItemClick = onOptionsClickCallback
            )
        }
    }

    /**
     * The position is ignored; only the model reaches the handler.
     */
    private fun handleTeaserClick(model: VideoModel, position: Int) {
        teaserFactory.dispatchClick(delegateClickHandler, model)
    }

    private fun showOptionsSheet(model: VideoModel) {
        // parentFragmentManager throws IllegalStateException if the fragment is not attached. The
        // string is the transaction tag.
        val sheet = TeaserOptionsBottomSheet.newInstance(model)
        sheet.show(fragment.parentFragmentManager, "TeaserOptionsBottomSheet")
    }

    override fun describeItem(item: TeaserTrackingBase): String {
        // The cast assumes isForItem matched a ContentShelf.
        return (item as ContentShelf).title
    }
}
