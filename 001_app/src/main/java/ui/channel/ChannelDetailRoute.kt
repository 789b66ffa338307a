/*
 * Typed navigation route that carries the id of the channel to show; its fixed serial name
 * identifies the route when it is serialized.
 */
package ui.channel

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.channel.ChannelDetailRoute")
data class ChannelDetailRoute(
    val channelId: String,
) : Flag
