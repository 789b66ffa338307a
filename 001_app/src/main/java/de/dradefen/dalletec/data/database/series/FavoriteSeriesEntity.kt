/*
 * Room row recording that a series is a favourite, and when it was marked.
 */
package de.dradefen.dalletec.data.database.series

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favoriteSeries")
data class FavoriteSeriesEntity(
        @PrimaryKey
        val seriesId: String,
        val insertionTime: Long
)
