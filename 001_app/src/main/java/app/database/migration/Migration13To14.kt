/*
 * Adds an isChildContent integer column to page, livestreams, teaser and video. Existing rows meet
 * the NOT NULL constraint through the default, so every stored row starts at 0.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(startVersion = 13, endVersion = 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `page` ADD isChildContent INTEGER NOT NULL DEFAULT(0);")
        database.execSQL("ALTER TABLE `livestreams` ADD isChildContent INTEGER NOT NULL DEFAULT(0);")
        database.execSQL("ALTER TABLE `teaser` ADD isChildContent INTEGER NOT NULL DEFAULT(0);")
        database.execSQL("ALTER TABLE `video` ADD isChildContent INTEGER NOT NULL DEFAULT(0);")
    }
}
