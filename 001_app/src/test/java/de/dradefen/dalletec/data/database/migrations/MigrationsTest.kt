/*
 * Builds an in-memory SQLite database at version 5 holding only a series table and its name index.
 * It then calls FavoriteSeriesMigration and LivestreamsMigration on it directly, in the module's
 * order. Finally it checks that the new tables take rows and that the only index_ indexes are
 * series' own and the one on livestreams' channelId. No Room is involved: the open helper only
 * supplies the starting schema.
 */
package de.dradefen.dalletec.data.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.database.migration.FavoriteSeriesMigration
import app.database.migration.LivestreamsMigration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationsTest {

    @Test
    fun migratesVersionFiveToSevenWithFavoritesAndLivestreams() {
        // name(null) makes the helper in-memory, so nothing stays on disk after the test.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(5) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE series (id TEXT NOT NULL, name TEXT NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("CREATE INDEX index_series_name ON series (name)")
                }
                // Left empty because the version never changes here; the migrations are called by
                // hand instead.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase

        // the first two of DatabaseModule's migrations
        FavoriteSeriesMigration().migrate(db)
        LivestreamsMigration().migrate(db)

        // An INSERT with VALUES and no column list must match the table's column count, so these
        // rows check for two columns in favoriteSeries and six in livestreams.
        db.execSQL("INSERT INTO favoriteSeries VALUES ('s1', 1)")
        db.execSQL("INSERT INTO livestreams VALUES ('l1', 'ard', '{}', 0, 'n', 'long')")
        db.query("SELECT name FROM sqlite_master WHERE type = 'index' AND name LIKE 'index_%' ORDER BY name").use {
            val names = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            // Sorted by name; any further index from either migration, or a lost series index,
            // changes this list.
            assertEquals(listOf("index_livestreams_channelId", "index_series_name"), names)
        }
    }
}
