/*
 * Moves the schema from version 32 to 33 in two phases. First, updateAspectRatios rewrites the
 * aspect-ratio tokens inside the serialized images text of six tables. Then teaser and guideTeaser
 * are each rebuilt by copy, drop and rename, so that they gain a coreAssetType column defaulting
 * to "UNKNOWN". The token rewrite runs first, so the rows copied into the rebuilt tables already
 * carry the new names.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The database migration to migrate the serialized AspectRatio type strings to their new names */
class AspectRatioMigration : Migration(32, 33) {
    /**
     * Each listed table must have an images column, since each one gets five UPDATEs on it; an
     * execSQL failure throws and stops the migration before the rebuilds.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // We need to replace all values inside the teaser, series, page, guideTeaser,
        // livestreams, and recommendations tables
        listOf(
            "teaser",
            "series",
            "page",
            "guideTeaser",
            "livestreams",
            "recommendations"
        )
            .forEach { tableName -> updateAspectRatios(database, tableName) }

        // Recreate the teaser table with an UNKNOWN coreAssetType default
        database.run {
            // The column set is the old teaser columns plus coreAssetType. The composite key (id,
            // widgetId) lets the same teaser id appear once per widget.
            execSQL(
                """
                CREATE TABLE IF NOT EXISTS 'new_teaser' 
                ('id' TEXT NOT NULL, 
                'widgetId' TEXT NOT NULL, 
                'shortTitle' TEXT NOT NULL, 
                'mediumTitle' TEXT NOT NULL, 
                'longTitle' TEXT NOT NULL, 
                'type' TEXT NOT NULL, 
                'coreAssetType' TEXT NOT NULL DEFAULT "UNKNOWN", 
                'images' TEXT NOT NULL, 
                'duration' INTEGER NOT NULL, 
                'availableTo' INTEGER NOT NULL, 
                'seriesName' TEXT NOT NULL, 
                'subtitled' INTEGER NOT NULL, 
                'channel' TEXT NOT NULL, 
                'broadcastedOn' INTEGER NOT NULL, 
                'numberOfClips' INTEGER NOT NULL, 
                'widgetPosition' INTEGER NOT NULL, 
                'targetLink' TEXT NOT NULL, 
                'titleVisible' INTEGER NOT NULL, 
                'isChildContent' INTEGER NOT NULL DEFAULT(0), 
                'ctaLabel' TEXT NOT NULL DEFAULT "", 
                'contentRating' TEXT NOT NULL DEFAULT "NONE", 
                'personalized' INTEGER NOT NULL DEFAULT(0), 
                'hasAudioDescription' INTEGER NOT NULL DEFAULT(0), 
                'hasSignDescriptionLanguage' INTEGER NOT NULL DEFAULT(0), 
                'isOriginalVersion' INTEGER NOT NULL DEFAULT(0), 
                PRIMARY KEY('id', 'widgetId'));
            """.trimIndent()
            )

            // coreAssetType is absent from both column lists, so every copied row gets "UNKNOWN".
            // OR IGNORE skips a row whose (id, widgetId) pair is already in new_teaser instead of
            // aborting the statement.
            execSQL(
                """INSERT OR IGNORE INTO 'new_teaser' 
('id','widgetId','shortTitle','mediumTitle','longTitle','type','images','duration',
'availableTo','seriesName','subtitled','channel','broadcastedOn','numberOfClips',
'widgetPosition','targetLink','titleVisible','isChildContent','ctaLabel','contentRating',
'personalized','hasAudioDescription','hasSignDescriptionLanguage','isOriginalVersion') 
SELECT id,widgetId,shortTitle,mediumTitle,longTitle,type,images,duration,
availableTo,seriesName,subtitled,channel,broadcastedOn,numberOfClips,
widgetPosition,targetLink,titleVisible,isChildContent,ctaLabel,contentRating,
personalized,hasAudioDescription,hasSignDescriptionLanguage,isOriginalVersion 
FROM 'teaser';"""
            )

            // The drop must follow the copy or the rows are lost. It must also come before the
            // rename, because the name teaser has to be free first.
            execSQL("DROP TABLE 'teaser';")

            execSQL(
                """ALTER TABLE 'new_teaser'
RENAME TO 'teaser';"""
            )

            // Dropping the old table also dropped its indexes, so the seriesName index is created
            // again on the renamed table.
            execSQL("CREATE INDEX IF NOT EXISTS 'index_teaser_seriesName' ON 'teaser' ('seriesName');")
        }

        // Recreate the guideTeaser table with an UNKNOWN coreAssetType default
        database.run {
            // Here the key is (id, guideDayStart, channel), and isChildContent, ctaLabel,
            // contentRating and personalized have no default. The copy below must therefore supply
            // them; only coreAssetType is left to its default.
            execSQL(
                """
                CREATE TABLE IF NOT EXISTS 'new_guideTeaser' 
                ('id' TEXT NOT NULL, 
                'guideDayStart' INTEGER NOT NULL, 
                'shortTitle' TEXT NOT NULL, 
                'mediumTitle' TEXT NOT NULL, 
                'longTitle' TEXT NOT NULL, 
                'type' TEXT NOT NULL, 
                'images' TEXT NOT NULL, 
                'seriesName' TEXT NOT NULL, 
                'channel' TEXT NOT NULL, 
                'targetLink' TEXT NOT NULL, 
                'widgetId' TEXT NOT NULL, 
                'coreAssetType' TEXT NOT NULL DEFAULT "UNKNOWN", 
                'duration' INTEGER NOT NULL, 
                'availableTo' INTEGER NOT NULL, 
                'subtitled' INTEGER NOT NULL, 
                'broadcastedOn' INTEGER NOT NULL, 
                'numberOfClips' INTEGER NOT NULL, 
                'widgetPosition' INTEGER NOT NULL, 
                'titleVisible' INTEGER NOT NULL, 
                'isChildContent' INTEGER NOT NULL, 
                'ctaLabel' TEXT NOT NULL, 
                'contentRating' TEXT NOT NULL, 
                'personalized' INTEGER NOT NULL, 
                PRIMARY KEY('id', 'guideDayStart', 'channel'));
            """.trimIndent()
            )

            // This is a plain INSERT, unlike the teaser copy, so a row clashing on the three-part
            // key makes the statement fail rather than being skipped.
            execSQL(
                """INSERT INTO 'new_guideTeaser' 
('id','guideDayStart','shortTitle','mediumTitle','longTitle','type','images','seriesName',
'channel','targetLink','widgetId','duration','availableTo','subtitled','broadcastedOn',
'numberOfClips','widgetPosition','titleVisible','isChildContent','ctaLabel',
'contentRating','personalized') 
SELECT id,guideDayStart,shortTitle,mediumTitle,longTitle,type,images,seriesName,
channel,targetLink,widgetId,duration,availableTo,subtitled,broadcastedOn,
numberOfClips,widgetPosition,titleVisible,isChildContent,ctaLabel,
contentRating,personalized FROM 'guideTeaser';"""
            )

            // Same order as for teaser: drop after the copy, rename once the name is free, then
            // restore the seriesName index.
            execSQL("DROP TABLE 'guideTeaser';")
            execSQL("ALTER TABLE 'new_guideTeaser' RENAME TO 'guideTeaser';")
            execSQL("CREATE INDEX IF NOT EXISTS 'index_guideTeaser_seriesName' ON 'guideTeaser' ('seriesName');")
        }
    }

    /**
     * Runs five UPDATEs without a WHERE clause, so every row's images text goes through REPLACE;
     * for example, "aspect16x9" becomes "ASPECT_RATIO_16x9", and text without an old token stays
     * as it is. SQLite's REPLACE is case-sensitive and no new name contains an old token, so a
     * second run changes nothing. tableName is spliced into the SQL text.
     */
    fun updateAspectRatios(database: SupportSQLiteDatabase, tableName: String) {
        // Update all "aspect16x9" -> "ASPECT_RATIO_16x9"
        database.execSQL(
            """
            UPDATE $tableName
            SET images = REPLACE(images, "aspect16x9", "ASPECT_RATIO_16x9")
        """.trimIndent()
        )

        // Update all "aspect16x7" -> "ASPECT_RATIO_16x7"
        database.execSQL(
            """
            UPDATE $tableName
            SET images = REPLACE(images, "aspect16x7", "ASPECT_RATIO_16x7")
        """.trimIndent()
        )

        // Update all "aspect1x1" -> "ASPECT_RATIO_1x1"
        database.execSQL(
            """
            UPDATE $tableName
            SET images = REPLACE(images, "aspect1x1", "ASPECT_RATIO_1x1")
        """.trimIndent()
        )

        // Update all "aspect3x4" -> "ASPECT_RATIO_3x4"
        database.execSQL(
            """
            UPDATE $tableName
            SET images = REPLACE(images, "aspect3x4", "ASPECT_RATIO_3x4")
        """.trimIndent()
        )

        // Update all "aspect24x9" -> "ASPECT_RATIO_24x9"
        database.execSQL(
            """
            UPDATE $tableName
            SET images = REPLACE(images, "aspect24x9", "ASPECT_RATIO_24x9")
        """.trimIndent()
        )
    }
}
