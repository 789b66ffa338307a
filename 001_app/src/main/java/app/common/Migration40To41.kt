/*
 * Room migration from schema 40 to 41 adding isTitleVisible to series, false (0) for existing
 * rows.
 */
package app.common

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration40To41 : Migration(40, 41) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `series` ADD COLUMN `isTitleVisible` INTEGER NOT NULL DEFAULT 0")
    }

}
