/*
 * Remembers failed okhttp3 routes in a set: recordFailure adds, forget removes and hasFailed
 * checks, all synchronized on the instance, so repeated failures keep one entry.
 */
package app.network.routing

import okhttp3.Route

/**
 * In-memory blocklist for routes that have failed recently.
 */
class RouteBlocklist {

    private val failedRoutes: MutableSet<Route> = mutableSetOf()

    @Synchronized
    fun forget(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun recordFailure(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun hasFailed(route: Route): Boolean = failedRoutes.contains(route)
}
