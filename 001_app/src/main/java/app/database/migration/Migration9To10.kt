/*
 * Creates the sync table and adds a targetLink column with an empty default to video, series and
 * livestreams.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(startVersion = 9, endVersion = 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite key rejects a second row with the same contentId and contentType pair.
        database.execSQL("CREATE TABLE IF NOT EXISTS `sync` (" +
                "`contentId` TEXT NOT NULL, " +
                "`contentType` TEXT NOT NULL, " +
                "`syncType` INTEGER NOT NULL, " +
                "`insertionTimestamp` INTEGER NOT NULL, " +
                "PRIMARY KEY(`contentId`, `contentType`))")
        database.execSQL("ALTER TABLE \'video\' ADD COLUMN \'targetLink\' TEXT NOT NULL DEFAULT \"\" ")
        database.execSQL("ALTER TABLE \'series\' ADD COLUMN \'targetLink\' TEXT NOT NULL DEFAULT \"\" ")
        database.execSQL("ALTER TABLE \'livestreams\' ADD COLUMN \'targetLink\' TEXT NOT NULL DEFAULT \"\" ")
        // teaser gets its column under the name targetUrl rather than targetLink.
        database.execSQL("ALTER TABLE \'teaser\' ADD COLUMN \'targetUrl\' TEXT NOT NULL DEFAULT \"\" ")
    }
}
