/*
 * Rebuilds widget with a composite primary key on id and page. It renames the old table aside,
 * creates the new one, copies every row and then drops the renamed table.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration25To26 : Migration(startVersion = 25, endVersion = 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `widget` RENAME TO `widget_invalid`;")
        database.execSQL("PRAGMA foreign_keys=off;")
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("CREATE TABLE `widget`(`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `page` TEXT NOT NULL, `channel` TEXT NOT NULL, `titleVisible` INTEGER NOT NULL, CONSTRAINT `widget_primary_key` PRIMARY KEY (`id`, `page`))")
        // SELECT * depends on widget_invalid having exactly these seven columns in the same order,
        // and a duplicate id and page pair aborts the copy.
        database.execSQL("INSERT INTO `widget` SELECT * FROM `widget_invalid`;")
        database.execSQL("COMMIT;")
        database.execSQL("PRAGMA foreign_keys=on;")
        database.execSQL("DROP TABLE `widget_invalid`;")
    }
}
