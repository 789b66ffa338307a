/*
 * Moves the database from version 12 to 13 by dropping the teaser, livestreams and video tables
 * and recreating them with fixed schemas. No rows are copied, so all content stored in those three
 * tables is lost. The three steps do not depend on each other, and migrate runs them in the order
 * teaser, livestreams, video.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(startVersion = 12, endVersion = 13) {

    private fun recreateLivestreamsTable(database: SupportSQLiteDatabase) {
        // Without IF EXISTS, this throws when livestreams is missing, and the migration stops
        // here.
        database.execSQL("DROP TABLE livestreams")
        database.execSQL("CREATE TABLE IF NOT EXISTS `livestreams` (" +
                "`id` TEXT NOT NULL PRIMARY KEY, " +
                "`channelId` TEXT NOT NULL, " +
                "`images` TEXT NOT NULL, " +
                "`position` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`longName` TEXT NOT NULL, " +
                "`targetLink` TEXT NOT NULL " +
                " )")
        // The new table keeps no indexes from the dropped one, so the channelId index is created
        // here.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_livestreams_channelId ON livestreams (channelId)")
    }

    private fun recreateTeaserTable(database: SupportSQLiteDatabase) {
        // The drop comes first so that CREATE TABLE IF NOT EXISTS below really creates the new
        // schema rather than keeping the old table.
        database.execSQL("DROP TABLE teaser")
        database.execSQL("CREATE TABLE IF NOT EXISTS `teaser` (" +
                "`id` TEXT NOT NULL, " +
                "`widgetId` TEXT NOT NULL, " +
                "`shortTitle` TEXT NOT NULL, " +
                "`mediumTitle` TEXT NOT NULL, " +
                " `longTitle` TEXT NOT NULL," +
                "`type` TEXT NOT NULL, " +
                "`images` TEXT NOT NULL, " +
                "`duration` INTEGER NOT NULL, " +
                "`availableTo` INTEGER NOT NULL, " +
                "`seriesName` TEXT NOT NULL, " +
                "`subtitled` INTEGER NOT NULL, " +
                "`channel` TEXT NOT NULL, " +
                "`broadcastedOn` INTEGER NOT NULL, " +
                "`numberOfClips` INTEGER NOT NULL, " +
                "`widgetPosition` INTEGER NOT NULL, " +
                "`targetLink` TEXT NOT NULL, " +
                "`titleVisible` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`, `widgetId`) " +
                " )")
        // The seriesName index is rebuilt because dropping teaser removed it.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_teaser_seriesName ON teaser (seriesName)")
    }

    private fun recreateVideoTable(database: SupportSQLiteDatabase) {
        // Every video row is discarded here. The recreated table has only a primary key on id and
        // no secondary index.
        database.execSQL("DROP TABLE video")
        val tempTableName = "video"
        database.execSQL("CREATE TABLE IF NOT EXISTS `$tempTableName` (" +
                "`id` TEXT NOT NULL, " +
                "`imageUrl` TEXT NOT NULL," +
                "`streamUrl` TEXT NOT NULL, " +
                "`streamSubtitleUrl` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`showName` TEXT NOT NULL," +
                "`synopsis` TEXT NOT NULL, " +
                "`duration` INTEGER NOT NULL," +
                "`broadcastDate` INTEGER NOT NULL, " +
                "`expirationDate` INTEGER NOT NULL, " +
                "`channelId` TEXT NOT NULL," +
                "`nielsenParams` TEXT NOT NULL, " +
                "`atiParams` TEXT NOT NULL, " +
                "`geoBlocked` INTEGER NOT NULL," +
                "`contentRatingLocked` INTEGER NOT NULL, " +
                "`contentRating` TEXT NOT NULL, " +
                "`cachedTime` INTEGER NOT NULL," +
                "`targetLink` TEXT NOT NULL, " +
                " PRIMARY KEY(`id`))")
    }

    /**
     * execSQL throws on a failing statement, so an error in one step stops the steps after it.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        recreateTeaserTable(database)
        recreateLivestreamsTable(database)
        recreateVideoTable(database)
    }
}
