package app.database.migration

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.logger

/** The database migration for the addition of tracking piano parameters */
class TrackingPianoMigration : Migration(38, 39) {
    /**
     * The try wraps the whole loop, so the first failing table, for example one that already has
     * the column, stops the loop. Later tables are skipped while the migration still completes.
     * The column is nullable, so no default is needed.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Failures while adding the columns are logged instead of thrown
        try {
            // Add the tracking piano parameter columns
            listOf(
                "series",
                "teaser",
                "page",
                "livestreams",
                "video",
                "recommendations"
            )
                .forEach { tableName ->
                    database.execSQL(
                        """
                        ALTER TABLE $tableName ADD COLUMN 'trackingPiano' TEXT;
                    """.trimIndent()
                    )
                }
        } catch (sqlException: SQLiteException) {
            logger().logException(sqlException)
        }
    }
}
