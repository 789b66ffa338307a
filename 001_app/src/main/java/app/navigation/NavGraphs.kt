/*
 * Builds the nested graph keyed by MyArdGraph, which opens at the MyArdRoute fragment, then lets
 * callers add their series and video destinations inside it.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addNestedGraphs(
    nestedSeriesGraph: NavGraphBuilder.() -> Unit,
    nestedVideoGraph: NavGraphBuilder.() -> Unit,
) = navigation<MyArdGraph>(startDestination = MyArdRoute::class) {
    addFragmentDestination()

    nestedSeriesGraph()

    nestedVideoGraph()
}
