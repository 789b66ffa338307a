package ui.channel

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An object that represents the graph of all destinations that are reachable from the [ChannelRoute] screen.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.channel.ChannelGraph")
data object ChannelGraph : FlagHolder
