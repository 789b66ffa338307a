/*
 * Registers VideoPlayerFragment in the navigation graph under the type-safe VideoRoute.
 */
package app.player4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.registerVideoDestination(){
    fragment<VideoPlayerFragment, VideoRoute> {
        label = "VideoFragment"
    }
}
