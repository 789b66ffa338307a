package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds table to save all favorite series and recreates the series name index.
 */
class FavoriteSeriesMigration : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `favoriteSeries` (`seriesId` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))")
        // There is no IF EXISTS here, so a missing index_series_name aborts the migration. The
        // drop must come before the create because both use the same name.
        database.execSQL("DROP INDEX `index_series_name`")
        database.execSQL("CREATE INDEX `index_series_name` ON `series` (`name`)")
    }
}
