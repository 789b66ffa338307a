/*
 * Queues navigation requests from anywhere in the app as NavigationEvent objects and hands them to
 * a single consumer as a Flow. Each AppNavigator method wraps its arguments in the matching event
 * type and sends it without suspending. getScreenState exposes the queue so a collector can replay
 * each event on a NavController, for example through handleNavCommand. As a singleton, every
 * injected navigator feeds the same queue.
 */
package app.res

import androidx.navigation.NavOptionsBuilder
import app.destinations.Flag
import app.destinations.FlagHolder
import app.destinations.GraphNavigation
import app.destinations.NavTarget
import app.destinations.NavigationEvent
import app.destinations.RouteNavigation
import app.destinations.ScreenStateProvider
import app.destinations.TargetNavigation
import app.navigation2.AppNavigator
import app.navigation2.Destination
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavEventDispatcher @Inject constructor() : AppNavigator, ScreenStateProvider {

    /**
     * With unlimited capacity, trySend never fails for lack of space. Events sent before anything
     * collects are kept in order until collection starts.
     */
    private val eventChannel = Channel<NavigationEvent>(capacity = Channel.UNLIMITED)
    /**
     * receiveAsFlow delivers each event to only one collector, so two collectors would split the
     * events between them rather than each seeing all of them.
     */
    private val eventFlow = eventChannel.receiveAsFlow()

    override fun getScreenState(): Flow<NavigationEvent> = eventFlow

    // functions backing AppNavigator Interface
    override fun navigateToGraph(
        graph: FlagHolder,
        allowNavigationWhileOnChild: Boolean,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit
    ) {
        eventChannel.trySend(GraphNavigation(graph, allowNavigationWhileOnChild, navOptionsBuilder))
    }

    override fun navigateToTarget(
        target: NavTarget,
        allowNavigationWhileOnChild: Boolean,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit
    ) {
        // Throws ClassCastException for any NavTarget that is not a Destination.
        navigateToNavTarget(target as Destination, allowNavigationWhileOnChild, navOptionsBuilder)
    }

    override fun navigateToRoute(
        route: Flag,
        allowNavigationWhileOnChild: Boolean,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit
    ) {
        eventChannel.trySend(RouteNavigation(route, allowNavigationWhileOnChild, navOptionsBuilder))
    }

    fun navigateToNavTarget(
        navTarget: Destination,
        allowNavigationWhileOnChild: Boolean,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit
    ) {
        eventChannel.trySend(TargetNavigation(navTarget, allowNavigationWhileOnChild, navOptionsBuilder))
    }
}
