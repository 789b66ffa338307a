/*
 * Moves the schema from version 7 to 8 by adding two tables. The download table is keyed by
 * videoId and holds insertion time, expiration time and file size. The video table is keyed by id
 * and holds stream URLs, titles, ratings and a cached time.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DownloadVideoMigration : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing download table as it is, so its columns are not checked
        // here. Each videoId can have at most one row.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `download` (`videoId` TEXT NOT NULL, `insertionTime` " +
                    "INTEGER NOT NULL, `expirationTime` INTEGER NOT NULL, `filesize` INTEGER NOT " +
                    "NULL, PRIMARY KEY(`videoId`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `video` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, " +
                    "`streamUrl` TEXT NOT NULL, `streamSubtitleUrl` TEXT NOT NULL, `title` TEXT " +
                    "NOT NULL, `showName` TEXT NOT NULL, `synopsis` TEXT NOT NULL, `duration` " +
                    "INTEGER NOT NULL, `broadcastDate` INTEGER NOT NULL, `expirationDate` " +
                    "INTEGER NOT NULL, `channelId` TEXT NOT NULL, `nielsenParams` TEXT NOT NULL, " +
                    "`atiParams` TEXT NOT NULL, `geoBlocked` INTEGER NOT NULL, " +
                    "`contentRatingLocked` INTEGER NOT NULL, `contentRating` TEXT NOT NULL, " +
                    "`cachedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
