/*
 * Opens the app's database the way DatabaseModule builds it and runs three tests. The first
 * rewinds an on-disk file to schema 37 and checks that it upgrades to 44 with its rows kept. The
 * second makes a migration throw with caching off and checks that a fresh version 44 database
 * results while no error reaches RxJava's error handler. The third writes and reads back a row
 * through each store. Every DAO call goes through onIo, one worker thread, so no query runs on the
 * test thread. Between tests, close resets the RxJava hooks that init and the tests install,
 * closes the last opened instance and deletes ard_db, so each test starts with no file.
 */
package de.dradefen.dalletec.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.database.livestream.LivestreamEntity
import app.di.DatabaseModule
import app.di.SqlCacheConfig
import app.download.data.DownloadEntity
import app.history.VideoHistoryEntity
import app.history.VideoPlaylistEntity
import app.nav.PageEntity
import app.profiles.UserProfileEntity
import app.recommendations.RecommendationEntity
import app.series2.FavoriteSeriesEntity
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Logs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The database as DatabaseModule builds it for the app (file ard_db, its migrations), used off the main thread as the app does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    /**
     * Application context from Robolectric; the raw SQLite edits open the same file through its
     * getDatabasePath.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A single worker for all database work, shut down in close, so each test instance has its own
     * thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Set by open so close can close whichever instance a test opened last; stays null if none was
     * opened.
     */
    private var db: AppDatabase? = null

    // the opening check that DatabaseModule starts on the io scheduler runs before provideDatabase returns
    init { RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } }

    /**
     * Builds the database exactly as the app's DI module does, with caching on
     * (SqlCacheConfig(true)), and remembers it in db for close.
     */
    private fun open(): AppDatabase = DatabaseModule().provideDatabase(context, SqlCacheConfig(true)).also { db = it }
    /**
     * Runs block on the io thread and waits for it; a failed assertion inside comes back from get
     * wrapped in an ExecutionException, so it still fails the test.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @After
    fun close() {
        // Resetting the plugins first keeps the trampoline scheduler and any test's error handler
        // from leaking into the next test; the database is closed before its file is deleted.
        RxJavaPlugins.reset()
        db?.close()
        io.shutdown()
        context.deleteDatabase("ard_db")
    }

    /**
     * A minimal teaser keyed by id with "w" as its second field, the same pair getTeaser looks it
     * up by; availableTo is the largest Long.
     */
    private fun teaser(id: String) = TeaserEntity(id, "w", "", "", "", TeaserType.ONDEMAND, images = emptyMap<String, String>(),
        availableTo = Long.MAX_VALUE, seriesName = "", seriesId = null, channel = "ard", publicationName = "", targetLink = "")

    @Test
    fun upgradesVersion37ThroughTheAppsMigrationsToVersion44() {
        // a version 44 file taken back to 37: no teaser descriptions, tracking, publication names, title flag,
        // family flags, completed column or profiles table; the sync table still there
        onIo { open().mediaRepository().insert(teaser("t1")) }
        // The app's instance must be closed before the plain SQLiteDatabase opens the same file
        // and rewrites it.
        db!!.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("ard_db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE profiles")
            it.execSQL("CREATE TABLE sync (id TEXT NOT NULL PRIMARY KEY)")
            it.execSQL("ALTER TABLE videoHistory DROP COLUMN completed")
            it.execSQL("ALTER TABLE series DROP COLUMN isTitleVisible")
            // Only teaser loses the three description columns; the loop below drops the columns
            // shared by several tables.
            for (column in listOf("longDescription", "mediumDescription", "shortDescription")) it.execSQL("ALTER TABLE teaser DROP COLUMN $column")
            for (table in listOf("series", "teaser", "page", "livestreams", "video", "recommendations")) {
                it.execSQL("ALTER TABLE $table DROP COLUMN trackingPiano")
                // livestreams has no isFamilyFriendly column, and neither livestreams nor page has
                // publicationName, so dropping those there would throw.
                if (table != "livestreams") it.execSQL("ALTER TABLE $table DROP COLUMN isFamilyFriendly")
                if (table != "livestreams" && table != "page") it.execSQL("ALTER TABLE $table DROP COLUMN publicationName")
            }
            // A history row in the old three-column shape, which must come back after migration
            // with completed set to false.
            it.execSQL("INSERT INTO videoHistory VALUES ('v1', 5000, 1)")
            // Setting the file's user_version to 37 is what makes the next open run the migrations
            // from 37 up to 44.
            it.version = 37
        }

        // Opened on the test thread; as the init comment says, the opening check finishes before
        // this returns.
        val upgraded = open()

        onIo {
            assertEquals(44, upgraded.openHelper.writableDatabase.version)
            // completed false and an empty longDescription show that the migrations added back the
            // dropped columns with those values for existing rows.
            assertEquals(VideoHistoryEntity("v1", 5000, 1, completed = false), upgraded.videoHistoryDao().getById("v1"))
            assertEquals("", upgraded.mediaRepository().getTeaser("t1", "w").longDescription)
            upgraded.openHelper.writableDatabase.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN " +
                    "('series','widget','teaser','videoHistory','videoPlaylist','page','favoriteSeries','livestreams'," +
                    "'download','video','recommendations','profiles','sync')").use {
                it.moveToFirst()
                // The query names 13 tables and expects 12 of them, so exactly one listed name
                // must be absent after the upgrade.
                assertEquals(12, it.getInt(0))
            }
        }
    }

    @Test
    fun withCachingOffAFailedMigrationDeletesTheFileAndNoErrorEscapes() {
        // First a current file with one teaser row is built, then only its version is wound back.
        onIo { open().mediaRepository().insert(teaser("t1")) }
        db!!.close()
        // the 37 to 38 migration adds teaser columns this file already has, so it throws
        SQLiteDatabase.openDatabase(context.getDatabasePath("ard_db").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 37 }
        // No crash reporter in tests: the health check's log goes to the console, as VideoPageTest does.
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
        // Collects whatever reaches RxJava's global error handler; an empty list at the end shows
        // that the failed migration's error did not escape there.
        val escaped = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { escaped.add(it) }

        // With caching off (SqlCacheConfig(false)) the module, per the test's name, deletes the
        // file after the failed migration; it is built on io as the app does.
        val fresh = onIo { DatabaseModule().provideDatabase(context, SqlCacheConfig(false)).also { db = it } }

        assertEquals(emptyList<Throwable>(), escaped)
        // A fresh file at version 44, instead of a failure, shows that the database was rebuilt.
        onIo { assertEquals(44, fresh.openHelper.writableDatabase.version) }
    }

    @Test
    fun eachStoreWritesAndReadsBackThroughItsDao() = onIo {
        val database = open()
        // Two upserts for the same id: the second replaces the first, so findById returns 62_000
        // and not 61_000.
        database.videoHistoryDao().upsert(VideoHistoryEntity("v1", 61_000, 10))
        database.videoHistoryDao().upsert(VideoHistoryEntity("v1", 62_000, 20))
        database.playlistDao().upsert(VideoPlaylistEntity("v2", 30))
        database.keyValueStore().addFavoriteSeries(FavoriteSeriesEntity("s1", 40))
        database.downloadDao().insert(DownloadEntity("d1", 1, 2, 3, null, "https://localhost/d1.mp4", ""))
        // Two profiles, u1 marked main and u2 not; setCurrentUser then picks u2, which must be the
        // only one observeCurrentProfiles returns.
        database.profileDao().updateProfiles(listOf(true, false).map { main ->
            UserProfileEntity(if (main) "u1" else "u2", "", "", main, false, null, null, null, null, null, null, 0)
        })
        database.profileDao().setCurrentUser("u2")
        database.router().insert(PageEntity.empty().copy(name = "highlights", channel = "ard"))
        database.mediaRepository().insert(teaser("t1"))
        database.livestreamDao().insert(LivestreamEntity("l1", "daserste", emptyMap(), 0, "Das Erste", "Das Erste", "", false, null))
        // RecommendationEntity rows go in through downloadStore(), and its items are what is read
        // back at the end, with widgetTitle "Mehr".
        database.downloadStore().insertAll(listOf(RecommendationEntity("r1", emptyMap(), "", "", "", "", null, "", "ard", "", 0, 0, 0,
            false, "", false, false, "NONE", null, false, "Mehr", null)))

        // blockingGet waits for each Rx result, which is fine because this whole test body runs on
        // the io thread.
        assertEquals(62_000L, database.videoHistoryDao().findById("v1").blockingGet().lastPosition)
        assertEquals(listOf(VideoPlaylistEntity("v2", 30)), database.playlistDao().getPage(0, 10).blockingGet())
        assertEquals(listOf(FavoriteSeriesEntity("s1", 40)), database.keyValueStore().loadFavoriteSeries(0, 10).blockingGet())
        assertEquals("https://localhost/d1.mp4", database.downloadDao().findById("d1")!!.streamUrl)
        // first() takes the flow's first emission, the current profile list at that moment.
        assertEquals(listOf("u2"), runBlocking { database.profileDao().observeCurrentProfiles().first() }.map { it.userId })
        assertEquals("highlights", database.router().loadPage("highlights", "ard").blockingGet().name)
        assertEquals("t1", database.mediaRepository().getTeaser("t1", "w").id)
        assertEquals(listOf("daserste"), database.livestreamDao().getAll().map { it.channelId })
        assertEquals(listOf("Mehr"), (database.downloadStore().items.blockingGet() as List<*>).map { (it as RecommendationEntity).widgetTitle })
    }
}
