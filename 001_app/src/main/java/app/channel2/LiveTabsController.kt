/*
 * Keeps a TabLayout of regional live channels in step with a LiveDetailModel and reports tab
 * choices back as LiveChannel objects. The constructor clears and hides the layout and registers
 * itself as the selection listener. update rebuilds the tabs only when the set of channel ids
 * changes; otherwise it just reselects. The field tabs holds the channels that are currently
 * bound, and onTabSelected looks a tab's tag up in it. For this reason tabs must be set before any
 * tab is selected. The selected tab is shown in the bold font and all other tabs in the regular
 * font.
 */
package app.channel2

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.R
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import app.ard.model.Channel
import app.channel3.channelStyle
import app.data3.ChannelRegistry
import app.live.LiveChannel
import app.live.LiveDetailModel
import app.res.AppTheme
import app.ui.ext.getColorCompat
import app.ui.ext.getThemeColorFromStyle
import com.google.android.material.tabs.TabLayout
import res.AppColors
import app.fonts.FontResources

class LiveTabsController(
    private val tabLayout: TabLayout,
    private val listener: LiveTabListener,
    private val enabled: Boolean,
    private val selectedId: String?,
) : TabLayout.OnTabSelectedListener {

    interface LiveTabListener {
        fun onLiveItemSelected(liveChannel: LiveChannel)
    }

    /**
     * Runs once before the next draw so the strip can scroll to the selected tab after the tabs
     * have been laid out.
     */
    private class ScrollToSelectedTabRunnable(
        private val view: View,
        private val controller: LiveTabsController,
    ) : Runnable {
        override fun run() {
            controller.tabLayout.setScrollPosition(controller.tabLayout.getSelectedTabPosition(), 0f, true);
        }
    }

    /**
     * Null until the first bind. An empty list means there are no regional channels.
     */
    private var tabs: List<LiveChannel>? = null

    private val selectedFont: Typeface? = ResourcesCompat.getFont(tabLayout.context, FontResources.bold)
    private val unselectedFont: Typeface? = ResourcesCompat.getFont(tabLayout.context, FontResources.regular)

    init {
        tabLayout.removeAllTabs()
        tabLayout.visibility = View.GONE
        tabLayout.addOnTabSelectedListener(this)
    }

    fun update(
        liveDetailModel: LiveDetailModel,
        selectedTabId: String?
    ) {
        // Tabs are shown only when the selected id is one of the channels. If the channels are
        // non-empty but the id is null or unknown, nothing changes.
        if (liveDetailModel.regionalChannels.isNotEmpty()
            && selectedTabId != null
            && liveDetailModel.regionalChannels.containsId(selectedTabId)) {

            // The same id set means the existing tab views can be reused, so only the selection
            // moves.
            if (hasSameTabs(liveDetailModel.regionalChannels)) {
                selectTab(selectedTabId)
                return
            }

            tabLayout.removeAllTabs()
            bindTabs(liveDetailModel, selectedTabId)
            tabLayout.visibility = View.VISIBLE

        } else if (
            liveDetailModel.regionalChannels.isEmpty()) {
            // Resetting to an empty list means that a later non-empty set never counts as the same
            // tabs.
            tabs = ArrayList()
            tabLayout.visibility = View.GONE
        }
    }

    /**
     * Compares the id lists as sets, ignoring order and duplicates. For example, current [A, B]
     * and new [B, A, A] count as the same.
     */
    private fun hasSameTabs(newChannels: List<LiveChannel>): Boolean {
        if (tabs == null) return false;
        val newChannelIds = newChannels.map { it.contentId }
        val currentTabIds = tabs!!.map { it.contentId }
        return (
            newChannelIds.containsAll(currentTabIds)
            && currentTabIds.containsAll(newChannelIds)
        )
    }

    private fun bindTabs(
        liveDetailModel: LiveDetailModel,
        selectedTabId: String,
    ) {
        // Assigned before any select() call so that onTabSelected can resolve the tag and notify
        // the listener.
        tabs = liveDetailModel.regionalChannels
        applyIndicatorColor(
            tabLayout,
            enabled,
            selectedId?.let {
                ChannelRegistry.findChannel(it)
            }
        )
        var selectedTab: TabLayout.Tab? = null
        for (channel in liveDetailModel.regionalChannels) {
            val tab = tabLayout.newTab()
            tab.setTag(channel.contentId)
            if (channel.contentId == selectedTabId) {
                selectedTab = tab
            }
            // Tabs are added unselected so that only the one select() below fires a selection
            // event.
            tabLayout.addTab(tab, false)
            val tabView = TextView(tabLayout.context, null, 0, AppTheme.TAB_TEXT_STYLE)
            tabView.text = channel.shortTitle
            tab.setCustomView(tabView)
        }
        if (selectedTab == null) {
            // The non-null assertion depends on update having checked that the channels are
            // non-empty.
            selectedTab = tabLayout.getTabAt(0)!!
        }
        // This fires onTabSelected, which reports the channel to the listener.
        selectedTab.select()
        applyTypeface(selectedTab)
        OneShotPreDrawListener.add(tabLayout, ScrollToSelectedTabRunnable(tabLayout, this))
    }

    private fun findItem(id: String): LiveChannel? {
        return tabs?.firstOrNull { it.contentId == id }
    }

    private fun List<LiveChannel>.containsId(id: String): Boolean {
        return any { it.contentId == id }
    }

    private fun selectTab(id: String) {
        // Selects each tab whose tag equals the id. Reselecting the current tab reaches only
        // onTabReselected, which does nothing.
        for (i in 0 .. tabLayout.getTabCount()) {
            val tab = tabLayout.getTabAt(i)
            if (tab?.getTag() == id) {
                tab.select()
            }
        }
    }

    private fun applyIndicatorColor(
        tabLayout: TabLayout,
        enabled: Boolean,
        channel: Channel?
    ) {
        tabLayout.setSelectedTabIndicatorColor(
            if (enabled && channel != null) {
                // With the flag enabled and the channel found, the indicator uses colorPrimary
                // from that channel's style theme. Otherwise it uses the default colour.
                tabLayout.getThemeColorFromStyle(channel.channelStyle.themeRes, R.attr.colorPrimary)
            } else {
                tabLayout.getColorCompat(AppColors.defaultTabIndicator)
            }
        )
    }

    private fun applyTypeface(tab: TabLayout.Tab) {
        val unselectedFont = unselectedFont
        val selectedFont = selectedFont

        // If either font failed to load, the typefaces are left unchanged.
        if (unselectedFont != null && selectedFont != null) {
            for (i in 0 until tabLayout.getTabCount()) {
                val view = tabLayout.getTabAt(i)
                val textView = view?.getCustomView() as? TextView
                textView?.typeface = unselectedFont
            }

            val selectedView = tab.getCustomView() as? TextView
            selectedView?.typeface = selectedFont
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        applyTypeface(tab)
        // Tabs without a String tag, or whose id is not in tabs, are ignored.
        val channelId = tab.getTag() as? String
        channelId?.let { id ->
            val liveChannel = findItem(id)
            liveChannel?.let { item ->
                listener.onLiveItemSelected(item)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
