/*
 * Creates the recommendations table with id as its only key. Because of IF NOT EXISTS, a table
 * that already has this name is kept unchanged and the statement still succeeds.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23To24 : Migration(startVersion = 23, endVersion = 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // imageCredits is the only column that accepts NULL. None of the columns has a default, so
        // every other column must be given a value on insert.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `recommendations` (" +
                    "`id` TEXT NOT NULL, " +
                    "`images` TEXT NOT NULL, " +
                    "`shortTitle` TEXT NOT NULL, " +
                    "`mediumTitle` TEXT NOT NULL, " +
                    "`longTitle` TEXT NOT NULL, " +
                    "`showName` TEXT NOT NULL," +
                    "`summary` TEXT NOT NULL, " +
                    "`channelId` TEXT NOT NULL, " +
                    "`duration` INTEGER NOT NULL, " +
                    "`broadcastDate` INTEGER NOT NULL, " +
                    "`expireDate` INTEGER NOT NULL, " +
                    "`hasSubtitles` INTEGER NOT NULL, " +
                    "`targetLink` TEXT NOT NULL, " +
                    "`isChildContent` INTEGER NOT NULL, " +
                    "`contentRating` TEXT NOT NULL, " +
                    "`imageCredits` TEXT, " +
                    "`isRemoveFromHistoryEnabled` INTEGER NOT NULL, " +
                    "`widgetTitle` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`) " +

                    " )"
        )

    }

}
