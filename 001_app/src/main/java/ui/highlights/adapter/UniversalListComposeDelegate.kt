/*
 * Renders a list-like item as a horizontal swiper of teasers in Compose, accepting section lists,
 * non-highlighted content shelves, series seasons and teaser groups. For non-featured items it
 * first lays out the item's candidate teasers at zero size to learn the tallest height. It keeps
 * that height in state and uses it as the swiper's minimum height and as the fixed height of video
 * and link teasers. Featured section lists skip the measuring and build their teasers in grid
 * form.
 */
package ui.highlights.adapter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mainlist.ItemActionHandler
import app.links.LinkModel
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import app.lint.countViolations
import app.model.content.ListModel
import app.model.content.SectionListModel
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.res.LayoutIds
import app.series.SeriesSeasonModel
import app.ard.model.TeaserGroup
import app.ui.attribution.HorizontalSwiper
import designsystem.foundation.isCompact
import designsystem.foundation.rememberWindowSize
import teaser.tracking.ScrollStateManager
import teasers.Teaser
import ui.model.Block.Candidate

/**
 * Passes the wrapper layout id, the initial selection, the scroll state manager and the view pool
 * straight to the base delegate.
 */
internal class UniversalListComposeDelegate(
    private val fragment: Fragment,
    private val teaserFactory: TeaserFactory,
    private val initialSelection: Int?,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool,
    private val delegateClickHandler: ItemActionHandler
) : ComposeItemDelegate<TeaserTrackingBase>(LayoutIds.composeListWrapperLayoutId, initialSelection, scrollStateManager, recycledViewPool) {

    @Composable
    fun createComposeContent(item: ListModel, adapterPosition: Int) {
        // Only a SectionListModel can be featured, so every other accepted type takes the
        // measuring path.
        val isFeatured = item is SectionListModel && item.featured
        // Stays 0 until the measure pass below writes it, and reading it below means that write
        // recomposes this function with the real height.
        var teaserHeight by remember { mutableIntStateOf(0) }
        if (!isFeatured) {
            val candidates = item.items
                .map {
                    // Every item must be a TeaserTrackingBase or the cast throws, and only results
                    // that are Candidate take part in measuring.
                    teaserFactory.createTeaserModel(it as TeaserTrackingBase, null, {}, false)
                }.filterIsInstance<Candidate>()
                .sortedByDescending { it.countViolations() }
            val composable = @Composable {
                candidates.forEach {
                    Teaser({}, { "" }, it)
                }
            }
            // The returned Dp is used as the required width, so candidates are measured at that
            // width.
            val teaserWidth = TeaserFactory.resolveCornerRadius(
                false,
                isCompact(rememberWindowSize())
            )

            // Measures the candidate teasers invisibly to find the tallest one; the row then uses that height.
            val measurePolicy = remember {
                MeasurePolicy { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints) }
                    // With no candidates the height falls back to 0.
                    teaserHeight = placeables.maxByOrNull { it.height }?.height ?: 0
                    // A zero-sized layout with nothing placed keeps the candidates out of view
                    // while still measuring them.
                    layout(0, 0) { }
                }
            }
            Layout(composable, Modifier.requiredWidth(teaserWidth), measurePolicy)
        }

        // A height of 0, whether featured or not yet measured, leaves the height free.
        val paddingHeight = if (teaserHeight == 0) {
            Dp.Unspecified
        } else {
            with(LocalDensity.current) {
                // Converts pixels with the current density, so 300 px at density 2 becomes 150 dp.
                teaserHeight.toDp()
            }
        }
        // Spacing is recomputed when the item or adapterPosition changes.
        val teaserItems = remember(item, adapterPosition) {
            item.items.mapIndexed { index, teaserTrackingModel ->
                (teaserTrackingModel as TeaserTrackingBase).addSpacing(adapterPosition, index)
            }
        }
        // The swiper shows a title only when the item is expanded.
        val rowTitle = if (item.expanded) item.title else null
        val teaserPadding = PaddingValues(horizontal = 16.dp)
        HorizontalSwiper(
            items = teaserItems,
            title = rowTitle,
            minHeight = paddingHeight,
            contentPadding = teaserPadding
        ) { _, model ->
            teaserFactory.buildTeaser(
                model,
                {
                    // The options callback treats the model as a VideoModel and shows the sheet on
                    // the parent fragment manager under a fixed tag.
                    TeaserOptionsBottomSheet.newInstance(model as VideoModel)
                        .show(fragment.parentFragmentManager, "TeaserOptionsBottomSheet")
                },
                { teaserFactory.dispatchClick(delegateClickHandler, model) },
                Modifier.height(
                    if (model is VideoModel || model is LinkModel) paddingHeight else Dp.Unspecified),
                isGrid = isFeatured
            )
        }
    }

    /**
     * Content shelves qualify only when not highlighted, and any unlisted type is rejected.
     */
    override fun isForItem(item: Any): Boolean {
        return when (item) {
            is SectionListModel -> true
            is ContentShelf -> !item.isHighlighted
            is SeriesSeasonModel -> true
            is TeaserGroup -> true
            else -> false
        }
    }

    @Composable
    override fun renderItem(item: TeaserTrackingBase, adapterPosition: Int) {
        createComposeContent(item as ListModel, adapterPosition)
    }

    override fun describeItem(item: TeaserTrackingBase): String? {
        // The description is the item's title, which may be null.
        return getContentTitle(item as ListModel)
    }

    fun getContentTitle(item: ListModel): String? {
        return item.title
    }
}
