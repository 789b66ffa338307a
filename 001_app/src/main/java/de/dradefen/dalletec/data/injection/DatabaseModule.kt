/*
 * Builds the single Room database that every local data source and the purger share. The database
 * is named "ard_db" and registers two schema migrations. When cacheEnabled is false, all of its
 * tables are wiped right after it is built.
 */
package de.dradefen.dalletec.data.injection

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.database.DatabaseUtils
import de.dradefen.dalletec.data.database.migrations.Migration56
import de.dradefen.dalletec.data.database.migrations.Migration67

import javax.inject.Singleton

@Module
class DatabaseModule(
        private val context: Context,
        private val cacheEnabled: Boolean
) {

    @Provides
    @Singleton
    fun getDatabase(): AppDatabase {
        // Room applies these migrations when it opens a file stored with an older schema version.
        // An upgrade path not covered by them fails unless some fallback is configured.
        val database: AppDatabase =
                Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "ard_db")
                        .addMigrations(Migration56())
                        .addMigrations(Migration67())
                        .build()

        // Without caching, stored data from earlier runs is wiped
        if (!cacheEnabled) DatabaseUtils.runInBackground { database.clearAllTables() }

        // The wipe is handed to DatabaseUtils.runInBackground, since Room's clearAllTables refuses
        // to run on the main thread.
        return database
    }
}
