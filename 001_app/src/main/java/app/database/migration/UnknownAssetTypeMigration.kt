package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The database migration to replace the serialized "unknown" strings in the images columns */
class UnknownAssetTypeMigration : Migration(33, 34) {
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
        ).forEach { tableName -> updateUnknownAssetType(database, tableName) }
    }

    /**
     * The case-sensitive substring swap turns every "unknown" anywhere in images into "UNKNOWN".
     * Rows already using "UNKNOWN" stay the same, so running it again is harmless.
     */
    private fun updateUnknownAssetType(database: SupportSQLiteDatabase, tableName: String) {
        // Update all "unknown" -> "UNKNOWN"
        database.execSQL(
            """
            UPDATE $tableName
            SET images = REPLACE(images, "unknown", "UNKNOWN")
        """.trimIndent()
        )
    }
}
