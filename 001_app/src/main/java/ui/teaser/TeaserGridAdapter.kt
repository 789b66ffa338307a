package ui.teaser

import androidx.recyclerview.widget.RecyclerView
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.teaser4.RalsaNoDelegate
import de.dradefen.dalletec.tracking.events.PianoEventTracker

/**
 * The home page's teaser rows (section lists, content shelves, teaser groups): the
 * [RalsaNoDelegate] under the argument names the highlights list passes.
 */
internal fun TeaserGridAdapter(
    teaserHelper: ItemActionHandler,
    mainViewModel: VideoDetailViewModel,
    isCompact: Boolean,
    sectionIndex: Int,
    eventTracker: PianoEventTracker,
    sectionSize: Int?,
    viewPool: RecyclerView.RecycledViewPool,
): RalsaNoDelegate = RalsaNoDelegate(
    delegateClickHandler = teaserHelper,
    mainViewModel = mainViewModel,
    useCompactLayout = isCompact,
    themeResId = sectionIndex,
    eventTracker = eventTracker,
    listId = sectionSize,
    recycledViewPool = viewPool,
)
