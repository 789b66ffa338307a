/*
 * Migrates the schema from 34 to 35 by hand by dropping the categories, guideTeaser and guides
 * tables named in AutoMigrationSpec34To35, then runs that spec's post-migration hook.
 */
package de.dradefen.dalletec.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration34To35 : Migration(34, 35) {
    private val spec: AutoMigrationSpec = AppDatabase.AutoMigrationSpec34To35()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `categories`")
        connection.execSQL("DROP TABLE `guideTeaser`")
        connection.execSQL("DROP TABLE `guides`")
        spec.onPostMigrate(connection)
    }
}
