package app.channel3

import app.model.Broadcaster

/**
 * Lets callers write broadcaster.toChannel() instead of Channel.fromChannel(broadcaster).
 */
fun Broadcaster.toChannel() :Channel {
    return Channel.fromChannel(this)
}
