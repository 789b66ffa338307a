/*
 * Room migration from schema 36 to 37 adding nullable text id columns to teaser, video and
 * recommendations; existing rows keep NULL in them.
 */
package app.common

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration36To37 : Migration(36, 37) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `teaser` ADD COLUMN `seriesId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `video` ADD COLUMN `showId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `recommendations` ADD COLUMN `showId` TEXT DEFAULT NULL")
    }
}
