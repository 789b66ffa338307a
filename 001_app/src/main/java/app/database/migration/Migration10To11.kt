/*
 * Moves the database from version 10 to 11 by rebuilding the series and teaser tables with a copy,
 * drop and rename sequence, because SQLite's ALTER TABLE cannot put NOT NULL on columns that
 * already exist. migrate rebuilds series first and then teaser. Each rebuild copies the rows into
 * a new_ table, drops the original, renames the copy and recreates the index that the drop
 * removed.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(startVersion = 10, endVersion = 11) {
    /**
     * Rebuilds the series table with non-null columns and recreates its name index.
     */
    private fun rebuildSeriesTable(database: SupportSQLiteDatabase) {
        var tempTableName = "new_series"
        // Every column here is NOT NULL, so an existing row with NULL in any of them makes the
        // following INSERT fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `$tempTableName` (" +
                "`id` TEXT NOT NULL PRIMARY KEY, " +
                "`channel` TEXT NOT NULL, " +
                "`image` TEXT NOT NULL, " +
                "`letter` TEXT NOT NULL," +
                "`synopsis` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL " +
                ") ")
        database.execSQL("INSERT INTO $tempTableName (id, channel, image, letter, name, synopsis) SELECT id, channel, image, letter, name, synopsis FROM series")
        // The original table has to go before the rename, since renaming onto a table name that
        // still exists fails.
        database.execSQL("DROP TABLE series")
        database.execSQL("ALTER TABLE $tempTableName RENAME TO series")
        // Dropping series also dropped its index, so the index is created again on the renamed
        // table.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_series_name ON series (name)")
    }

    private fun rebuildTeaserTable(database: SupportSQLiteDatabase) {

        // Add the columns that are copied into the new teaser table
        database.execSQL("ALTER TABLE 'teaser' ADD COLUMN 'targetLink' TEXT NOT NULL DEFAULT \"\" ")
        // Both columns are added before the copy so that the INSERT below can select them.
        // Existing rows get an empty targetLink and a titleVisible of 1, which also meets the NOT
        // NULL columns of new_teaser.
        database.execSQL("ALTER TABLE 'teaser' ADD COLUMN 'titleVisible' INTEGER DEFAULT 1 ")

        // Create a temporary table
        val tempTableName = "new_teaser"
        // Two old rows with the same id and widgetId pair would break this composite key and abort
        // the copy.
        database.execSQL("CREATE TABLE IF NOT EXISTS `$tempTableName` (" + "`id` TEXT NOT NULL, " + "`widgetId` TEXT NOT NULL, " +
                "`images` TEXT NOT NULL, " + "`broadcastedOn` INTEGER NOT NULL, " + "`seriesName` TEXT NOT NULL, " +
                "`channel` TEXT NOT NULL, " + "`titleVisible` INTEGER NOT NULL, " + "`widgetPosition` INTEGER NOT NULL, " +
                "`shortTitle` TEXT NOT NULL, " + "`type` TEXT NOT NULL, " + "`availableTo` INTEGER NOT NULL, " +
                "`duration` INTEGER NOT NULL, " + "`subtitled` INTEGER NOT NULL, " + "`targetLink` TEXT NOT NULL, " +
                "`mediumTitle` TEXT NOT NULL, " + "`numberOfClips` INTEGER NOT NULL, " + " `longTitle` TEXT NOT NULL," +
                "PRIMARY KEY(`id`, `widgetId`) " + " )")

        // Copy the data
        database.execSQL("INSERT INTO $tempTableName (id, widgetId, images, broadcastedOn, seriesName, channel, titleVisible, widgetPosition, shortTitle, type, availableTo, duration, subtitled, targetLink, mediumTitle, numberOfClips, longTitle " + " ) SELECT id, widgetId, images, broadcastedOn, seriesName, channel, titleVisible, widgetPosition, shortTitle, type, availableTo, duration, subtitled, targetLink, mediumTitle, numberOfClips, longTitle FROM teaser")

        // Remove the old table
        database.execSQL("DROP TABLE teaser")

        // Change the table name to the correct one
        database.execSQL("ALTER TABLE $tempTableName RENAME TO teaser")

        // Recreate the index for the new table
        database.execSQL("CREATE INDEX IF NOT EXISTS index_teaser_seriesName ON teaser (seriesName)")
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        rebuildSeriesTable(database)
        rebuildTeaserTable(database)
    }


}
