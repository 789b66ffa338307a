package ui.channel

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

/**
 * Registers [ChannelFragment] as the destination of [ChannelDetailRoute].
 */
fun NavGraphBuilder.addChannelDetailDestination() = fragment<ChannelFragment, ChannelDetailRoute> {
    // The route's fields reach ChannelFragment as arguments, which it decodes with toRoute in
    // onCreate.
    label = "ChannelDetailFragment"
}
