/*
 * Registers the search navigation graph keyed by SearchGraph, which starts at SearchRoute and
 * nests the search destination along with the editorial, compilation, series, video and alphabet
 * graphs passed in.
 */
package app.search2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addSearchGraph(
    nestedEditorialGraph: NavGraphBuilder.() -> Unit,
    nestedCompilationGraph: NavGraphBuilder.() -> Unit,
    nestedSeriesGraph: NavGraphBuilder.() -> Unit,
    nestedVideoGraph: NavGraphBuilder.() -> Unit,
    nestedAlphabetGraph: NavGraphBuilder.() -> Unit,
) {
    // Each nested builder runs inside this block, so its destinations become part of the search
    // graph.
    navigation<SearchGraph>(startDestination = SearchRoute::class) {
        addSearchDestination()
        nestedEditorialGraph()
        nestedCompilationGraph()
        nestedSeriesGraph()
        nestedVideoGraph()
        nestedAlphabetGraph()
    }
}
