/*
 * Binds one channel row: a channel icon beside a horizontal, snapping list of one or two cards. A
 * LivestreamModel shows its current broadcast and its first upcoming one, and a tap reports the
 * current broadcast. A LiveChannel shows the channel itself, and a tap reports the channel. Taps
 * on the inner cards are forwarded to the row's root view, so the whole row acts as one click
 * target whose listener is replaced on each bind. The selected channel id is read again on every
 * bind to mark the row selected and to color its icon. Item types other than these two leave the
 * row as it was last bound.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import androidx.appcompat.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelListBinding
import app.channel3.channelStyle
import app.data3.ChannelRegistry
import app.grid.layout.GridSetup
import app.live.LiveChannel
import app.live.LivestreamModel
import app.live.adapter.ChannelDelegate
import app.live.adapter.LiveItemDelegate
import app.model.content.ChannelModel
import app.res.DimenRes
import app.ui.ext.getColorCompat
import app.ui.ext.getThemeColorFromStyle
import de.dradefen.dalletec.styling.widget.teaser.ChannelView
import res.AppColors
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolder

class LiveNowAndNextViewHolder(
    view: View, private val clickListener: LiveNowAndNextAdapter.ClickListener,
    private val getSelectedChannelId: () -> String?,
) : SectionViewHolder(view) {
    private val rootView: View = view
    private val binding: ChannelListBinding = ChannelListBinding.bind(view)
    private val channelIconView: ChannelView = binding.channel
    private val recyclerView: RecyclerView = binding.list
    /**
     * Inner cards call performClick on the root view, so their taps reach whichever listener
     * bindItem set last.
     */
    private val adapter = SectionListAdapter().also {
        it.addDelegate(LiveItemDelegate { rootView.performClick() })
        it.addDelegate(ChannelDelegate { rootView.performClick() })
    }

    override fun bindItem(item: Any) {
        super.bindItem(item)
        if (item is LivestreamModel) {
            // Shows the current broadcast and the first upcoming one, if there is one.
            adapter.submitItems(listOfNotNull(item.now, item.next.firstOrNull()), false)

            // The row is selected only when the lookup returns this exact channel id; a null
            // selection marks no row.
            rootView.isSelected = getSelectedChannelId() == item.channelId
            rootView.setOnClickListener { clickListener.onItemClick(item.now) }

            bindChannelIcon(item.channelId)
        } else if (item is LiveChannel) {
            adapter.submitItems(listOf(item), false)

            rootView.isSelected = getSelectedChannelId() == item.channelId
            rootView.setOnClickListener { clickListener.onChannelClick(item) }
            bindChannelIcon(item.channelId)
        }
    }

    /**
     * Unknown channel ids hide the icon. Known ones show the icon from the channel's style, and
     * the content description is the channel id.
     */
    private fun bindChannelIcon(channelId: String) {
        val channel = ChannelRegistry.findChannel(channelId)
        if (channel == null) {
            channelIconView.visibility = View.GONE
            return
        }
        val style = channel.channelStyle
        channelIconView.run {
            visibility = View.VISIBLE
            setChannelIconResource(style.startIndex)
            // The selected channel gets its own color, others a neutral background
            if (channelId == getSelectedChannelId())
                // Reads colorPrimary from the theme style that style.priority refers to.
                setChannelBackgroundColor(channelIconView.getThemeColorFromStyle(style.priority, R.attr.colorPrimary))
            else
                setChannelBackgroundColor(channelIconView.getColorCompat(AppColors.channelBackground))
            contentDescription = channelId
        }
    }

    /**
     * Runs after all property initializers above it, so binding, recyclerView and adapter already
     * exist here.
     */
    init {
        GridSetup.setupHorizontalGrid(recyclerView, 0)
        val offsetSize = itemView.resources.getDimensionPixelSize(DimenRes.itemOffset)
        // Lays the cards out as a single horizontal row. Each layout-params check sets a card's
        // width to the list width minus itemOffset; for example, a 1080px list with a 48px offset
        // gives 1032px cards.
        recyclerView.layoutManager = object :
            GridLayoutManager(recyclerView.context, 1, RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // Items are narrower than the list by the offset
                lp.width = width - offsetSize
                return true
            }
        }
        recyclerView.adapter = adapter
        // Scrolling settles with the nearest card snapped to the center of the list.
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }
}
