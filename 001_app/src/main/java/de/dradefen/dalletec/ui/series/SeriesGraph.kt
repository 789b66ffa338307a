/*
 * Serializable route for the series graph, holding its target type.
 */
package de.dradefen.dalletec.ui.series

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data class SeriesGraph(val seriesNavTargetType: SeriesNavTargetType) : FlagHolder, SeriesNavArgs
