/*
 * Supplies the horizontally swiping highlights row for a sectioned list: it accepts ItemSection
 * items, inflates the carousel layout with the given theme, and builds a CarouselViewHolder whose
 * RecyclerView shows a LoopingStageAdapter wrapping one StageAdapter. Clicks on a stage come back
 * through this object as BasicButton, which stops auto-scroll, forwards the item to the outer
 * clickListener and sends a click event with currentPosition. Auto-scroll is a main-looper Handler
 * that reposts the view holder itself every autoScrollDelayMs while autoScrolling is true. The
 * view holder updates currentIndex and currentPosition as pages settle, and trackedTeaser keeps
 * each teaser view from being tracked twice.
 */
package ui.highlights.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.config3.AppEnvironment
import app.config4.VideoPlaylistViewModel
import app.live.LiveChannel
import app.live.LiveEvent
import app.model.content.TeaserTrackingBase
import app.model.playlist.ItemSection
import app.model.playlist.VideoModel
import app.model2.CompilationModel
import app.model2.PageModel
import app.res.LayoutIds
import app.res.ViewIds
import app.series.SeriesModel
import de.dradefen.dalletec.styling.widget.progress.ARDPageIndicator
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import logging.compositeLogger
import teaser.tracking.ScrollStateManager
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionHolderFactory
import teaser.tracking.TeaserTracker

/**
 * Highlights carousel
 *
 *
 *
 * Wrapped the stageView into a RecyclerView to be able to swipe it horizontally
 */
