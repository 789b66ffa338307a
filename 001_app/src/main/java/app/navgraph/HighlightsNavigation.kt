/*
 * Adds a nested navigation graph, routed by StartTabRootGraph, that starts at HighlightsGraph and
 * holds the caller's destinations.
 */
package app.navgraph

import androidx.navigation.NavGraphBuilder
import app.highlights.HighlightsGraph

fun NavGraphBuilder.startTabRootGraph(nestedHighlightsGraph: NavGraphBuilder.() -> Unit) {
    val navigation =
        NavGraphBuilder(provider, HighlightsGraph::class, StartTabRootGraph::class, emptyMap())
    // The caller fills the nested builder before it is built and added to this graph.
    nestedHighlightsGraph(navigation)
    destination(navigation)
}
