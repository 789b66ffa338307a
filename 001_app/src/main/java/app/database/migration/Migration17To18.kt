/*
 * Adds a nullable imageCredits text column to video, and rows already stored get NULL there.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17To18 : Migration(startVersion = 17, endVersion = 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `video` ADD imageCredits TEXT DEFAULT(NULL);")
    }
}
