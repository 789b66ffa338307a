/*
 * Reports teaser view events to a PianoEventTracker for items shown in RecyclerViews, tracking
 * each teaser at most once per key kept in the caller's trackedTeaser list. trackVisibleItems and
 * trackAllItems track what is visible now, and can attach a scroll listener that repeats the pass
 * when scrolling stops, or when it settles on linear layouts. trackAdapterItems walks the visible
 * rows of an outer list. It tracks rows whose item yields tracking params directly, and hands
 * nested lists, banners and section rows to trackVisibleRange or trackSingleTeaser with a widget
 * index derived from the row position. Keys combine tracking label, widget index and teaser index,
 * so callers must share one trackedTeaser list across passes for de-duplication to hold.
 */
package teaser.tracking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerTeaser
import app.links.LinkModel
import app.live.LiveChannel
import app.live.LiveEvent
import app.live.LiveVideoModel
import app.model.content.HeaderModel
import app.model.content.ListModel
import app.model.content.TeaserTrackingBase
import app.model.playlist.ItemSection
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import app.model.region.TeaserSection
import app.model2.CompilationModel
import app.model2.PageModel
import app.model2.TeaserSetModel
import app.navigation3.ContentNavigatorGroup
import app.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.search.SearchSuggestion
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import io.cabriole.lista.ListaAdapter
import logging.logger

/**
 * Holds no fields; all de-duplication state lives in the trackedTeaser lists that callers pass in,
 * and the view holders it updates.
 */
object TeaserTracker {

