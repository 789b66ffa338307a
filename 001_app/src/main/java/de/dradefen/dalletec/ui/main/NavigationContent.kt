/*
 * Draws the main activity's bottom navigation bar and handles tab taps. The selected tab is
 * derived from the current back stack entry. The bar appears only when the player is hidden, bars
 * are enabled and some tab matches. Both picking another tab and reselecting the current one run
 * inside the activity's guardNavigation, which is told whether the tab already has child history.
 * MainDrawer separately keeps the drawer layout in step with a boolean state.
 */
package de.dradefen.dalletec.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.R
import app.destinations.getGraphBackStackEntry
import app.navgraph.ChannelTabRootGraph
import app.navgraph.MediathekBottomBar
import app.navgraph.NavItem
import app.navgraph.NavigationItems
import app.player.PlaybackObserver
import navigation.backhandler.NavDirection

internal class NavigationContent(private val compact: Boolean, private val activity: MainActivity) {
    @Composable
    fun Content() {
        // The tab list is rebuilt only when compact changes, not on every recomposition.
        val navItems = remember(compact) { NavigationItems.INSTANCE.getTabs(compact) }
        val backStackEntry by activity.navController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination
        // A tab matches when any destination in the current destination's hierarchy has that tab's
        // route class, so a screen nested inside a tab's graph still selects the tab. With no back
        // stack entry the result is null, which hides the bar.
        val selectedItem = remember(backStackEntry) {
            navItems.firstOrNull { navItem ->
                currentRoute?.hierarchy?.any { destination ->
                    destination.hasRoute(navItem.route::class)
                } == true
            }
        }
        val barsEnabled by activity.mainViewModel.barsEnabled.collectAsStateWithLifecycle()
        val isPlayerVisible by activity.globalVideoPlayerEventHandler.state.collectAsStateWithLifecycle()
        if (!isPlayerVisible && barsEnabled && selectedItem != null) {
            MediathekBottomBar(
                isCompact = compact,
                selectedItem = selectedItem,
                menuItems = navItems,
                onNavItemSelect = { navItem ->
                    onNavItemSelected(activity, navItem)
                },
                onNavItemReselect = { navItem ->
                    onNavItemClick(activity, navItem)
                },
            )
        }
    }

    private fun onNavItemSelected(activity: MainActivity, navItem: NavItem) {
        // hasChildHistory is true only when the tab's graph is on the back stack and
        // childNavigationManager has an entry for it. It is passed as isSkipChildSafety.
        val currentEntry = activity.navController.getGraphBackStackEntry(navItem.route)
        val hasChildHistory = currentEntry
            ?.let { activity.childNavigationManager.childEntryFor(it) } != null
        activity.guardNavigation(NavDirection.ForwardDirection(isSkipChildSafety = hasChildHistory)) {
            navigateToItem(activity, navItem)
        }
    }

    private fun navigateToItem(activity: MainActivity, navItem: NavItem) {
        activity.navigateToGraph(
            navController = activity.navController,
            navGraph = navItem.route,
        )
    }

    /**
     * Reselecting a tab pops back to its first screen only when the tab's graph is already on the
     * back stack.
     */
    private fun onNavItemClick(activity: MainActivity, navItem: NavItem) {
        // Pop back to the tab's existing entry, then notify the top fragment
        val navController = activity.navController
        val existingEntry = navController.getGraphBackStackEntry(navItem.route)
        if (existingEntry != null) {
            // Reselecting the channel tab resets the stored channel to "ard" before popping.
            if (navItem.route == ChannelTabRootGraph) {
                activity.appPreferences.setSelectedChannel("ard")
            }
            val hasChildHistory = activity.childNavigationManager
                .childEntryFor(existingEntry) != null
            activity.guardNavigation(NavDirection.ForwardDirection(isSkipChildSafety = hasChildHistory)) {
                // inclusive = false keeps the tab's first screen as the new top (a graph left on top
                // is popped too).
                navController.popBackStack(
                    route = (existingEntry.destination as NavGraph).findStartDestination().route!!,
                    inclusive = false,
                )
            }
        }
        // Pending fragment transactions are run first, so the fragments list includes queued
        // changes before its last element is read. This step runs even when the tab had no back
        // stack entry.
        activity.navHostFragment.childFragmentManager.executePendingTransactions()
        val topFragment = activity.navHostFragment.childFragmentManager.fragments.lastOrNull()
        // Only a top fragment that implements PlaybackObserver is notified. With no fragments,
        // lastOrNull gives null and nothing happens.
        if (topFragment is PlaybackObserver) {
            topFragment.onPlaybackTick()
        }
    }
}

/** Opens and closes the activity's end drawer as the view model's state says. */
@Composable
internal fun MainDrawer(activity: MainActivity, open: State<Boolean>) {
    // The effect restarts whenever the value changes, so each change opens or closes the end
    // drawer once. The drawer layout is looked up by id on every run.
    LaunchedEffect(open.value) {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        if (open.value) drawer.openDrawer(GravityCompat.END) else drawer.closeDrawer(GravityCompat.END)
    }
}
