package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The database migration to remove the favorite entries of single series */
class SingleSeriesFavoritesMigration : Migration(35, 36) {
    /**
     * Only favorites matching a stored SINGLE_SERIES row are deleted. Favorites whose seriesId has
     * no row in series are kept.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Remove favoriteSeries items where the series type == SINGLE_SERIES
        database.execSQL(
            """
            DELETE FROM favoriteSeries 
            WHERE seriesId IN ( 
                SELECT id 
                FROM series 
                WHERE seriesType = "SINGLE_SERIES"
            )
        """.trimIndent()
        )
    }
}
