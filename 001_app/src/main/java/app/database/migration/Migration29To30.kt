package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration29To30 : Migration(startVersion = 29, endVersion = 30) {
    /**
     * Series work runs last and in this order: series_new must exist before the copy into it.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        createColumnInTeaserTable(database)
        createColumnInGuideTeaserTable(database)
        createSeriesNewTable(database)
        createIndexInSeriesTable(database)
    }

    /**
     * This method creates a new series table.
     */
    private fun createSeriesNewTable(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS 'series_new'
            ('id' TEXT NOT NULL,
            'channel' TEXT NOT NULL,
            'target' TEXT NOT NULL DEFAULT "",
            'name' TEXT NOT NULL,
            'images' TEXT NOT NULL,
            'letter' TEXT NOT NULL,
            'synopsis' TEXT NOT NULL,
            'seriesType' TEXT NOT NULL DEFAULT "UNKNOWN",
            'isChildContent' INTEGER NOT NULL DEFAULT 0,
            'teaserType' TEXT DEFAULT(NULL),
            'targetLink' TEXT DEFAULT(NULL),
            PRIMARY KEY('id'));
        """.trimIndent()
        )

    /**
     * This method creates the new coreAssetType column in teaser table.
     */
    private fun createColumnInTeaserTable(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'teaser'
            ADD COLUMN 'coreAssetType' TEXT NOT NULL DEFAULT "";
        """.trimIndent()
        )

    /**
     * This method creates the new coreAssetType column in guideTeaser table.
     */
    private fun createColumnInGuideTeaserTable(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'guideTeaser'
            ADD COLUMN 'coreAssetType' TEXT NOT NULL DEFAULT "";
        """.trimIndent()
        )

    /**
     * This method creates a new sql command to modify the series table.
     * The commands are:
     *      insert -the old information from series to series_new
     *      update -the images of series_new to a JSON object with an aspect16x9 key
     *      drop -the old series table
     *      rename -the series_new to series
     *      create -the name index on series
     */
    private fun createIndexInSeriesTable(database: SupportSQLiteDatabase) {
        // seriesType is not in the list, so every copied row gets UNKNOWN. The old image column
        // feeds images.
        database.execSQL(
            """
            INSERT INTO 'series_new'('id', 'channel', 'target', 'name', 'images', 'letter', 'synopsis', 'isChildContent', 'teaserType', 'targetLink') 
            SELECT id, channel, target, name, image, letter, synopsis, isChildContent, teaserType, targetLink 
            FROM 'series'
        """.trimIndent()
        )

        // Wraps each image value in a JSON object. For example, img.jpg becomes
        // {"aspect16x9":"img.jpg"}.
        database.execSQL(
            "UPDATE 'series_new'\nSET 'images' = \"{\"\"aspect16x9\"\":\"\"\" || series_new.images || \"\"\"}\""
        )

        // Dropped before the rename so series_new can take the name series.
        database.execSQL("DROP TABLE 'series';")

        database.execSQL(
            """
            ALTER TABLE 'series_new'
            RENAME TO 'series'
        """.trimIndent()
        )

        // No IF NOT EXISTS is needed because dropping the old series table removed its index of
        // the same name.
        database.execSQL("CREATE INDEX `index_series_name` ON `series` (`name`);")
    }
}
