/*
 * Adds a nullable targetLink column to series, because the version 11 rebuild of series did not
 * carry that column over.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration21To22 : Migration(startVersion = 21, endVersion = 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `series` ADD targetLink TEXT DEFAULT(NULL);")
    }
}
