/*
 * Adds a non-null contentRating text column to teaser and fills existing rows with the default
 * "NONE".
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16 : Migration(startVersion = 15, endVersion = 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `teaser` ADD contentRating TEXT NOT NULL DEFAULT \"NONE\";")
    }
}
