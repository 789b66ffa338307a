/*
 * Moves the schema from version 5 to 6 by adding the favoriteSeries table and rebuilding the
 * series name index.
 */
package de.dradefen.dalletec.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration56 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `favoriteSeries` (`seriesId` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))")
        // Expects index_series_name to exist at version 5, since this drop has no IF EXISTS.
        database.execSQL("DROP INDEX `index_series_name`")
        database.execSQL("CREATE INDEX `index_series_name` ON `series` (`name`)")
    }
}
