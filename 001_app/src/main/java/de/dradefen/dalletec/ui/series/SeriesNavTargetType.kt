/*
 * Serializable data naming which series screen to open: by series id alone, or at a season with an
 * optional title and preselection.
 */
package de.dradefen.dalletec.ui.series

import kotlinx.serialization.Serializable

@Serializable
sealed interface SeriesNavTargetType {

    @Serializable
    data class ForId(
        val seriesId: String,
        val isSingle: Boolean,
        val isChildContent: Boolean = false,
    ) : SeriesNavTargetType

    /**
     * Season fields default to null when a caller omits them.
     */
    @Serializable
    data class ForSeason(
        val seriesId: String,
        val isSingle: Boolean,
        val seasonTitle: String? = null,
        val isChildContent: Boolean = false,
        val preselectedSeasonNumber: String? = null,
        val preselectedSeasonSpecial: String? = null,
    ) : SeriesNavTargetType
}