class HighlightsCarousel(
    context: Context,
    private val clickListener: BasicButton,
    videoStageViewModel: VideoPlaylistViewModel,
    private val scrollStateManager: ScrollStateManager,
    private val themeRes: Int,
    private val eventTracker: PianoEventTracker,
    private val trackedTeaser: ArrayList<String> = ArrayList(),
    darkPalette: Boolean,
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
) : SectionHolderFactory(LayoutIds.highlightsCarousel), BasicButton {

    /**
     * The view holder assigns itself here in its init block; before a holder exists,
     * startAutoScroll sets the flag but posts nothing.
     */
    private var autoScrollRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Gates every tick in run and the repost in onViewAttached; rebindTeaser turns it on unless
     * verbose logging is active.
     */
    private var autoScrolling = false
    /**
     * Set by onInterceptTouchEvent on a touch; while it is true, startAutoScroll returns without
     * doing anything.
     */
    private var userTouching = false
    private val autoScrollDelayMs = 5000L

    /**
     * Real item index (page position modulo realItemCount) of the last teaser tracked as viewed;
     * click and bookmark events reuse it as their position.
     */
    private var currentPosition = 0

    /**
     * One adapter per carousel, attached to the RecyclerView of every view holder this factory
     * creates.
     */
    private val stageAdapter = LoopingStageAdapter(context.applicationContext)

    /**
     * Starts as a non-null empty string, so onAddedToPlaylist tracks bookmarks even before a
     * section is bound; rebindTeaser replaces it with the section title.
     */
    private var currentTeaserId: String? = ""

        /**
         * The single StageAdapter section renders each teaser and reports clicks back to this
         * object.
         */
        init {
            stageAdapter.addSection(
                StageAdapter(
                    this,
                    videoStageViewModel,
                    themeRes,
                    darkPalette
                )
            )
        }

    private fun stopAutoScroll() {
        autoScrolling = false
        cancelAutoScroll()
    }

    /**
     * Verbose logging disables auto-scroll entirely. Queued ticks are removed before one new tick
     * is posted, so repeated calls never stack several runnables.
     */
    private fun startAutoScroll() {
        if (AppEnvironment.instance.isVerboseLogging || userTouching) {
            return
        }

        autoScrolling = true
        cancelAutoScroll()
        autoScrollRunnable?.let { handler.postDelayed(it, autoScrollDelayMs) }
    }

    private fun cancelAutoScroll() {
        // A null token removes every callback and message on this carousel's own handler, which
        // only holds auto-scroll ticks.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The position sent is currentPosition, the real index of the last viewed teaser, not the raw
     * looping adapter position.
     */
    private fun trackClick(item: TeaserTrackingBase) {
        eventTracker.trackTeaser(
            PianoEventTracker.TeaserEventType.TEASER_CLICK,
            currentPosition,
            TeaserTracker.getTrackingParams(item),
            0,
            item.trackingLabel
        )
    }

    fun pauseAutoScroll() {
        stopAutoScroll()
    }

    fun resumeAutoScroll() {
        startAutoScroll()
    }

    override fun createSectionViewHolder(itemView: View): CarouselViewHolder {
        return CarouselViewHolder(itemView, scrollStateManager, recycledViewPool)
    }

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        val themedContext: Context = ContextThemeWrapper(parent.context, themeRes)
        return LayoutInflater.from(themedContext).inflate(layoutId, parent, false)
    }

    /**
     * Every click overload follows the same order: stop auto-scroll so the stage holds still,
     * forward the item to the outer listener, then record the click.
     */
    override fun onItemClicked(item: LiveChannel) {
        stopAutoScroll()
        clickListener.onItemClicked(item)
        trackClick(item)
    }

    override fun onItemClicked(item: CompilationModel) {
        stopAutoScroll()
        clickListener.onItemClicked(item)
        trackClick(item)
    }

    override fun isForItem(item: Any): Boolean {
        return item is ItemSection
    }

    override fun onItemClicked(item: PageModel) {
        stopAutoScroll()
        clickListener.onItemClicked(item)
        trackClick(item)
    }

    /**
     * Only the bookmark event is recorded here; nothing is forwarded to clickListener.
     */
    override fun onAddedToPlaylist(videoModel: VideoModel) {
        if (currentTeaserId != null) {
            eventTracker.trackTeaserBookmarked(
                currentPosition,
                0,
                TeaserTracker.getTrackingParams(videoModel),
                videoModel.trackingLabel
            )
        }
    }

    override fun onItemClicked(item: VideoModel) {
        stopAutoScroll()
        clickListener.onItemClicked(item)
        trackClick(item)
    }

    override fun onItemClicked(item: SeriesModel) {
        stopAutoScroll()
        clickListener.onItemClicked(item)
        trackClick(item)
    }

    /**
     * Enabling nested scrolling pauses both the auto-scroll and, through stageAdapter, the stage
     * image animators; disabling it restarts both.
     */
    override fun setNestedScrollEnabled(enabled: Boolean) {
        super.setNestedScrollEnabled(enabled)
        if (enabled) {
            stopAutoScroll()
        } else {
            startAutoScroll()
        }
        stageAdapter.setNestedScrollEnabled(enabled)
    }

    override fun onItemClicked(item: LiveEvent) {
        stopAutoScroll()
        clickListener.onItemClicked(item)
        trackClick(item)
    }

    /**
     * Holder for the carousel row. It is also the auto-scroll Runnable, the touch listener of its
     * own RecyclerView and the position source for the page indicator.
     */
    inner class CarouselViewHolder(
        view: View,
        scrollStateManager: ScrollStateManager,
        recycledViewPool: RecyclerView.RecycledViewPool
    ) :
        NestedScrollViewHolder(
            view,
            scrollStateManager,
            recycledViewPool
        ), Runnable,
        RecyclerView.OnItemTouchListener, ARDPageIndicator.PositionProvider {
        /**
         * Remembers the last bound section so rebindTeaser can skip reloading the same one; unbind
         * clears it.
         */
        private var boundItem: ItemSection? = null

        private val pageIndicator: ARDPageIndicator = itemView.findViewById(ViewIds.pageIndicator)
        private val recyclerView: RecyclerView = itemView.findViewById(ViewIds.stageRecycler)
        /**
         * Snaps each fling or drag to exactly one page.
         */
        private val snapHelper = PagerSnapHelper()
        /**
         * Raw adapter position in the looping list, which can be around one million; run advances
         * it and onViewAttached scrolls back to it.
         */
        private var currentIndex = 0

        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // If scrolling stopped
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, so
                    // currentIndex is only updated for a real position.
                    val position = getCurrentPosition()
                    if (position >= 0) {
                        currentIndex = position
                    }
                    trackCurrentTeaser()
                }
            }
        }

        init {
            itemView.contentDescription = "highlights"
            recyclerView.addOnItemTouchListener(this)
            recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false))
            recyclerView.setAdapter(stageAdapter)
            snapHelper.attachToRecyclerView(recyclerView)

            // The most recently created holder becomes the runnable that startAutoScroll posts.
            autoScrollRunnable = this
        }

        private fun scrollToMiddle() {
            // Only a looping list, meaning two or more real items, is recentred.
            if (stageAdapter.itemCount == Int.MAX_VALUE) {
                //truncate
                currentIndex = 1000000 - 1000000 % stageAdapter.realItemCount
                // Tracking runs before the jump, on whichever page is first visible at that
                // moment.
                trackCurrentTeaser()
                recyclerView.scrollToPosition(currentIndex)
            }
        }

        private fun trackCurrentTeaser() {
            try {
                // A raw position of -1 stays -1 here and is skipped below; a realItemCount of zero
                // throws and lands in the catch block. For example, position 1000001 with 4 items
                // gives 1.
                currentPosition = getCurrentPosition() % stageAdapter.realItemCount
                if (currentPosition >= 0) {
                    val trackable =
                        stageAdapter.itemAt(currentPosition) as TeaserTrackingBase?
                    val identifier = trackable!!.trackingLabel + "0" + currentPosition
                    if (!trackedTeaser.contains(identifier)) {
                        eventTracker.trackTeaser(
                            PianoEventTracker.TeaserEventType.TEASER_VIEW,
                            currentPosition,
                            TeaserTracker.getTrackingParams(trackable),
                            0,
                            trackable.trackingLabel
                        )
                        trackedTeaser.add(identifier)
                        TeaserTracker.logTeaserTrack(
                            0,
                            currentPosition, trackable
                        )
                    }
                }
            } catch (exception: Exception) {
                // Failures such as a failed cast or a null item are logged and swallowed.
                compositeLogger.logException(exception)
            }
        }

        override fun onViewAttached() {
            super.onViewAttached()

            // Clears any stale tick first, reposts only if auto-scroll is still wanted, then
            // returns the list to the page it showed before detaching.
            cancelAutoScroll()
            if (autoScrolling) {
                handler.postDelayed(this, autoScrollDelayMs)
            }

            recyclerView.scrollToPosition(currentIndex)
        }

        override fun bind(item: Any) {
            bindItem(item as ItemSection)
        }

        override fun getCurrentPosition(): Int {
            // init always sets a LinearLayoutManager, so the cast and non-null assertion hold for
            // this holder.
            return (recyclerView.layoutManager as LinearLayoutManager?)!!
                .findFirstVisibleItemPosition()
        }

        override fun onViewDetached() {
            super.onViewDetached()

            // Stops ticks while detached but keeps autoScrolling, so onViewAttached can resume the
            // cycle.
            cancelAutoScroll()
        }

        override fun unbind() {
            super.unbind()
            boundItem = null
        }

        override fun getAdapter(): RecyclerView.Adapter<*> {
            return stageAdapter
        }

        override fun getRecyclerView(): RecyclerView {
            return recyclerView
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Any touch stops auto-scroll and marks the user as touching; returning false leaves
            // the gesture to the RecyclerView itself.
            stopAutoScroll()
            userTouching = true
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun getSnapHelper(): SnapHelper {
            return snapHelper
        }

        override fun run() {
            if (autoScrolling) {
                // Reposting first keeps the cycle going even when the scroll below is skipped. For
                // example, currentIndex 999999 moves to 1000000, the next page; the modulo against
                // Int.MAX_VALUE only wraps at the very end of the looping range.
                handler.postDelayed(this, autoScrollDelayMs)

                // A single item reports a count of 1, so it is never scrolled.
                if (stageAdapter.itemCount >= 2) {
                    currentIndex = (currentIndex + 1) % stageAdapter.itemCount

                    recyclerView.smoothScrollToPosition(currentIndex)
                }
            }
        }

        override fun bindNestedItems(item: Any) {
            rebindTeaser(item as ItemSection)
        }

        fun bindItem(item: ItemSection) {
            super.bind(item)
            boundItem = item
            // The indicator reads page positions from this holder.
            pageIndicator.attach(recyclerView, this)
        }

        fun rebindTeaser(newItem: ItemSection) {
            if (boundItem != newItem) {
                // Auto-scroll is armed here but nothing is posted; ticks start once onViewAttached
                // or startAutoScroll queues the runnable.
                autoScrolling = !AppEnvironment.instance.isVerboseLogging
                stageAdapter.setItems(newItem.items, false)
                currentTeaserId = newItem.title

                // Posted so the jump to the middle happens on a later main-thread pass, after
                // setItems has run.
                recyclerView.post{scrollToMiddle()}

                // Removing before adding keeps exactly one scroll listener, however often the
                // holder is rebound.
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
            }
        }
    }

    companion object
}
