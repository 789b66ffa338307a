/*
 * Moves the schema from version 6 to 7 by creating the livestreams table and its channelId index
 * to match LiveStreamEntity.
 */
package de.dradefen.dalletec.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration67 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The images map is held in a TEXT column, and NOT NULL mirrors the entity's non-null
        // fields.
        database.execSQL("CREATE TABLE IF NOT EXISTS `livestreams` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `images` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `longName` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Named in Room's index_table_column form so that it matches Index("channelId").
        database.execSQL("CREATE INDEX `index_livestreams_channelId` ON `livestreams` (`channelId`)")
    }
}
