/*
 * Registers HomeFragment as the destination for HighlightsRoute, labelled "Highlights".
 */
package app.highlights

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addHighlightsDestination() {
    fragment<HomeFragment, HighlightsRoute> {
        label = "Highlights"
    }
}
