/*
 * Turns clicks on live channel teasers and livestream items into calls to the wrapped grid item
 * listener. It also registers the live section adapter with this object as both of its click
 * listeners, so every click from that adapter goes back to the caller through onItemClicked.
 */
package app.channel2

import androidx.recyclerview.widget.RecyclerView
import app.channel.LivestreamTeaserAdapter
import app.live.LiveChannel
import app.live.LiveVideoModel
import app.live.adapter.LiveSectionAdapter
import app.live.adapter.LivestreamDelegate
import app.player.BasePageFragment
import de.dradefen.dalletec.views.BaseGridController
import list.adapter.ItemAdapter

/**
 * Helps with ItemClick events inside the [LiveSectionAdapter]
 */
class LiveChannelItemListener(
    private val fragment: BasePageFragment,
    private val listener: BaseGridController.GridItemListener
) : BaseGridController(fragment),
    LivestreamDelegate.LivestreamClickListener,
    LivestreamTeaserAdapter.OnTeaserClickListener {
    /**
     * Hands the clicked channel straight to the outer listener, with no filtering or tracking
     * here.
     */
    override fun onTeaserClick(liveChannel: LiveChannel) {
        listener.onItemClicked(liveChannel)
    }

    /**
     * Forwards the clicked stream model the same way as teaser clicks, so one onItemClicked
     * receives both model types.
     */
    override fun onLivestreamClick(item: LiveVideoModel) {
        listener.onItemClicked(item)
    }

    /**
     * Adds one LiveSectionAdapter and passes this instance for both click roles; tracking goes
     * through the fragment's event tracker.
     */
    override fun attachAdapterItems(adapter: ItemAdapter, recyclerView: RecyclerView) {
        adapter.add(
            LiveSectionAdapter(
                eventTracker = fragment.eventTracker,
                liveChannelClickListener = this,
                liveVideoClickListener = this
            )
        )
    }
}
