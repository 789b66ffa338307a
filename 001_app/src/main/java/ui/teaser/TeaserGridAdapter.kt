package ui.teaser

import androidx.recyclerview.widget.RecyclerView
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.teaser.RalsaNoAdapter
import de.dradefen.dalletec.tracking.events.TeaserTracker

/**
 * The home page's content shelves as vertical teaser grids: [sectionSize] columns (one when not
 * given), built by [RalsaNoAdapter.create].
 */
@Suppress("UNUSED_PARAMETER")
internal fun TeaserGridAdapter(
    teaserHelper: ItemActionHandler,
    mainViewModel: VideoDetailViewModel,
    isCompact: Boolean,
    sectionIndex: Int,
    eventTracker: TeaserTracker,
    sectionSize: Int?,
    viewPool: RecyclerView.RecycledViewPool,
): RalsaNoAdapter = RalsaNoAdapter.create(teaserHelper, mainViewModel, eventTracker, sectionSize ?: 1, isCompact)
