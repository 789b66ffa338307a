/*
 * Room migration from schema 28 to 29 that adds three columns to the download table; existing rows
 * get NULL or an empty string.
 */
package app.common

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration28To29 : Migration(28, 29) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `download` ADD COLUMN `mediaCollectionJson` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `download` ADD COLUMN `streamUrl` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `download` ADD COLUMN `subtitlesUrl` TEXT NOT NULL DEFAULT ''")
    }
}
