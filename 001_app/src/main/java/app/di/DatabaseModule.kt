/*
 * Wires the app's persistent storage into the Hilt singleton graph: the Room AppDatabase, a shared
 * SharedPreferences file, the SearchHistory built on it and the ProfileDao taken from the
 * database. provideDatabase builds Room with the migration list, a destructive fallback and a
 * logging callback, then runs a health check that forces the first open. Opening the database is
 * where migrations actually run, so the check logs a failed open and deletes the database file.
 * After that it may empty every table, depending on SqlCacheConfig.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.common.TransactionHelper
import app.database.migration.AspectRatioMigration
import app.database.migration.DownloadVideoMigration
import app.database.migration.FavoriteSeriesMigration
import app.database.migration.LivestreamsMigration
import app.database.migration.Migration8To9
import app.database.migration.Migration9To10
import app.database.migration.Migration10To11
import app.database.migration.Migration11To12
import app.database.migration.Migration12To13
import app.database.migration.Migration13To14
import app.database.migration.Migration14To15
import app.database.migration.Migration15To16
import app.database.migration.Migration16To17
import app.database.migration.Migration17To18
import app.database.migration.Migration18To19
import app.database.migration.Migration19To20
import app.database.migration.Migration20To21
import app.database.migration.Migration21To22
import app.database.migration.Migration22To23
import app.database.migration.Migration23To24
import app.database.migration.Migration24To25
import app.database.migration.Migration25To26
import app.database.migration.Migration29To30
import app.database.migration.Migration31To32
import app.database.migration.SingleSeriesFavoritesMigration
import app.database.migration.TeaserDescriptionMigration
import app.database.migration.TrackingPianoMigration
import app.database.migration.UnknownAssetTypeMigration
import app.profiles.ProfileDao
import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.domain.uimodels.search.SearchHistory
import logging.compositeLogger

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    private fun prepare() {

    }

    /**
     * Builds the database, then forces it open in the background so a failed migration is handled,
     * and after that empties it when caching is off.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context, config: SqlCacheConfig): AppDatabase {
        prepare()
        // The database is a process-wide singleton, so it is built on the application context
        // rather than whatever context was injected, which could be shorter-lived.
        val appContext = context.applicationContext
        // Room tries the registered migrations first; only when no chain of them leads from the
        // stored version to the current one does fallbackToDestructiveMigration drop and recreate
        // the tables, and then the callback below logs it.
        val builder = Room
            .databaseBuilder(
                appContext,
                AppDatabase::class.java,
                "ard_db"
            )
            .addMigrations(*MIGRATIONS)
            .fallbackToDestructiveMigration()
            .addCallback(callback)

        // build() does not open the file; Room opens it lazily on first access, which is why
        // runHealthCheck touches writableDatabase straight away.
        val db = builder.build()

        // When caching is disabled, clearTables is true and any rows left from an earlier run are
        // wiped before the instance is handed out.
        runHealthCheck(context, db, clearTables = !config.cacheEnabled)

        return db
    }

    /**
     * Errors from the open are logged and swallowed rather than rethrown, so provideDatabase still
     * returns the same instance after the file has been deleted.
     */
    private fun runHealthCheck(@ApplicationContext context: Context, database: AppDatabase, clearTables: Boolean) {
        // opening the database runs pending migrations; if that fails the database file is deleted
        TransactionHelper.execute {
            try {
                database.openHelper.writableDatabase
            } catch (e: Exception) {
                compositeLogger.logException(
                    Exception("Room Migration failed with error ${e.message}", e)
                )
                // The helper is closed before the file is removed so no open handle still points
                // at it; deleteDatabase also removes the journal, WAL and shared-memory side
                // files.
                database.openHelper.close()
                context.getDatabasePath("ard_db").let { databaseFile ->
                    SQLiteDatabase.deleteDatabase(databaseFile)
                }
            }
            if (clearTables) {
                // Removes the rows of every table but keeps the schema, so data cached on an earlier
                // run is not reused. Only after the open above, so its migration error is handled.
                database.clearAllTables()
            }
        }
    }

    /**
     * A single private preferences file named "database_preferences" is shared by every consumer
     * of SharedPreferences in the graph, including SearchHistory below.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("database_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    fun provideSearchHistory(sharedPreferences: SharedPreferences):SearchHistory {
        return SearchHistory(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideDao(appDatabase: AppDatabase): ProfileDao = appDatabase.profileDao()

    /**
     * Room calls this after a destructive fallback has dropped the tables; db.version is the
     * version being created. It is logged as an exception without throwing, so startup continues
     * with empty tables.
     */
    private val callback = object : RoomDatabase.Callback() {
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            compositeLogger.logException(
                Exception("Room Destructive Migration to ${db.version}")
            )
        }
    }

    companion object {
        /**
         * Room does not apply these in array order; it chains them by each migration's start and
         * end versions. A stored version that no chain reaches ends in the destructive fallback.
         */
        private val MIGRATIONS = arrayOf(
            FavoriteSeriesMigration(),
            LivestreamsMigration(),
            DownloadVideoMigration(),
            Migration8To9(),
            Migration9To10(),
            Migration10To11(),
            Migration11To12(),
            Migration12To13(),
            Migration13To14(),
            Migration14To15(),
            Migration15To16(),
            Migration16To17(),
            Migration17To18(),
            Migration18To19(),
            Migration19To20(),
            Migration20To21(),
            Migration21To22(),
            Migration22To23(),
            Migration23To24(),
            Migration24To25(),
            Migration25To26(),
            Migration29To30(),
            Migration31To32(),
            AspectRatioMigration(),
            UnknownAssetTypeMigration(),
            SingleSeriesFavoritesMigration(),
            TeaserDescriptionMigration(),
            TrackingPianoMigration(),
        )
    }
}
