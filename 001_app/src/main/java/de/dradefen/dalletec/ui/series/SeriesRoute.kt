/*
 * Serializable navigation route carrying the series target that SeriesFragment opens.
 */
package de.dradefen.dalletec.ui.series

import app.destinations.Flag
import kotlinx.serialization.Serializable

@Serializable
data class SeriesRoute(
    val seriesNavTargetType: SeriesNavTargetType,
) : Flag, SeriesNavArgs
