package app.series2

import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType

/**
 * SeriesType classifies an entity as a specific type of series.
 */
enum class SeriesType {
    SEASON_SERIES,
    SINGLE_SERIES,
    SHOW_SERIES,
    UNKNOWN;

    fun isSingleSeries() = this == SINGLE_SERIES

    /** Known series kinds can be followed; an unknown one offers no favourite button. */
    val isFavoriteAvailable: Boolean get() = this != UNKNOWN

    companion object {
        /**
         * Maps a CoreAssetType to its SeriesType; null and unmapped types give UNKNOWN.
         */
        fun fromCoreAssetType(type: CoreAssetType?) = when (type) {
            CoreAssetType.SEASON_SERIES -> SEASON_SERIES
            CoreAssetType.SINGLE -> SINGLE_SERIES
            // Finite and infinite series both map to SHOW_SERIES, so the two cannot be told apart
            // afterwards.
            CoreAssetType.INFINITE_SERIES, CoreAssetType.FINITE_SERIES -> SHOW_SERIES
            else -> UNKNOWN
        }
    }
}
