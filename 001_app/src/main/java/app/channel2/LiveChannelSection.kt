/*
 * Sets up the recycler list for a live channel page: which item delegates render rows, how wide
 * each row is in a grid of spanCount columns, and which items get spacing. It also owns an error
 * state view whose retry button hides the error and asks the ChannelEventListener for a refresh.
 * The layout manager, the decorations and the delegates all cast adapter items to
 * TeaserTrackingBase, so the list may only hold items of that type.
 */
package app.channel2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.LoadError
import app.live.LiveDetailModel
import app.live.LiveNextVideoModel
import app.live.LivestreamSection
import app.live.adapter.LiveVideoDelegate
import app.live.adapter.ProgramInfoDelegate
import app.model.content.HeaderModel
import app.model.content.TeaserTrackingBase
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.player.HeaderDelegate
import app.res.LayoutConfig
import app.res.ViewIds
import app.ui.base.RecyclerListAdapter
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.ui.live.adapter.ChannelVideoAdapter
import de.dradefen.dalletec.ui.live.adapter.LiveNowAndNextAdapter
import list.adapter.ItemAdapter
import res.DimenResources
import ui.recycler.spacing.SpacingDecoration
import ui.recycler.spacing.GridSpacingDecoration
import ui.recycler.spacing.ItemOffsetDecoration

class LiveChannelSection(
    private val fragment: BasePageFragment,
    private val channelVideoClickListener: LiveNowAndNextAdapter.ClickListener,
    private val eventListener: ChannelEventListener,
    private val eventTracker: PianoEventTracker,
    private val isChildContentEnabled: Boolean,
    private val selectedChannelIdProvider: () -> String?,
) : RecyclerListAdapter(fragment), ErrorStateView.RetryListener {

    /**
     * Registered as its own retry listener, so a retry tap reaches onRetry below.
     */
    private val loader = ErrorStateView(fragment).apply {
        setListener(this@LiveChannelSection)
    }

    private val spanCount = fragment.resources.getInteger(LayoutConfig.spanCountRes)
    /**
     * Looked up again from the fragment's view on every access rather than cached.
     */
    private val progressIndicator: View
        get() = fragment.requireViewById(ViewIds.progressIndicator)

    /**
     * Only hides the error state view; it starts no loading itself.
     */
    fun reload() {
        loader.hide()
    }

    fun showError(error: LoadError) {
        loader.showError(error)
    }

    fun setProgressVisible(visible: Boolean) {
        progressIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        adapter.add(
            LiveVideoDelegate(
                showDescription = isChildContentEnabled,
            )
        )
        adapter.add(HeaderDelegate())
        adapter.add(
            ProgramInfoDelegate()
        )
        adapter.add(
            ChannelVideoAdapter(
                channelVideoClickListener,
                selectedChannelIdProvider
            )
        )
    }

    /**
     * Returning null leaves the RecyclerView without item change animations.
     */
    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    /**
     * Both decorations use the same dimension. The first adds top and bottom space around header
     * items that are not livestream sections. The second spaces the remaining grid cells: anything
     * that is not a detail model, a header or a livestream section.
     */
    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<ItemOffsetDecoration> {
        val dimen = fragment.getDimensionOffset(DimenResources.dimenLd)
        return listOf(
            SpacingDecoration(top = dimen, bottom = dimen) { position, _ ->
                val item = (adapter.getItem(position) as TeaserTrackingBase)
                return@SpacingDecoration item is HeaderModel && item !is LivestreamSection
            },
            GridSpacingDecoration(dimen, layoutManager = layoutManager as GridLayoutManager,) { position, _ ->
                val item = (adapter.getItem(position) as TeaserTrackingBase)
                return@GridSpacingDecoration item !is LiveDetailModel
                        && item !is HeaderModel
                        && item !is LivestreamSection
            }
        )
    }


    /**
     * Builds a grid with spanCount columns and decides per position whether an item fills a whole
     * row.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Out-of-range positions fall back to a full row, so an empty or shrinking adapter
                // never reaches getItem.
                if (adapter.itemCount <= position || position < 0) return spanCount
                val item = (adapter.getItem(position) as TeaserTrackingBase)
                // With a spanCount of 3, a header takes all 3 columns. Ordinary teasers take 1
                // each, so three of them share a row.
                return when (item) {
                    is LivestreamSection -> spanCount
                    is LiveDetailModel, is HeaderModel, is LiveNextVideoModel -> spanCount
                    else -> 1
                }
            }
        }
        return layoutManager
    }


    /**
     * Hides the error first so the retry does not leave a stale error on screen, then hands the
     * refresh to the listener.
     */
    override fun onRetry() {
        loader.hide()
        eventListener.onRefreshRequested()
    }

    interface ChannelEventListener {
        fun onRefreshRequested()
    }
}
