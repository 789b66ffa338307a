/*
 * Shows a TeaserSetModel row of a RecyclerView list as a Compose premium teaser carousel.
 * renderItem casts the item and passes it to createComposeContent. That method builds teaser
 * models, sorts the Block.Candidate ones by violation count and measures them off screen to find
 * the tallest. The height is kept in composition state and applied to VideoModel and StreamModel
 * cards built in the PremiumTeaser lambda. Card clicks go to the shared ItemActionHandler, and the
 * options callback opens a bottom sheet through the fragment's parent fragment manager.
 */
package ui.highlights.adapter

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mainlist.ItemActionHandler
import app.lint.ComposeItemDelegate
import app.lint.countViolations
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import teasers.Teaser
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.links.LinkModel as StreamModel
import app.model2.TeaserSetModel
import app.res.LayoutIds
import designsystem.foundation.AspectRatio
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompact
import app.model.playlist.VideoModel
import teasers.PremiumTeaser
import teaser.tracking.ScrollStateManager
import ui.model.Block

/**
 * Delegate que muestra un [TeaserSetModel] como carrusel de teasers premium mediante Compose.
 * Los teasers se crean con [TeaserFactory].
 */
class PremiumRalsaNoComposeDelegate(
    private val fragment: Fragment,
    private val teaserFactory: TeaserFactory,
    prefetchCount: Int?,
    private val delegateClickHandler: ItemActionHandler,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool
) : ComposeItemDelegate<TeaserTrackingBase>(
    LayoutIds.PREMIUM_TEASER_LIST,
    prefetchCount,
    scrollStateManager,
    recycledViewPool
) {

    /**
     * Only TeaserSetModel items are claimed, so renderItem and describeItem can cast without a
     * type check.
     */
    override fun isForItem(item: Any) = item is TeaserSetModel

    @Composable
    override fun renderItem(item: TeaserTrackingBase, index: Int) {
        createComposeContent(item as TeaserSetModel, index)
    }

    /**
     * Describes the item by its set title, the same text getItemTitle returns.
     */
    override fun describeItem(item: TeaserTrackingBase): String = getItemTitle(item as TeaserSetModel)

    fun getItemTitle(item: TeaserSetModel): String = item.title

    /**
     * Contenido Compose del delegate.
     *
     * @param item  el [TeaserSetModel] a renderizar.
     * @param index posición del item, usada para el tracking de cada teaser.
     */
    @Composable
    fun createComposeContent(item: TeaserSetModel, index: Int) {
        // Each teaser is cast to TeaserTrackingBase before the factory call, and the set's
        // isFamilyFriendly flag is passed for every teaser model.
        val components = item.teasers
            .map { teaserFactory.createTeaserModel(it as TeaserTrackingBase, null, { }, item.isFamilyFriendly) }

        // Only Block.Candidate results are measured and other models are dropped. The comparator
        // puts higher violation counts first, so counts 1, 3, 2 become 3, 2, 1, and sortedWith
        // keeps equal counts in their original order.
        val sortedTeasers: List<Block.Candidate> = components
            .mapNotNull { it as? Block.Candidate }
            .sortedWith(TeaserSortComparator())

        // The hidden measuring layout is forced to this width, which depends on whether the
        // current window size class is compact.
        val contentWidth: Dp = TeaserFactory.resolveCornerRadius(
            false,
            isCompact(currentWindowSizeClass())
        )

        // Holds the tallest measured candidate height in pixels. It stays 0 before the first
        // measure pass and when there are no candidates.
        var measuredEqualWidth by remember { mutableIntStateOf(0) }
        // Remembered without keys, so the same policy and the state it writes survive
        // recomposition.
        val equalWidthLayoutModifier = remember {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Every candidate gets the incoming constraints unchanged, so their heights
                    // are compared at the same width.
                    val placeables: List<Placeable> = measurables.map { it.measure(constraints) }
                    val maxHeight: Int = placeables.maxByOrNull { measuredHeight -> measuredHeight.height }?.height ?: 0
                    measuredEqualWidth = maxHeight
                    // This 0x0 layout places nothing, so the measuring pass takes no space on
                    // screen.
                    return layout(0, 0) { }
                }
            }
        }
        // Mide los candidatos sin colocarlos para obtener la altura del más alto.
        Layout(
            content = {
                sortedTeasers.forEach { candidate ->
                    Teaser({ }, { "" }, candidate)
                }
            },
            modifier = Modifier.requiredWidth(contentWidth),
            measurePolicy = equalWidthLayoutModifier
        )
        // Stays unspecified until a height is known, and otherwise converts pixels to dp: 600 px
        // at density 2.0 gives 300.dp. Because this reads state that measure writes, storing a new
        // height invalidates this composition.
        val cardHeight: Dp = if (measuredEqualWidth == 0) Dp.Unspecified else with(
            LocalDensity.current
        ) { measuredEqualWidth.toDp() }

        val trackingPerCard = remember(item, index) {
            // Tracking indexes follow the order of getTeasers(), not the sorted list, and are
            // rebuilt when item or index changes.
            item.teasers.mapIndexed { teaserIdx, linkedItem ->
                (linkedItem as TeaserTrackingBase).addSpacing(index, teaserIdx)
            }
        }

        val teaserTitle    = item.title
        // Builds the image URL for a requested aspect ratio from the whole set, always passing
        // 1080.
        val getLinkingUrl: (AspectRatio) -> String = { TeaserFactory.buildImageUrl(item, it, 1080)
        }
        // Receives the tracking list in original teaser order, not the sorted candidates.
        PremiumTeaser(
            getLinkingUrl,
            teaserTitle,
            trackingPerCard,
            leadingContent = null
        ) { card, _ ->
            val model = card as TeaserTrackingBase
            // The options callback casts the card to VideoModel for the bottom sheet, and clicks
            // go through dispatchClick with the delegate's handler. Only VideoModel and
            // StreamModel cards get cardHeight, which matches them to the tallest candidate; other
            // cards size themselves.
            teaserFactory.buildTeaser(
                model,
                {
                    TeaserOptionsBottomSheet.newInstance(model as VideoModel)
                        .show(fragment.parentFragmentManager, "TeaserOptionsBottomSheet")
                },
                { teaserFactory.dispatchClick(delegateClickHandler, model) },
                Modifier.height(
                    if (model !is VideoModel && model !is StreamModel) Dp.Unspecified else cardHeight
                ),
                isGrid = item.isFamilyFriendly
            )
        }
    }

    /**
     * Sorts by countViolations in descending order by swapping the arguments to compareValues;
     * both arguments must be Block.Candidate or the cast throws.
     */
    private class TeaserSortComparator : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int {
            val countA = (a as Block.Candidate).countViolations()
            val countB = (b as Block.Candidate).countViolations()
            return compareValues(countB, countA)
        }
    }
}
