/*
 * Migrates the schema from 26 to 27 by hand by rebuilding the video table. A new table with the
 * full version 27 column set is created, every row is copied into it, the old table is dropped and
 * the new one takes its name. The spec is the same class the auto migration uses, and its
 * post-migration hook runs last.
 */
package de.dradefen.dalletec.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName")
class Migration26To27 : Migration(26, 27) {

    @Suppress("DEPRECATION")
    private val spec: AutoMigrationSpec = AppDatabase.AutoMigrationSpec26To27()

    override fun migrate(connection: SQLiteConnection) {
        // The copy below needs this table to exist first. Because of IF NOT EXISTS, a leftover
        // _new_video table is reused rather than created again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_video` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `streamSubtitleUrl` TEXT NOT NULL, `streamSubtitleWebVttUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `showName` TEXT NOT NULL, `synopsis` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `nielsenParams` TEXT NOT NULL, `atiParams` TEXT NOT NULL, `contentRatingLocked` INTEGER NOT NULL, `contentRating` TEXT NOT NULL, `cachedTime` INTEGER NOT NULL, `targetLink` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `imageCredits` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("INSERT INTO `_new_video` (`id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`nielsenParams`,`atiParams`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`imageCredits`) SELECT `id`,`imageUrl`,`streamUrl`,`streamSubtitleUrl`,`streamSubtitleWebVttUrl`,`title`,`showName`,`synopsis`,`duration`,`broadcastDate`,`expirationDate`,`channelId`,`nielsenParams`,`atiParams`,`contentRatingLocked`,`contentRating`,`cachedTime`,`targetLink`,`isChildContent`,`imageCredits` FROM `video`")
        // The drop comes only after the copy, so no rows are lost. The rename then gives the
        // rebuilt table the name the entities query.
        connection.execSQL("DROP TABLE `video`")
        connection.execSQL("ALTER TABLE `_new_video` RENAME TO `video`")

        spec.onPostMigrate(connection)
    }
}
