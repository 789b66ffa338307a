package ui.channel

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An object that represents the channel screen.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.channel.ChannelRoute")
data object ChannelRoute : Flag
