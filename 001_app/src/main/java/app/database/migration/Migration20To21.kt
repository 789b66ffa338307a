/*
 * Adds a non-null personalized integer column to teaser, set to 0 on every row already stored.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20To21 : Migration(startVersion = 20, endVersion = 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `teaser` ADD personalized INTEGER NOT NULL DEFAULT(0);")
    }
}
