/*
 * Adds two series columns: isChildContent, which is non-null and set to 0 on existing rows, and
 * teaserType, which is nullable and left NULL on them.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17 : Migration(startVersion = 16, endVersion = 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `series` ADD isChildContent INTEGER NOT NULL DEFAULT(0);")
        database.execSQL("ALTER TABLE `series` ADD teaserType TEXT DEFAULT(NULL);")
    }
}
