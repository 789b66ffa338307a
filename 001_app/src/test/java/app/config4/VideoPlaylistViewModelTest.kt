/*
 * Wires VideoPlaylistViewModel to real repositories over an in-memory Room database. Queries run
 * in the calling thread and RxJava io work is trampolined, so each call completes before the main
 * looper is idled and the watch list is read. The repository, the view tracker and the view model
 * share one SubscriptionSubjects, so events one of them publishes reach the others. The tests
 * cover a toggle on and off, and two additions made before the main thread runs.
 */
package app.config4

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ard.model.ImageMap
import app.data3.SubscriptionSubjects
import app.model.playlist.VideoModel
import app.tracking.TrackingParams
import app.video.data.RoomVideoLocalSource
import app.video.data.VideoCacheConfig
import app.video.repository.VideoLocalMaybeSource
import app.video.repository.VideoLocalReader
import app.video.repository.VideoRepository
import app.video.repository.VideoViewTracker
import de.dradefen.dalletec.data.database.AppDatabase
import download.CachedVideoSource
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import livedata.UnconsumedEventObserver
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playlist.VideoPlaylistRepository
import videohistory.VideoHistoryRepository

/** A teaser's playlist button puts its video on the watch list, and a second tap takes it off again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoPlaylistViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries permits queries on the test thread and setQueryExecutor runs them in
     * place, so blockingGet never waits on another thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    /**
     * Installed before each test and undone in close, since RxJavaPlugins is global.
     */
    @Before
    fun runDatabaseWorkInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun close() {
        RxJavaPlugins.reset()
        database.close()
    }

    /**
     * One watch-list repository backs the reader, repository, tracker and maybe source, so they
     * all see the same rows.
     */
    private val watchList = VideoPlaylistRepository(database, Dispatchers.Unconfined)
    private val events = SubscriptionSubjects()
    private val viewModel = VideoPlaylistViewModel(
        CachedVideoSource(VideoHistoryRepository(database, Dispatchers.Unconfined)),
        VideoLocalReader(watchList),
        VideoRepository(RoomVideoLocalSource(database, VideoCacheConfig(50), TrackingParams(context)), watchList, events),
        VideoViewTracker(watchList, events),
        VideoLocalMaybeSource(watchList),
        events
    )

    /**
     * Only the id varies; the other fields are fixed, so videos built here differ by id alone.
     */
    private fun video(id: String) = VideoModel(
        id = id, images = ImageMap(), showName = "Tiefsee", summary = "", channelId = "ard",
        publicationName = "ARD", duration = 600, broadcastDate = 0, expireDate = 0, hasSubtitles = false,
        targetLink = "https://localhost/page-gateway/pages/ard/item/$id"
    )

    @Test
    fun thePlaylistButtonTogglesTheWatchList() {
        val video = video("tiefsee-1")
        val states = mutableListOf<Boolean>()
        val added = mutableListOf<VideoModel>()

        // The first callback receives the video when it is added; the trailing lambda receives the
        // new on-list state.
        viewModel.bindPlaylistToggle(1, video, { added += it }) { states += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(watchList.checkVideoExists(video.id).blockingGet())
        assertEquals(listOf(video), added)

        // The same call, with the video already on the list, removes it: states gets false and
        // added stays at one entry.
        viewModel.bindPlaylistToggle(1, video, { added += it }) { states += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(watchList.checkVideoExists(video.id).blockingGet())
        assertEquals(listOf(true, false), states)
        assertEquals(1, added.size)
    }

    /** Two teasers saved in one go each get their own "added" message. */
    @Test
    fun twoAdditionsBeforeTheMainThreadRunsEachReachTheScreen() {
        val added = mutableListOf<Any>()
        // observeForever needs no lifecycle owner, so the observer stays active for the whole
        // test.
        viewModel.addedEvents.observeForever(UnconsumedEventObserver { added += it })

        viewModel.addToPlaylist(video("tiefsee-1"))
        viewModel.addToPlaylist(video("tiefsee-2"))
        // Both events are queued before the looper runs. The expected [true, true] means the
        // second event must not replace the first before it is observed.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any>(true, true), added)
    }
}
