package app.login2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import kotlinx.serialization.Serializable

/** The PIN reset page, opened by NavActions when no custom tab can show it. */
@Serializable
object ResetPinGraph

fun NavGraphBuilder.addResetPinGraph() = fragment<ResetPinWebFragment, ResetPinGraph> {
    label = "ResetPinWebFragment"
}
