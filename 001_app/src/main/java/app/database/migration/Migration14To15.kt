/*
 * Adds a non-null ctaLabel text column to teaser, and rows already present receive the
 * empty-string default.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(startVersion = 14, endVersion = 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `teaser` ADD ctaLabel TEXT NOT NULL DEFAULT \"\";")
    }
}
