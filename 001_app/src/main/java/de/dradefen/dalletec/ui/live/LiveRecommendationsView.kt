/*
 * Recommendation panel for live playback. It fills the shared player recommendation list and
 * passes the two live-specific selection events on to the caller's listener. This instance is also
 * the listener for both list items it supplies, so taps on them arrive at onItemSelected or
 * onLiveChannelSelected and go straight on to the listener given in the constructor.
 */
package de.dradefen.dalletec.ui.live

import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.common.ui.BaseFragment
import de.dradefen.dalletec.domain.model.content.ContentItem
import de.dradefen.dalletec.domain.model.live.LiveChannel
import de.dradefen.dalletec.domain.model.live.LiveRecommendation
import de.dradefen.dalletec.ui.channel.adapter.ChannelItem
import de.dradefen.dalletec.ui.live.adapter.LiveFeatures
import de.dradefen.dalletec.views.PlayerRecommendationsView

class LiveRecommendationsView(
    private val fragment: BaseFragment,
    private val listener: LiveRecommendationsView.Listener,
) : PlayerRecommendationsView(fragment, fragment.adapterListener), LiveFeatures.Listener,
    ChannelItem.Listener {

    interface Listener {
        fun onItemSelected(item: LiveRecommendation)
        fun onLiveChannelSelected(channel: LiveChannel)
    }

    override fun onItemSelected(item: LiveRecommendation) {
        listener.onItemSelected(item)
    }

    override fun onLiveChannelSelected(channel: LiveChannel) {
        listener.onLiveChannelSelected(channel)
    }

    /**
     * Hands the channel item to items first and the live features item second, and both use this
     * view as their listener.
     */
    override fun populateItems(items: io.cabriole.lista.a<ContentItem>, view: RecyclerView) {
        items.c(
            ChannelItem(
                this@LiveRecommendationsView,
                imageNavigationName = fragment.imageNavigationName
            )
        )
        items.c(LiveFeatures.Factory.create(this))
    }
}
