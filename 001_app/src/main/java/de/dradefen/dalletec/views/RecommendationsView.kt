/*
 * Hosts a RecyclerView of recommended items, driven by a LiveChannelItemListener controller that
 * setup creates. setItems, open and reset do not reach the list or the listener until setup has
 * stored the controller and the listener. open and reset switch visibility and report the new
 * state through onRecommendationsToggled.
 */
package de.dradefen.dalletec.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.channel2.LiveChannelItemListener
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.player.BasePageFragment

/**
 * The other channels' livestreams shown over the live player; [open] shows them, [reset] hides and
 * empties them.
 */
class RecommendationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onRecommendationsToggled(recommendationsOpen: Boolean)
        fun onPlaybackEnded(autoNext: Boolean)
    }

    /**
     * Created as the view's only child, full width and as tall as its content.
     */
    private val recyclerView = RecyclerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    private var controller: BaseGridController? = null
    private var listener: Listener? = null

    init {
        isVisible = false
    }

    fun setup(
        fragment: BasePageFragment,
        mainViewModel: VideoDetailViewModel,
        recyclerListener: RecyclerView.OnScrollListener?,
        listener: Listener,
        gridItemListener: BaseGridController.GridItemListener,
        itemActionHandler: ItemActionHandler,
        isLive: Boolean,
    ) {
        this.listener = listener
        recyclerListener?.let { recyclerView.addOnScrollListener(it) }
        // Replaces any earlier controller; the new controller attaches itself to the same
        // RecyclerView.
        controller = LiveChannelItemListener(fragment, gridItemListener).also { it.attachToRecyclerView(recyclerView) }
    }

    fun setItems(items: List<Any>) {
        controller?.submitList(items, false, false)
    }

    fun open() {
        isVisible = true
        listener?.onRecommendationsToggled(true)
    }

    fun reset() {
        isVisible = false
        // Empties the list as well as hiding it, so a later open shows nothing until setItems is
        // called again.
        controller?.submitList(emptyList(), false, true)
        listener?.onRecommendationsToggled(false)
    }
}
