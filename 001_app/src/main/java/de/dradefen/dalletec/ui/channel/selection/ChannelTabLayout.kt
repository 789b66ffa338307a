/*
 * Tab strip that shows one icon tab per channel, each tab carrying its Channel in the tag so
 * selection listeners can read it back. Tabs scroll and use a white indicator. In the layout
 * editor the strip fills itself from ChannelUtils.getChannelMap, so previews are not empty.
 */
package de.dradefen.dalletec.ui.channel.selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout

import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.utils.ChannelUtils

class ChannelTabLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        init()
    }

    private fun init() {
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.color_white))
        tabMode = MODE_SCROLLABLE
        if (isInEditMode) {
            createDefaultTabs()
        }
    }

    fun createTabs(channels: List<Channel>) {
        // Clearing first means a repeated call replaces the tabs instead of adding duplicates. Tab
        // indices follow the order of the list.
        removeAllTabs()
        for (channel in channels) {
            addTab(createChannelTab(channel))
        }
    }

    private fun createDefaultTabs() {
        for ((_, value) in ChannelUtils.getChannelMap()) {
            addTab(createChannelTab(value))
        }
    }

    private fun createChannelTab(channel: Channel): Tab {
        val tab = newTab()
        tab.tag = channel
        val drawable = ContextCompat.getDrawable(context, channel.whiteIcon)
        // The non-null assertion throws if the channel's whiteIcon resource yields no drawable.
        tab.customView = createCustomView(drawable!!)
        return tab
    }

    private fun createCustomView(drawable: Drawable): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.channel_switcher_tab, this, false)
        val imageView: ImageView = view.findViewById(R.id.channelTabImageView)
        imageView.setImageDrawable(drawable)
        return view
    }
}
