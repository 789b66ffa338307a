/*
 * Registers LoginFragment as the destination for LoginRoute, with label "LoginFragment".
 */
package app.login2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addLoginDestination() = fragment<LoginFragment, LoginRoute> {
    label = "LoginFragment"
}
