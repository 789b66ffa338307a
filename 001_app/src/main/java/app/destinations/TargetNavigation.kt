/*
 * Event data for navigating to a NavTarget, with a flag for skipping child safety and a
 * NavOptionsBuilder block; its string form is labelled Target.
 */
package app.destinations

import androidx.navigation.NavOptionsBuilder

data class TargetNavigation(
    val target: NavTarget,
    val skipChildSafety: Boolean,
    val navOptionsBuilder: NavOptionsBuilder.() -> Unit,
): NavigationEvent {
    override fun toString(): String =
        "Target(target=$target, skipChildSafety=$skipChildSafety, navOptionsBuilder=$navOptionsBuilder)"
}
