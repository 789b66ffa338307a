/*
 * Supplies the channel list, read from ChannelRepository and reduced to enabled entries, plus a
 * channel page stream that starts with an empty success result.
 */
package de.dradefen.dalletec.ui.channel

import content.Resource
import items.ListItem
import base.BaseViewModel
import state.SearchState
import state.SearchStateSource
import state.SearchStateStream
import channels.ChannelRepository

class ChannelViewModel : BaseViewModel() {

    private val channels = SearchStateSource<List<ListItem>>()
    private var channelPageSource = SearchStateSource<Resource<List<ListItem>>>()
    val channelPages: SearchStateStream<Resource<List<ListItem>>>
        get() = channelPageSource

    private var filteredChannels: List<ListItem>? = null

    init {
        channelPageSource.postValue(
            SearchState.success(Resource(Resource.Type.CHANNELS, emptyList(), "", "", null))
        )
    }

    fun getChannels(isZDFEnabled: Boolean): SearchStateStream<List<ListItem>> {
        // Only a call made while the source is idle runs the filter; later calls return the
        // existing stream, so refreshing the list requires calling filterChannels directly.
        if (channels.isIdle) {
            filterChannels(isZDFEnabled)
        }
        return channels
    }

    fun filterChannels(isZDFEnabled: Boolean) {
        val list = ChannelRepository.getChannels(isZDFEnabled).filter { it.isEnabled }
        filteredChannels = list
        channels.postValue(SearchState.success(list))
    }
}
