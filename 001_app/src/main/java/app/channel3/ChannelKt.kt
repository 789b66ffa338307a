package app.channel3

import app.model.Broadcaster

/**
 * Lets callers write broadcaster.toChannel() instead of Channel.fromChannel(broadcaster).
 */
fun Broadcaster.toChannel() :Channel {
    return Channel.fromChannel(this)
}

/** The theme and logo of a channel of the registry. */
val app.ard.model.Channel.channelStyle: Channel
    get() = Channel.fromChannelId(channelId)
