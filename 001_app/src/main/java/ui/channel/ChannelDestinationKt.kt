/*
 * Registers ChannelFragment2 as the fragment destination for ChannelRoute, with a fixed label.
 */
package ui.channel

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addChannelDestination() {
    fragment<ChannelFragment2, ChannelRoute> {
        label = "ChannelFragment"
    }
}
