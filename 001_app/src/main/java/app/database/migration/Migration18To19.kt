/*
 * Deletes every series row and then adds a non-null target text column, so the table comes out of
 * this migration empty.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19 : Migration(startVersion = 18, endVersion = 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM series")
        database.execSQL("ALTER TABLE `series` ADD target TEXT NOT NULL DEFAULT \"\";")
    }
}
