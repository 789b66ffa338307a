/*
 * Drives the expandable channel switcher: a ChannelTabLayout listing every channel, a header image
 * for the chosen one and an expand toggle. Picking a tab updates the header and forwards the
 * Channel to the listener. selectChannel maps a channel id to its tab index through channelMap,
 * which createChannels fills in the same order the tabs are built. The selected channel can be
 * stored in and restored from a Bundle.
 */
package de.dradefen.dalletec.ui.channel.selection

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout

import de.fennevik.core.extensions.collapseHeight
import de.fennevik.core.extensions.expandHeight
import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

class ChannelView(
    view: View,
    private val listener: OnChannelSwitchListener
) : TabLayout.OnTabSelectedListener, View.OnClickListener {

    interface OnChannelSwitchListener {
        fun onChannelSwitch(channel: Channel)
    }

    private val channelTabLayout: ChannelTabLayout = view.findViewById(R.id.channelTabLayout)
    private val channelImageView: ImageView = view.findViewById(R.id.channelImageView)
    private val expandImageView: ImageView = view.findViewById(R.id.expandImageView)

    /**
     * Maps channel id to tab position. For example, a list [A, B, C] gives A→0, B→1, C→2, so
     * selectChannel("B") selects tab 1.
     */
    private val channelMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Starts as ChannelUtils.ARD, whichever tab is shown, until a tab is picked or state is
     * restored.
     */
    private var channel = ChannelUtils.ARD
    private var showing = false

    init {
        channelTabLayout.createTabs(createChannels())
        channelTabLayout.addOnTabSelectedListener(this)
        expandImageView.setOnClickListener(this)
    }

    fun enable(enable: Boolean) {
        expandImageView.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setChannelImage(resource: Int) {
        channelImageView.setImageResource(resource)
    }

    fun saveState(outState: Bundle) {
        outState.putParcelable(STATE_CHANNEL, channel)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            channel = it.getParcelable(STATE_CHANNEL)
            // If the tab is not already selected, selecting it fires onTabSelected, which notifies
            // the listener.
            selectChannel(channel.id)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            channel = it.tag as Channel
            channelImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    channelImageView.context,
                    channel.whiteIcon
                )
            )
            // Programmatic selection through selectChannel also reaches this call, so the listener
            // must ignore a channel it already has.
            listener.onChannelSwitch(channel)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onClick(v: View?) {
        if (isShowing) {
            hide()
        } else {
            show()
        }
    }

    val currentChannel: Channel
        get() = channel

    val isShowing: Boolean
        get() = showing

    fun show() {
        expandImageView.loadImage(R.drawable.ic_collapse)
        channelTabLayout.expandHeight()
        channelTabLayout.animate().alpha(1f)
        showing = true
    }

    fun hide() {
        expandImageView.loadImage(R.drawable.ic_expand)
        channelTabLayout.collapseHeight()
        channelTabLayout.animate().alpha(0f)
        showing = false
    }

    fun selectChannel(channel: String) {
        // An id missing from channelMap is ignored, as is an index with no tab.
        channelMap[channel]?.let { channelTabLayout.getTabAt(it)?.select() }
    }

    private fun createChannels(): List<Channel> {
        val channels = ChannelUtils.getChannelList()
        var i = 0
        val length = channels.size
        while (i < length) {
            channelMap[channels[i].id] = i++
        }
        return channels
    }

    companion object {
        const val STATE_CHANNEL = "channel"
    }
}
