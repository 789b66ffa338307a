/*
 * Adds a non-null streamSubtitleWebVttUrl text column to video, and existing rows receive the
 * empty-string default.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19To20 : Migration(startVersion = 19, endVersion = 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `video` ADD streamSubtitleWebVttUrl TEXT NOT NULL DEFAULT \"\";")
    }
}
