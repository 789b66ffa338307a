package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registered only so Room has a path from 11 to 12; migrate changes nothing.
 */
class Migration11To12 : Migration(startVersion = 11, endVersion = 12) {
    // No schema changes between these versions
    override fun migrate(database: SupportSQLiteDatabase) {}
}
