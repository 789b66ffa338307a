package app.data3

import app.ard.model.Channel

/** Looks up the channel with this ID, ignoring case. */
fun String.findChannel(): Channel? = ChannelRegistry.findChannel(this)
