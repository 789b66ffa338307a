/*
 * Room migration from schema 42 to 43 adding completed to videoHistory, 0 (false) for existing
 * rows.
 */
package app.common

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration42To43 : Migration(42, 43) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `videoHistory` ADD COLUMN `completed` INTEGER NOT NULL DEFAULT 0")
    }

}
