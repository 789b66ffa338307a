package navigation.backhandler

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remembers the back stack entries that show child content, so that leaving them forward can be
 * guarded (parental PIN) and a tab that still holds such an entry is known.
 */
@Singleton
class ChildNavigationManager @Inject constructor() {
    private var navController: NavController? = null
    private val childEntryIds = mutableSetOf<String>()

    /** The activity's controller while it lives, null after it is destroyed. */
    fun attach(navController: NavController?) {
        this.navController = navController
        if (navController == null) childEntryIds.clear()
    }

    /** Marks the current back stack entry as showing [destination]. */
    fun navigateTo(destination: ChildDestination) {
        navController?.currentBackStackEntry?.let { childEntryIds += it.id }
    }

    /** The child-content entry on the back stack inside the graph of [graphEntry], if any. */
    fun childEntryFor(graphEntry: NavBackStackEntry): NavBackStackEntry? {
        val entries = navController?.currentBackStack?.value ?: return null
        return entries.firstOrNull { entry ->
            entry.id in childEntryIds && entry.destination.hierarchy.any { it.id == graphEntry.destination.id }
        }
    }

    /** A forward step that skips the check, or any step from an entry without child content, is allowed. */
    fun isAllowed(direction: NavDirection): Boolean {
        if (direction is NavDirection.ForwardDirection && direction.isSkipChildSafety) return true
        val current = navController?.currentBackStackEntry ?: return true
        return current.id !in childEntryIds
    }
}
