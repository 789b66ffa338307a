/*
 * Migrates the schema from 27 to 28 by hand. It adds the mcJson column, then rebuilds video
 * without atiParams, matching the @DeleteColumn on AutoMigrationSpec27To28. Rows are copied into a
 * new table, the old one is dropped and the new one is renamed to video. The spec's post-migration
 * hook runs last.
 */
package de.dradefen.dalletec.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName")
class Migration27To28 : Migration(27, 28) {

    @Suppress("DEPRECATION")
    private val spec: AutoMigrationSpec = AppDatabase.AutoMigrationSpec27To28()
    override fun migrate(connection: SQLiteConnection) {
        // Every existing row gets NULL in this new column.
        connection.execSQL("ALTER TABLE `video` ADD COLUMN `mcJson` TEXT DEFAULT NULL")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_video` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `streamSubtitleUrl` TEXT NOT NULL, `streamSubtitleWebVttUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `showName` TEXT NOT NULL, `synopsis` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `nielsenParams` TEXT NOT NULL, `contentRatingLocked` INTEGER NOT NULL, `contentRating` TEXT NOT NULL, `cachedTime` INTEGER NOT NULL, `targetLink` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `imageCredits` TEXT, `mcJson` TEXT, PRIMARY KEY(`id`))")
        // Leaving atiParams out of both column lists is what removes that column. mcJson is also
        // missing from both lists, so it is NULL in every copied row of the rebuilt table.
        connection.execSQL("INSERT INTO `_new_video` (`id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`nielsenParams`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`imageCredits`) SELECT `id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`nielsenParams`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`imageCredits` FROM `video`")
        connection.execSQL("DROP TABLE `video`")
        connection.execSQL("ALTER TABLE `_new_video` RENAME TO `video`")
        spec.onPostMigrate(connection)
    }
}
