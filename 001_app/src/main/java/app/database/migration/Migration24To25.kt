/*
 * Adds title and description to page as non-null text with an empty default for existing rows, and
 * adds images as a nullable column that is left NULL on them.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration24To25 : Migration(startVersion = 24, endVersion = 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `page` ADD `title` TEXT NOT NULL DEFAULT \"\";")
        database.execSQL("ALTER TABLE `page` ADD `description` TEXT NOT NULL DEFAULT \"\";")
        database.execSQL("ALTER TABLE `page` ADD `images` TEXT DEFAULT(NULL);")
    }
}
