/*
 * Room migration from schema 39 to 40 that adds a publicationName column to four tables.
 */
package app.common

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration39To40 : Migration(39, 40) {

    override fun migrate(connection: SQLiteConnection) {
        // SQLite only allows adding a NOT NULL column with a non-null default, so existing rows
        // get an empty string.
        connection.execSQL("ALTER TABLE `series` ADD COLUMN `publicationName` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `teaser` ADD COLUMN `publicationName` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `video` ADD COLUMN `publicationName` TEXT NOT NULL DEFAULT ''")
        connection.execSQL(
            "ALTER TABLE `recommendations` ADD COLUMN `publicationName` TEXT NOT NULL DEFAULT ''"
        )
    }
}
