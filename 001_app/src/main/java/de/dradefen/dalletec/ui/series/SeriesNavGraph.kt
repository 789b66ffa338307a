/*
 * Registers the series graph, with its typed arguments and series destination, in this builder.
 */
package de.dradefen.dalletec.ui.series

import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.seriesNavGraph() {
    destination(
        NavGraphBuilder(provider, SeriesRoute::class, SeriesGraph::class, SeriesNavArgs.typeMap).apply {
            addSeriesDestination()
        }
    )
}
