/*
 * Builds the nested highlights graph, keyed by HighlightsGraph and starting at HighlightsRoute. It
 * then runs the four caller-supplied builders inside it, so their destinations belong to the same
 * graph.
 */
package app.highlights

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addHighlightsGraph(
    nestedEditorialGraph: NavGraphBuilder.() -> Unit,
    nestedCompilationGraph: NavGraphBuilder.() -> Unit,
    nestedSeriesGraph: NavGraphBuilder.() -> Unit,
    nestedVideoGraph: NavGraphBuilder.() -> Unit,
) {
    navigation<HighlightsGraph>(startDestination = HighlightsRoute::class) {
        addHighlightsDestination()

        nestedEditorialGraph()
        nestedCompilationGraph()
        nestedSeriesGraph()
        nestedVideoGraph()
    }
}
