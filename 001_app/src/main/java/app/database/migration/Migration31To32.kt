package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the same three INTEGER flag columns, defaulting to 0, to both teaser and video. Room checks
 * the result against the entities, so names and NOT NULL must match them.
 */
class Migration31To32 : Migration(startVersion = 31, endVersion = 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each call adds one column. ALTER TABLE ADD COLUMN fails if the column already exists, so
        // a table that already holds any of these aborts the migration. The teaser and video calls
        // do not depend on each other.
        addHasAudioDescriptionColumnInTeaser(database)
        addHasSignDescriptionLanguageColumnInTeaser(database)
        addIsOriginalVersionColumnInTeaser(database)
        addHasAudioDescriptionColumnInVideo(database)
        addHasSignDescriptionLanguageColumnInVideo(database)
        addIsOriginalVersionColumnInVideo(database)
    }

    /**
     * This method adds the hasAudioDescription column in the teaser table and sets the default value to false.
     */
    private fun addHasAudioDescriptionColumnInTeaser(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'teaser'
            ADD column 'hasAudioDescription' INTEGER NOT NULL DEFAULT(0);
        """.trimIndent()
        )

    /**
     * This method adds the hasSignDescriptionLanguage column in the teaser table and sets the default value to false.
     */
    private fun addHasSignDescriptionLanguageColumnInTeaser(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'teaser'
            ADD column 'hasSignDescriptionLanguage' INTEGER NOT NULL DEFAULT(0);
        """.trimIndent()
        )

    /**
     * This method adds the isOriginalVersion column in the teaser table and sets the default value to false.
     */
    private fun addIsOriginalVersionColumnInTeaser(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'teaser'
            ADD column 'isOriginalVersion' INTEGER NOT NULL DEFAULT(0);
        """.trimIndent()
        )

    /**
     * This method adds the hasAudioDescription column in the video table and sets the default value to false.
     */
    private fun addHasAudioDescriptionColumnInVideo(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'video'
            ADD column 'hasAudioDescription' INTEGER NOT NULL DEFAULT(0);
        """.trimIndent()
        )

    /**
     * This method adds the hasSignDescriptionLanguage column in the video table and sets the default value to false.
     */
    private fun addHasSignDescriptionLanguageColumnInVideo(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'video'
            ADD column 'hasSignDescriptionLanguage' INTEGER NOT NULL DEFAULT(0);
        """.trimIndent()
        )

    /**
     * This method adds the isOriginalVersion column in the video table and sets the default value to false.
     */
    private fun addIsOriginalVersionColumnInVideo(database: SupportSQLiteDatabase) =
        database.execSQL(
            """
            ALTER TABLE 'video'
            ADD column 'isOriginalVersion' INTEGER NOT NULL DEFAULT(0);
        """.trimIndent()
        )
}
