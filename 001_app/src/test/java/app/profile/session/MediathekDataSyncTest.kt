/*
 * Checks that MediathekDataSync, started once the session authenticates, carries the watch list
 * both ways and writes the stored region to the account's remote data. A second
 * FirestoreListRepository on the same session acts as the other device: it records every entry it
 * hears and puts one of its own. The local side is an in-memory Room database behind
 * VideoPlaylistRepository, whose work starts on the calling thread through Dispatchers.Unconfined.
 * Remote delivery is still awaited by polling.
 */
package app.profile.session

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.series.LocalSeriesRepository
import app.firestore.sync.FirestoreDataSourceFactory
import app.firestore.sync.FirestoreListRepository
import app.firestore.sync.FirestoreValueStore
import app.history.VideoPlaylistEntity
import de.dradefen.apps.functionality.firestore.dto.WatchlistDto
import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playlist.VideoPlaylistRepository
import videohistory.VideoHistoryRepository
import java.util.concurrent.CopyOnWriteArrayList

/** The signed-in account's watch list and region follow it to every device (Firestore stand-in as the remote). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediathekDataSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = context.getSharedPreferences("mediathek-sync", 0)

    @After
    fun close() = database.close()

    @Test
    fun watchListAndRegionFollowTheAccount() {
        val session = FirestoreDataSourceFactory().create("user-1")
        val otherDevice = FirestoreListRepository(
            CoroutineScope(Dispatchers.Unconfined), session, "mediathek", "watchlist", VideoPlaylistEntity.converter, WatchlistDto::class.java
        )
        // A thread-safe list, so the listener can add entries while the test thread scans it in
        // eventually.
        val seenRemotely = CopyOnWriteArrayList<Any>()
        otherDevice.listen(seenRemotely::add) {}
        // commit writes synchronously, so the region is stored before the sync is built and
        // started.
        preferences.edit().putString("my_region", "nrw").commit()
        val watchList = VideoPlaylistRepository(database, Dispatchers.Unconfined)
        val sync = MediathekDataSync(preferences, session, LocalSeriesRepository(database), watchList, VideoHistoryRepository(database, Dispatchers.Unconfined))
        // startSync runs as the authenticate callback, so syncing starts only after sign-in.
        session.authenticate("custom-token") { sync.startSync() }

        watchList.addVideo(VideoPlaylistEntity("tiefsee-1", 1_000L)).blockingGet()
        otherDevice.put(VideoPlaylistEntity("wattenmeer-2", 2_000L))

        eventually { seenRemotely.any { (it as VideoPlaylistEntity).videoId == "tiefsee-1" } }
        eventually { watchList.checkVideoExists("wattenmeer-2").blockingGet() }
        assertEquals("nrw", FirestoreValueStore(session).createField("/region", "regionId").get())
        sync.stopSync()
    }

    /**
     * Polls the condition every 20 ms and fails through check once 5 s have passed. A condition
     * that turns true on its third call returns after about 40 ms of sleep.
     */
    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "not reached in 5 s" }
            Thread.sleep(20)
        }
    }
}
