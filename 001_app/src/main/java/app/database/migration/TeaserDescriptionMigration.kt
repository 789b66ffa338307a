/*
 * Adds three description text columns to teaser for schema version 38.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The database migration for additional teaser field descriptions */
class TeaserDescriptionMigration : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            // SQLite needs a default when ALTER TABLE adds a NOT NULL column, so existing rows get
            // an empty string. ALTER TABLE adds one column per statement, which is why there are
            // three calls.
            execSQL(
                """ALTER TABLE 'teaser'
ADD COLUMN longDescription TEXT NOT NULL DEFAULT "";"""
            )

            execSQL(
                """ALTER TABLE 'teaser'
ADD COLUMN mediumDescription TEXT NOT NULL DEFAULT "";"""
            )

            execSQL(
                """ALTER TABLE 'teaser'
ADD COLUMN shortDescription TEXT NOT NULL DEFAULT "";"""
            )
        }
    }
}
