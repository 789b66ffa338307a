/*
 * Migrates the schema from 41 to 42 by hand by dropping the sync table that
 * AutoMigrationSpec41To42 names, then calls that spec's post-migration hook.
 */
package de.dradefen.dalletec.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration41To42 : Migration(41, 42) {
    private val spec: AutoMigrationSpec = AppDatabase.AutoMigrationSpec41To42()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `sync`")
        spec.onPostMigrate(connection)
    }
}
