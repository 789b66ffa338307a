package de.dradefen.dalletec.ui.series

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

/**
 * Registers SeriesFragment for the SeriesRoute type, so navigating with a SeriesRoute opens it.
 */
fun NavGraphBuilder.addSeriesDestination() {
    // The type map supplies the custom NavTypes for the route's arguments.
    fragment<SeriesFragment, SeriesRoute>(SeriesNavArgs.typeMap) {
        label = "SeriesFragment"
    }
}
