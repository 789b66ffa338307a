/*
 * Builds list delegates for a recycler-based screen from one set of dependencies held in the
 * constructor. Each create method returns a new delegate instance. All delegates from one factory
 * receive the same teaser factory, span count, scroll state manager, click handler and recycled
 * view pool, so their views can be pooled together. Five of the seven methods also pass the
 * fragment; the teaser and navigation delegates do not take it.
 */
package app.lint

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mainlist.ItemActionHandler
import teaser.tracking.ScrollStateManager
import app.ui.highlights.ComposeNavigationDelegate
import ui.highlights.adapter.ChildStageDelegate
import ui.highlights.adapter.PremiumRalsaNoComposeDelegate
import ui.highlights.adapter.RelatedVideoGridComposeDelegate
import ui.highlights.adapter.SingleVideoComposeDelegate
import ui.highlights.adapter.UniversalListComposeDelegate
import ui.highlights.adapter.VideoGridComposeDelegate

/**
 * spanCount is nullable and is forwarded unchanged, so each delegate decides what a null value
 * means.
 */
class RecommendationAdapterFactory(
    private val fragment: Fragment,
    private val spanCount: Int?,
    private val scrollStateManager: ScrollStateManager,
    private val delegateClickHandler: ItemActionHandler,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val teaserFactory: TeaserFactory,
) {
    fun createTeaserAdapter(): ChildStageDelegate =
        ChildStageDelegate(teaserFactory, spanCount, delegateClickHandler, scrollStateManager, recycledViewPool)

    fun createRalsaNoAdapter(): ComposeNavigationDelegate =
        ComposeNavigationDelegate(
            teaserFactory,
            spanCount,
            delegateClickHandler,
            scrollStateManager,
            recycledViewPool,
        )

    /**
     * Each call builds a new PremiumRalsaNoComposeDelegate, so a caller that needs one shared
     * instance must keep the result.
     */
    fun createFragmentAdapter(): PremiumRalsaNoComposeDelegate =
        PremiumRalsaNoComposeDelegate(
            fragment,
            teaserFactory,
            spanCount,
            delegateClickHandler,
            scrollStateManager,
            recycledViewPool,
        )

    fun createFragmentListAdapter(): RelatedVideoGridComposeDelegate =
        RelatedVideoGridComposeDelegate(
            fragment,
            teaserFactory,
            spanCount,
            delegateClickHandler,
            scrollStateManager,
            recycledViewPool,
        )

    /**
     * The two internal methods pass the scroll state manager before the click handler, the reverse
     * of the other constructors, so argument order has to follow each delegate's own parameter
     * list.
     */
    internal fun createSectionAdapter(): SingleVideoComposeDelegate =
        SingleVideoComposeDelegate(
            fragment,
            teaserFactory,
            spanCount,
            scrollStateManager,
            recycledViewPool,
            delegateClickHandler,
        )

    internal fun createHeaderAdapter(): UniversalListComposeDelegate =
        UniversalListComposeDelegate(
            fragment,
            teaserFactory,
            spanCount,
            scrollStateManager,
            recycledViewPool,
            delegateClickHandler,
        )

    fun createFooterAdapter(): VideoGridComposeDelegate =
        VideoGridComposeDelegate(
            fragment,
            teaserFactory,
            spanCount,
            delegateClickHandler,
            scrollStateManager,
            recycledViewPool,
        )
}
