package de.dradefen.dalletec.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import app.destinations.findEntry
import app.destinations.findEntryOrNull
import app.navgraph.ChannelTabRootGraph
import app.navgraph.MediathekBottomBar
import app.navgraph.NavItem
import app.navgraph.NavigationItems
import app.player.PlaybackObserver
import navigation.backhandler.NavDirection

internal class NavigationContent(private val compact: Boolean, private val activity: MainActivity) {
    @Composable
    fun Content() {
        // Tabs depend only on compact, so they are rebuilt only when it changes.
        val navItems = remember(compact) { NavigationItems.getTabs(compact) }
        val backStackEntry by activity.navController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination
        // The first tab whose route appears anywhere in the destination's hierarchy wins, so
        // nested screens keep their tab highlighted. Null when none match.
        val selectedItem = remember(backStackEntry) {
            navItems.firstOrNull { navItem ->
                currentRoute?.hierarchy?.any { destination ->
                    destination.hasRoute(navItem.route::class)
                } == true
            }
        }
        val isInFullscreen by activity.fullscreenState.collectAsStateWithLifecycle()
        val isPlayerVisible by activity.globalVideoPlayerEventHandler.playerVisible.collectAsStateWithLifecycle()
        // The bar is hidden while the player shows, in fullscreen, or on screens belonging to no
        // tab.
        if (!isPlayerVisible && !isInFullscreen && selectedItem != null) {
            MediathekBottomBar(
                showLabels = compact,
                selectedItem = selectedItem,
                navItems = navItems,
                onNavItemSelected = { navItem ->
                    onNavItemSelected(activity, navItem)
                },
                onNavItemClick = { navItem ->
                    onNavItemClick(activity, navItem)
                },
            )
        }
    }

    private fun onNavItemSelected(activity: MainActivity, navItem: NavItem) {
        val currentEntry = findEntryOrNull(activity.navController, navItem.route)
        // Existing child history lets the guard skip its child safety check.
        val hasChildHistory = currentEntry
            ?.let { activity.childNavigationManager.findChildEntry(it) } != null
        activity.guardNavigation(NavDirection.ForwardDirection(skipChildSafety = hasChildHistory)) {
            navigateToItem(activity, navItem)
        }
    }

    private fun navigateToItem(activity: MainActivity, navItem: NavItem) {
        activity.navigateToGraph(
            navController = activity.navController,
            route = navItem.route,
        )
    }

    private fun onNavItemClick(activity: MainActivity, navItem: NavItem) {
        // Pop back to the tab's existing entry, then notify the top fragment
        val navController = activity.navController
        val existingEntry = navController.findEntry(navItem.route)
        // Without an existing entry nothing is popped, but the top fragment is still notified
        // below.
        if (existingEntry != null) {
            // Reclicking the channel tab resets the selected provider to "ard".
            if (navItem.route == ChannelTabRootGraph) {
                activity.appPreferences.selectProvider("ard")
            }
            val hasChildHistory = activity.childNavigationManager
                .findChildEntry(existingEntry) != null
            activity.guardNavigation(NavDirection.ForwardDirection(skipChildSafety = hasChildHistory)) {
                // inclusive = false keeps the tab's own entry as the new top.
                navController.popBackStack(
                    route = existingEntry.destination.route!!,
                    inclusive = false,
                )
            }
        }
        // Flushes pending fragment transactions so the fragment list reflects current state before
        // picking the top.
        activity.navHostFragment.childFragmentManager.executePendingTransactions()
        val topFragment = activity.navHostFragment.childFragmentManager.fragments.lastOrNull()
        // Only fragments implementing PlaybackObserver are notified. The last fragment counts as
        // the top.
        if (topFragment is PlaybackObserver) {
            topFragment.onPlaybackTick()
        }
    }
}
