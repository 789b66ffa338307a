/*
 * Keeps the activity's current channel and pushes it to the navigation manager, channel view and
 * debug drawer. The channel comes from the launching intent in init, falling back to
 * ChannelUtils.ARD. It is written back to that intent on every change, so a recreated activity
 * starts with it. All three setters must run before onChannelSwitch or changeChannel, because
 * those collaborators are lateinit.
 */
package de.dradefen.dalletec.ui.channel.selection

import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.ui.base.DebugDrawer
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.main.navigation.NavigationManager
import de.dradefen.dalletec.utils.ChannelUtils

class ChannelContext(private val activity: MainActivity) : ChannelView.OnChannelSwitchListener {

    private lateinit var navigationManager: NavigationManager
    private lateinit var channelView: ChannelView
    private lateinit var debugDrawer: DebugDrawer
    private var currentChannel: Channel

    init {
        currentChannel = activity.intent.extras?.getParcelable<Channel>(ARG_CHANNEL) ?: ChannelUtils.ARD
        activity.setTheme(currentChannel.theme)
        ARDTheme.update(currentChannel.theme)
    }

    fun setNavigationManager(navigationManager: NavigationManager) {
        this.navigationManager = navigationManager
        this.navigationManager.setChannel(currentChannel)
    }

    fun setChannelView(channelView: ChannelView) {
        this.channelView = channelView
        this.channelView.selectChannel(currentChannel.id)
    }

    fun setDebugDrawer(debugDrawer: DebugDrawer) {
        this.debugDrawer = debugDrawer
        this.debugDrawer.setCurrentChannel(currentChannel)
    }

    override fun onChannelSwitch(channel: Channel) {
        if (channel.id != currentChannel.id) {
            channelView.hide()
            changeChannel(channel, navigationManager.currentId)
        }
    }

    /**
     * currentChannel is assigned before channelView.selectChannel. If selecting the tab calls back
     * into onChannelSwitch, the id check there sees no change and stops.
     */
    fun changeChannel(channel: Channel, id: Int) {
        if (channel.id != currentChannel.id) {
            ARDTheme.update(channel.theme)
        }
        // Navigation happens only when id differs from the manager's current id. onChannelSwitch
        // passes currentId, so a tab switch keeps the current screen.
        if (id != navigationManager.currentId) {
            navigationManager.navigateTo(id)
        }
        currentChannel = channel
        navigationManager.setChannel(channel)
        channelView.selectChannel(channel.id)
        debugDrawer.setCurrentChannel(channel)
        activity.intent.putExtra(ARG_CHANNEL, channel)
    }

    companion object {
        val ARG_CHANNEL = "arg_channel"
    }
}
