/*
 * Migrates the schema from 30 to 31 by hand by rebuilding video without nielsenParams, matching
 * the @DeleteColumn on AutoMigrationSpec30To31, then runs that spec's post-migration hook.
 */
package de.dradefen.dalletec.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName")
class Migration30To31 : Migration(30, 31) {

    @Suppress("DEPRECATION")
    private val spec: AutoMigrationSpec = AppDatabase.AutoMigrationSpec30To31()
    override fun migrate(connection: SQLiteConnection) {
        // This column set is the previous video table minus nielsenParams, and mcJson stays
        // nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_video` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `streamSubtitleUrl` TEXT NOT NULL, `streamSubtitleWebVttUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `showName` TEXT NOT NULL, `synopsis` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `contentRatingLocked` INTEGER NOT NULL, `contentRating` TEXT NOT NULL, `cachedTime` INTEGER NOT NULL, `targetLink` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `imageCredits` TEXT, `mcJson` TEXT, PRIMARY KEY(`id`))")
        // Every remaining column, mcJson included, is copied by name, so each row's stored values
        // carry over unchanged.
        connection.execSQL("INSERT INTO `_new_video` (`id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`imageCredits`,`mcJson`) SELECT `id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`imageCredits`,`mcJson` FROM `video`")
        // The drop and rename come only after the copy; doing them earlier would lose the rows.
        connection.execSQL("DROP TABLE `video`")
        connection.execSQL("ALTER TABLE `_new_video` RENAME TO `video`")
        spec.onPostMigrate(connection)
    }
}
