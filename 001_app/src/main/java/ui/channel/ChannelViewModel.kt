/*
 * Keeps two state streams for the channel screen: a placeholder page posted once at creation, and
 * the channel list taken from ChannelRegistry. getChannelsData posts a fresh list on each call
 * while hasNoError holds; otherwise only loadChannels refreshes it.
 */
package ui.channel

import app.ard.model.Channel
import app.ard.model.Page
import app.ard.model.Page.PageType
import app.data3.ChannelRegistry
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.ui.base.BaseViewModel

class ChannelViewModel : BaseViewModel() {
    private var loadedChannels: List<Channel>? = null
    private val channelsData: StateLiveData2<Any?> = StateLiveData2()
    private var placeholderData = StateLiveData2<Any?>()

    init {
        placeholderData.postState(RxState.success<Any?>(Page(PageType.CHANNELS, emptyList<Any>(), "", "", null)))
    }

    fun getPlaceholderData(): StateLiveData<Any?> = placeholderData

    fun getChannelsData(): StateLiveData<Any?> {
        if (channelsData.hasNoError()) {
            loadChannels()
        }
        return channelsData
    }

    fun loadChannels() {
        // Keeps the enabled channels flagged as other channels and posts them as success; no
        // loading or error state is posted here.
        loadedChannels = ChannelRegistry.enabledChannels.filter { channel ->
            channel.isOtherChannel
        }
        channelsData.postState(RxState.success(loadedChannels))
    }
}