    private class ScrollActionListener(private val action: () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Idle always fires. Settling fires only when the layout manager is a
            // LinearLayoutManager, which includes its subclass GridLayoutManager, so a fling on a
            // linear list runs the action once on settling and again on idle. Any other layout
            // manager, or none at all, waits for idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || !isNonLinearLayout(recyclerView) && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                action()
            }
        }

        private fun isNonLinearLayout(view: RecyclerView): Boolean {
            return view.layoutManager !is LinearLayoutManager
        }
    }

    /**
     * adds a listener lambda to [recyclerView] that is called on scroll idle and, for linear layouts, on settling,
     * tracking the visible range again
     */
    private fun addVisibleRangeListener(
        recyclerView: RecyclerView,
        widgetIndex: Int,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String
    ) {
        // Each call registers one more listener; they all capture the same trackedTeaser list, so
        // repeated passes are de-duplicated by key, not by listener count.
        recyclerView.addOnScrollListener(ScrollActionListener {
            runVisibleRangeTrack(recyclerView, widgetIndex, eventTracker, trackedTeaser, channelId)
        })
    }

    /**
     * Named-argument forwarder used by the scroll listener; it adds no logic, and neither does
     * runAdapterItemsTrack below.
     */
    private fun runVisibleRangeTrack(
        recyclerView: RecyclerView,
        widgetIndex: Int,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String
    ) {
        trackVisibleRange(
            recyclerView = recyclerView,
            widgetIndex = widgetIndex,
            eventTracker = eventTracker,
            trackedTeaser = trackedTeaser,
            channelId = channelId,
        )
    }

    /**
     * adds a listener lambda to [recyclerView] that is called on scroll idle and, for linear layouts, on settling,
     * tracking the adapter items again
     */
    private fun addAdapterItemsListener(
        recyclerView: RecyclerView,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String
    ) {
        recyclerView.addOnScrollListener(ScrollActionListener {
            runAdapterItemsTrack(recyclerView, eventTracker, trackedTeaser, channelId)
        })
    }

    private fun runAdapterItemsTrack(
        recyclerView: RecyclerView,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String
    ) {
        trackAdapterItems(
            recyclerView = recyclerView,
            eventTracker = eventTracker,
            trackedTeaser = trackedTeaser,
            channelId = channelId,
        )
    }

    /**
     * Tracks one item with the indices the caller supplies, unlike trackTeaserAtPosition, which
     * prefers the item's own indices and also updates the section view holder.
     */
    private fun trackSingleTeaser(
        item: TeaserTrackingBase,
        widgetIndex: Int,
        teaserIndex: Int,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>
    ) {
        // Logging runs before the duplicate check, so an already tracked teaser is still logged on
        // every pass.
        logTeaserTrack(widgetIndex, teaserIndex, item)
        // Key for de-duplication: label "x", widget 2, teaser 5 gives "x_2_5".
        val trackingId = "${item.trackingLabel}_${widgetIndex}_${teaserIndex}"
        if (trackedTeaser.contains(trackingId)) return
        eventTracker.trackTeaser(
            teaserEventType = PianoEventTracker.TeaserEventType.TEASER_VIEW,
            index = teaserIndex,
            teaseredMap = item.getTrackingParams(),
            widgetIndex = widgetIndex,
            delegateId = item.trackingLabel,
        )
        // The key is recorded only after trackTeaser returns; if that call throws, the key stays
        // absent and a later pass tries again.
        trackedTeaser.add(trackingId)
    }

    /**
     * Looks up the adapter item at a layout position and, on its first sighting, tracks it and
     * stamps the section view holder with the widget index and channel id.
     */
    private fun trackTeaserAtPosition(
        recyclerView: RecyclerView,
        widgetIndex: Int,
        position: Int,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String
    ) {
        // A different adapter type throws ClassCastException here, which the try blocks in
        // trackVisibleRange and trackAdapterItems catch and log, ending that pass.
        val adapter = recyclerView.adapter as ListaAdapter<*>
        val item = adapter.getItem(position)
        if (item is TeaserTrackingBase) {
            // The item's own indices win over the position-based defaults. For example, with
            // teaserIndex null, item widgetIndex 5, position 3 and argument widgetIndex 2, the key
            // becomes label_5_3.
            val teaserIndex = item.teaserIndex ?: position
            val rWidgetIndex = item.widgetIndex ?: widgetIndex
            val trackingId = "${item.trackingLabel}_${rWidgetIndex}_${teaserIndex}"
            // Items that are not TeaserTrackingBase are skipped without logging, and an already
            // seen key skips both tracking and the holder update.
            if (!trackedTeaser.contains(trackingId)) {
                eventTracker.trackTeaser(
                    teaserEventType = PianoEventTracker.TeaserEventType.TEASER_VIEW,
                    index = teaserIndex,
                    teaseredMap = item.getTrackingParams(),
                    widgetIndex = rWidgetIndex,
                    delegateId = item.trackingLabel,
                )
                // findViewByPosition returns null for positions that are not laid out, and then no
                // holder is updated; because the key is already recorded, later passes do not
                // retry that update.
                trackedTeaser.add(trackingId)
                // pass the widget index and channel id on to the section view holder
                recyclerView.layoutManager?.findViewByPosition(position)?.let { view ->
                    (recyclerView.findContainingViewHolder(view) as? SectionViewHolder)?.also { sectionViewHolder ->
                        sectionViewHolder.sectionIndex = rWidgetIndex
                        sectionViewHolder.sectionTag = channelId
                    }
                }
            }
        }
    }


    /**
     * Plain-function form of the extension below, for call sites that pass the item as an
     * argument.
     */
    fun getTrackingParams(item: TeaserTrackingBase): MutableMap<String, String>? = item.getTrackingParams()

    /**
     * JvmName is needed because this extension would otherwise compile to the same JVM signature
     * as the function above. Each branch reads the model's trackingPiano, a banner reads it from
     * its nested teaser, and every other type yields null. The unchecked cast assumes the stored
     * maps hold String to String.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("trackingParamsOf")
    fun TeaserTrackingBase.getTrackingParams(): MutableMap<String, String>? = when (this) {
        is VideoModel -> trackingPiano
        is CompilationModel -> trackingPiano
        is LiveChannel -> trackingPiano
        is LiveEvent -> trackingPiano
        is SeriesModel -> trackingPiano
        is PageModel -> trackingPiano
        is LinkModel -> trackingPiano
        is BannerTeaser -> teaser.trackingPiano
        else -> null
    } as MutableMap<String, String>?

    fun trackVisibleItems(
        addListener: Boolean,
        recyclerView: RecyclerView,
        widgetIndex: Int,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String,
    ) {
        // The listener is attached before the immediate pass so later scrolls repeat it; passing
        // true on each call stacks one more listener each time.
        if (addListener) {
            addVisibleRangeListener(
                recyclerView = recyclerView,
                widgetIndex = widgetIndex,
                eventTracker = eventTracker,
                trackedTeaser = trackedTeaser,
                channelId = channelId,
            )
        }
        trackVisibleRange(recyclerView, widgetIndex, eventTracker, trackedTeaser, channelId)
    }

    fun trackAllItems(
        addListener: Boolean,
        recyclerView: RecyclerView,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String,
    ) {
        // Same pattern as trackVisibleItems, but the pass descends into nested rows through
        // trackAdapterItems.
        if (addListener) {
            addAdapterItemsListener(
                recyclerView = recyclerView,
                eventTracker = eventTracker,
                trackedTeaser = trackedTeaser,
                channelId = channelId,
            )
        }
        trackAdapterItems(
            recyclerView = recyclerView,
            eventTracker = eventTracker,
            trackedTeaser = trackedTeaser,
            channelId = channelId,
        )
    }

    fun logTeaserTrack(widgetIndex: Int, teaserIndex: Int, item: TeaserTrackingBase) {
        // Picks a title per model type only for the debug line; unknown types log their simple
        // class name instead.
        val title = when (item) {
            is VideoModel -> item.mediumTitle
            is LiveVideoModel -> item.title
            is SeriesModel -> item.mediumTitle
            is PageModel -> item.mediumTitle
            is LiveChannel -> item.mediumTitle
            is CompilationModel -> item.mediumTitle
            is LinkModel -> item.mediumTitle
            is LiveEvent -> item.mediumTitle
            is BannerTeaser -> item.title
            else -> "title n/a for ${item::class.java.simpleName}"
        }
        logger().debug("trackTeaser $title: widgetPosition = $widgetIndex, teaserPosition = $teaserIndex", true)
    }

    fun trackVisibleRange(
        recyclerView: RecyclerView,
        widgetIndex: Int,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String,
    ) {
        try {
            // getVisibleRange supplies first and last positions; first greater than last means
            // nothing is visible, so the loop is skipped.
            with(TrackingItemMapper.getVisibleRange(recyclerView)) {
                if (first <= last) {
                    for (i in first..last) {
                        trackTeaserAtPosition(
                            recyclerView = recyclerView,
                            widgetIndex = widgetIndex,
                            position = i,
                            eventTracker = eventTracker,
                            trackedTeaser = trackedTeaser,
                            channelId = channelId,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends the pass. The cause is logged when present, so a wrapped error is
            // reported by its origin, and teasers tracked before the failure keep their keys.
            logger().logException(e.cause ?: e)
        }
    }

    fun trackAdapterItems(
        recyclerView: RecyclerView,
        eventTracker: PianoEventTracker,
        trackedTeaser: ArrayList<String>,
        channelId: String,
    ) {
        try {
            val adapter = recyclerView.adapter as? ListaAdapter<*>
            if (adapter != null) {
                var indexOffset = 0
                // The offset marks a leading row, either a ContentNavigatorGroup at position 1 or
                // a VideoDetailModel at 0; lists with one item or none never get an offset.
                if ((adapter.itemCount > 1) && (adapter.getItem(1) is ContentNavigatorGroup || adapter.getItem(0) is VideoDetailModel)) {
                    indexOffset = 1
                }
                with(TrackingItemMapper.getVisibleRange(recyclerView)) {
                    if (first <= last) {
                        for (i in first..last) {
                            // Guards getItem against visible positions at or past itemCount.
                            if (i < adapter.itemCount) {
                                // True means the row is not treated as a container of teasers.
                                // Unknown types count as plain and log a warning on every pass.
                                val isPlainListType = when (adapter.getItem(i)) {
                                    is ItemSection, is ContentNavigatorGroup -> true
                                    is HeaderModel -> true
                                    is SearchSuggestion, is VideoModel, is SeriesModel,
                                    is CompilationModel, is ListModel, is TeaserSetModel,
                                    is TeaserSection, is BannerTeaser -> false
                                    else -> {
                                        logger().warn("unsupported list type ${adapter.getItem(i).javaClass.simpleName}")
                                        true
                                    }
                                }
                                // independent of assumed teaser type, first check explicit teaser support
                                when {

                                    (adapter.getItem(i) as? TeaserTrackingBase)?.let { it.getTrackingParams() != null } == true -> {
                                        // Any row whose item yields non-null tracking params is
                                        // tracked as a single teaser, with widget index 0 as a
                                        // fallback, before the type check applies. A BannerTeaser
                                        // with params is therefore handled here, and reaches the
                                        // banner branch below only when its params are null.
                                        trackTeaserAtPosition(
                                            recyclerView = recyclerView,
                                            widgetIndex = 0,
                                            position = i,
                                            eventTracker = eventTracker,
                                            trackedTeaser = trackedTeaser,
                                            channelId = channelId,
                                        )
                                    }

                                    // Plain rows without tracking params fall through both
                                    // branches and are not tracked.
                                    !isPlainListType -> {
                                        // nested list: track its visible teasers
                                        recyclerView.layoutManager?.findViewByPosition(i)?.let { view ->
                                            with(recyclerView.findContainingViewHolder(view)) {
                                                if (this is NestedScrollable) {
                                                    // The row position becomes the widget index, shifted
                                                    // down by one when a leading row exists: with
                                                    // indexOffset 1, row 3 gives widget 2 and row 0
                                                    // stays 0; without the offset, row 3 gives 3.
                                                    val adjustedPos = if (indexOffset != 0 && i >= 1) i - 1 else i
                                                    // The listener is added only while nested scroll is
                                                    // still disabled on this holder. Enabling it
                                                    // afterwards marks the holder, so later passes over
                                                    // it track without adding another listener; swapping
                                                    // these two steps would mean the listener is never
                                                    // added.
                                                    trackVisibleItems(
                                                        addListener = !isNestedScrollEnabled,
                                                        recyclerView = getRecyclerView(),
                                                        widgetIndex = adjustedPos,
                                                        eventTracker = eventTracker,
                                                        trackedTeaser = trackedTeaser,
                                                        channelId = channelId,
                                                    )
                                                    setNestedScrollEnabled(true)
                                                } else {
                                                    // track single teaser if it's a banner
                                                    (adapter.getItem(i) as? BannerTeaser)?.let {
                                                        val adjustedPos = if (indexOffset != 0 && i >= 1) i - 1 else i
                                                        // A banner counts as its own widget holding one
                                                        // teaser, so its teaser index is fixed at 0.
                                                        trackSingleTeaser(
                                                            item = it,
                                                            widgetIndex = adjustedPos,
                                                            teaserIndex = 0,
                                                            eventTracker = eventTracker,
                                                            trackedTeaser = trackedTeaser,
                                                        )
                                                    } ?: run {
                                                        // track all teaser of sections that do not enable nested scroll
                                                        if (recyclerView.findContainingViewHolder(view) is SectionViewHolder) {
                                                            val adjustedPos = if (indexOffset != 0 && i >= 1) i - 1 else i
                                                            // A section holder that is not NestedScrollable
                                                            // re-runs the visible-range pass on the outer list
                                                            // itself, without a listener, using the adjusted row
                                                            // position as the fallback widget index for items
                                                            // that carry none.
                                                            trackVisibleItems(
                                                                addListener = false,
                                                                recyclerView = recyclerView,
                                                                widgetIndex = adjustedPos,
                                                                eventTracker = eventTracker,
                                                                trackedTeaser = trackedTeaser,
                                                                channelId = channelId,
                                                            )
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Handled like trackVisibleRange: the rest of the pass is dropped, and keys already
            // added stay recorded.
            logger().logException(e.cause ?: e)
        }
    }
}
