/*
 * Checks that VideoRepository.saveVideoTeaser puts the teaser on the watch list and announces it
 * on SubscriptionSubjects.videoSubject. The repository is built on the in-memory Room database
 * through RoomVideoLocalSource and VideoPlaylistRepository. Io-scheduled work runs on the test
 * thread through the trampoline handler, which is set before each test and cleared after it.
 */
package app.video.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ard.model.ImageMap
import app.data3.SubscriptionSubjects
import app.model.playlist.VideoModel
import app.tracking.TrackingParams
import app.video.data.RoomVideoLocalSource
import app.video.data.VideoCacheConfig
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playlist.VideoPlaylistRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchListTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @Before
    fun runDatabaseWorkInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun close() {
        RxJavaPlugins.reset()
        database.close()
    }

    @Test
    fun aSavedTeaserIsOnTheWatchListAndAnnounced() {
        val watchList = VideoPlaylistRepository(database, Dispatchers.Unconfined)
        val events = SubscriptionSubjects()
        // The observer subscribes before the save, so it records the announcement.
        val announced = events.videoSubject.test()
        val video = VideoModel(
            id = "tiefsee-1", images = ImageMap(), showName = "Tiefsee", summary = "", channelId = "ard",
            publicationName = "ARD", duration = 600, broadcastDate = 0, expireDate = 0, hasSubtitles = false,
            targetLink = "https://localhost/page-gateway/pages/ard/item/tiefsee-1"
        )

        // blockingGet waits for the save's result, which must be true.
        val saved = VideoRepository(RoomVideoLocalSource(database, VideoCacheConfig(50), TrackingParams(context)), watchList, events)
            .saveVideoTeaser(video).blockingGet()

        assertTrue(saved)
        assertTrue(watchList.checkVideoExists(video.id).blockingGet())
        // There must be exactly one announcement, equal to the saved model.
        assertEquals(listOf(video), announced.values())
    }
}
