/*
 * Adds a non-null titleVisible integer column to widget, set to 1 on every existing row.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(startVersion = 8, endVersion = 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `widget` ADD titleVisible INTEGER NOT NULL DEFAULT(1);")
    }
}
