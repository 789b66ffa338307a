/*
 * Registers ZendeniaLiveFragment in a navigation graph under the ZendeniaLiveRoute type.
 */
package ui.live.zendenia

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addZendeniaLiveFragment() =
    fragment<ZendeniaLiveFragment, ZendeniaLiveRoute> {
        label = "ZendeniaLiveFragment"
    }
