/*
 * Registers ProfileSwitcherFragment as the destination for ProfileRoute, labelled ProfileFragment.
 */
package profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addProfileFragment() {
    fragment<ProfileSwitcherFragment, ProfileRoute> {
        label = "ProfileFragment"
    }
}
