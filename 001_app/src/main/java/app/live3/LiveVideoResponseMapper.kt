/*
 * Converts live-now API responses into LiveVideoEntity lists. mapResult builds one list per
 * channel key in the result, and mapChannel builds one list from a single channel using its own
 * id. Both go through mapChannelEvents, which keeps only the events that mapEvent accepts. Each
 * image URL gets the requested width substituted for the placeholder and is then normalized.
 */
package app.live3

import app.data3.ChannelRegistry
import app.live2.LiveChannelVideos
import app.live2.LiveVideoEntity
import app.media.filetype.normalizeUrl
import app.tracking.DateParser
import de.dradefen.dalletec.api.model.ard.program.LiveNowChannel
import de.dradefen.dalletec.api.model.ard.program.LiveNowEvent
import de.dradefen.dalletec.api.model.ard.program.LiveNowResult

class LiveVideoResponseMapper() {
    private fun replaceWidthPlaceholder(input: String, widthValue: String): String {
        // Every occurrence of the placeholder is replaced, so "img?w={width}" with "640" becomes
        // "img?w=640".
        return input.replace("{width}", widthValue)
    }

    private fun mapChannelEvents(channel: LiveNowChannel, channelId: String, imageSize: String): List<LiveVideoEntity> {
        return channel.events.mapNotNull { event -> mapEvent(event, channelId, channel.name, imageSize) }
    }

    // Events whose dates cannot be parsed or whose end is not after the start are skipped.
    private fun mapEvent(event: LiveNowEvent, channelId: String, channelName: String, imageSize: String): LiveVideoEntity? {
        val start: Long = DateParser.parseDate(event.startDate) ?: return null
        val end = DateParser.parseDate(event.endDate) ?: return null
        // Equal times are rejected too: a start and end of 1000 both give null.
        if (end <= start) {
            return null
        }

        // videoId holds the raw channel id. channelId holds the registry name found for that id,
        // or the raw id when none is found.
        val liveVideoEntity = LiveVideoEntity(
            videoId = channelId,
            channelId = ChannelRegistry.findChannelNameByStreamId(channelId) ?: channelId,
            channelName = channelName,
            title = event.title.short,
            subtitle = event.title.subTitle ?: "",
            startTimeInMillis = start,
            endTimeInMillis = end,
            imageUrl = replaceWidthPlaceholder(event.image.contentUrl, imageSize).normalizeUrl(),
            imageCredits = event.image.producer ?: "",
            description = event.synopsis
        )

        return liveVideoEntity
    }

    fun mapChannel(channel: LiveNowChannel, imageSize: String): List<LiveVideoEntity> {
        return mapChannelEvents(channel, channel.id, imageSize)
    }

    fun mapResult(liveNowResult: LiveNowResult, imageSize: String): List<LiveChannelVideos> {
        val channels = liveNowResult.channels
        // The map key is used as the id, not channel.id. A channel whose events are all rejected
        // still yields one LiveChannelVideos with an empty list.
        return channels.keys.map { key ->
            LiveChannelVideos(
                mapChannelEvents(channels[key]!!, key, imageSize)
            )
        }
    }
}
