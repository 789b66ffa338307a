/*
 * Removes certain channels from a given list on the computation scheduler and emits the channels
 * that remain. The work sits inside fromCallable, so nothing is filtered until a subscriber
 * arrives.
 */
package de.dradefen.dalletec.domain.usecase.channel

import de.dradefen.dalletec.data.ChannelConstants
import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.domain.uimodels.common.Channel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GetChannelsUseCase @Inject constructor(
    private val showRepository: ShowRepository
) {

    operator fun invoke(channels: List<Channel>): Observable<List<Channel>> {
        return Observable
            .fromCallable {
                val channelList = channels.toMutableList()
                // Channels matched here are removed from the result
                val favoriteChannel = channels.filter { channel ->
                    if (!ChannelConstants.checkChannelId(channel.id)) return@filter true
                    // A channel whose id passes checkChannelId is still removed when the id is one
                    // of these three.
                    when (channel.id) {
                        "ard",
                        "tagesschau24",
                        "arte" -> return@filter true
                    }
                    return@filter false
                }
                // removeAll drops every element equal to a matched channel, duplicates included.
                // The caller's list stays unchanged because only the copy is modified.
                channelList.removeAll(favoriteChannel)
                return@fromCallable channelList.toList()
            }
            .subscribeOn(Schedulers.computation())
    }
}
