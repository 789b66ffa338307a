package de.dradefen.dalletec.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.history.VideoHistoryEntity
import app.history.VideoPlaylistEntity
import app.series2.FavoriteSeriesEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var db: AppDatabase? = null

    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "test_db").allowMainThreadQueries().build()
            .also { db = it }

    @After
    fun close() {
        db?.close()
        context.deleteDatabase("test_db")
    }

    @Test
    fun upgradesVersion42ThroughTheMigrationsToVersion44() {
        // a version 44 file taken back to 42: no profiles table, no completed or isFamilyFriendly columns
        open().openHelper.writableDatabase
        db!!.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("test_db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE profiles")
            it.execSQL("ALTER TABLE videoHistory DROP COLUMN completed")
            for (table in listOf("series", "teaser", "page", "video", "recommendations")) {
                it.execSQL("ALTER TABLE $table DROP COLUMN isFamilyFriendly")
            }
            it.execSQL("INSERT INTO videoHistory VALUES ('v1', 5000, 1)")
            it.version = 42
        }

        val upgraded = open()

        assertEquals(44, upgraded.openHelper.writableDatabase.version)
        assertEquals(VideoHistoryEntity("v1", 5000, 1, completed = false), upgraded.videoHistoryDao().getById("v1"))
        upgraded.openHelper.writableDatabase.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN " +
                "('series','widget','teaser','videoHistory','videoPlaylist','page','favoriteSeries','livestreams'," +
                "'download','video','recommendations','profiles')").use {
            it.moveToFirst()
            assertEquals(12, it.getInt(0))
        }
    }

    @Test
    fun writesAndReadsBackThroughTheDaos() {
        val database = open()

        database.videoHistoryDao().upsert(VideoHistoryEntity("v1", 61_000, 10))
        database.videoHistoryDao().upsert(VideoHistoryEntity("v1", 62_000, 20))
        database.playlistDao().upsert(VideoPlaylistEntity("v2", 30))
        database.keyValueStore().addListener(FavoriteSeriesEntity("s1", 40))

        assertEquals(62_000L, database.videoHistoryDao().findById("v1").blockingGet().lastPosition)
        assertEquals(listOf(VideoPlaylistEntity("v2", 30)), database.playlistDao().getPage(0, 10).blockingGet())
        assertEquals(listOf(FavoriteSeriesEntity("s1", 40)), database.keyValueStore().keyRange(0, 10).blockingGet())
    }
}
