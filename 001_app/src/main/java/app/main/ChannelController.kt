/*
 * Tracks the selected channel, picked at construction from saved state or the launching intent,
 * and exposes it as a property and a StateFlow. Each change resets the status bar to that
 * channel's style theme.
 */
package app.main

import android.os.Bundle
import app.ard.model.Channel
import app.channel3.channelStyle
import app.data3.ChannelRegistry
import app.res.AppTheme
import de.dradefen.dalletec.ui.main.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import core.StatusBarController

class ChannelController(private val activity: MainActivity, savedInstanceState: Bundle?) {

    private val mutableChannel = MutableStateFlow<Channel>(ChannelRegistry.defaultChannel)
    val channelFlow = mutableChannel.asStateFlow()
    var currentChannel: Channel = ChannelRegistry.defaultChannel
        private set

    init {
        // Saved state wins over intent extras. If neither has the key, the id stays "ard", and an
        // id the registry doesn't know falls back to the default channel.
        var channelId = "ard"
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getString(CHANNEL_ID_ARG, channelId)
        } else {
            activity.intent.extras?.getString(CHANNEL_ID_ARG)?.let { channelId = it }
        }
        val channel = ChannelRegistry.findChannel(channelId) ?: ChannelRegistry.defaultChannel
        updateChannel(channel)
        activity.setTheme(AppTheme.theme)
        StatusBarController.reset(currentChannel.channelStyle.themeRes)
    }

    /**
     * Sets the property and the flow together so readers of either see the same channel.
     */
    private fun updateChannel(newChannel: Channel) {
        currentChannel = newChannel
        mutableChannel.update { newChannel }
    }

    fun selectChannel(newChannel: Channel) {
        // Reselecting the current channel does nothing: there is no flow emission and no status
        // bar reset.
        if (newChannel != currentChannel) {
            updateChannel(newChannel)
            StatusBarController.reset(currentChannel.channelStyle.themeRes)
        }
    }

    companion object {
        private const val CHANNEL_ID_ARG = "arg_channel_id"
    }
}
