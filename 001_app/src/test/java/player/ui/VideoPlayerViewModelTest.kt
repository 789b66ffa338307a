/*
 * Builds a VideoPlayerViewModel by hand from real repositories, backed by an in-memory Room
 * database and Retrofit clients aimed at a local test backend, then drives it through its uiState.
 * Rx IO work runs on the trampoline scheduler and coroutines run on Dispatchers.Unconfined, so
 * most work runs inline; awaitData still polls because network replies arrive asynchronously. The
 * tests cover loading with recommendations, bookmarking onto the watch list, the broadcaster's
 * name, and saving and then restoring the playback position. Within one test, every view model
 * shares the same database and backend.
 */
package player.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.auth2.AuthSessionStore
import app.data.series.LocalSeriesRepository
import app.data.series.RemoteShowRepository
import app.data.series.ShowRepository
import app.data3.SubscriptionSubjects
import app.home.content.WidgetRepository
import app.model.playlist.VideoDetailModel
import app.resources.ContextResourceProvider
import app.settings2.SettingsRepository
import app.tracking.TrackingParams
import app.video.data.ApiVideoRemoteSource
import app.video.data.RoomVideoLocalSource
import app.video.data.VideoCacheConfig
import app.video.repository.VideoLocalMaybeSource
import app.video.repository.VideoViewTracker
import app.widget.mapper.VideoMapper
import app.widget.mapper.WidgetMapper
import backend.ContentBackend
import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.model.PlayerConfig
import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import download.VideoRepository
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playhistory.PlaybackPositionRepository
import playlist.VideoPlaylistRepository
import profile.InterceptorProvider
import videohistory.VideoHistoryRepository

/** The Compose video page's state and its resume position, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoPlayerViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own backend and database;
     * stop() shuts both down afterwards.
     */
    private val backend = ContentBackend().start()
    /**
     * allowMainThreadQueries lets repositories, and the test's own history lookup, query the
     * database on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        // Undoes the IO scheduler override set in viewModel(), so the trampoline does not stay in
        // place for later tests.
        RxJavaPlugins.reset()
        backend.stop()
        db.close()
    }

    private fun viewModel(videoId: String): VideoPlayerViewModel {
        // Replaces Rx's IO scheduler with the trampoline, so work scheduled on IO runs on the
        // subscribing thread instead.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val network = NetworkModule()
        val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
        val apis = ApiServiceFactory()
        val api = network.createApiRetrofit(OkHttpClient(), network.createMoshi(), config)
        val videos = RoomVideoLocalSource(db, VideoCacheConfig(50), TrackingParams(context))
        val history = VideoHistoryRepository(db, Dispatchers.Unconfined)
        val watchList = VideoPlaylistRepository(db, Dispatchers.Unconfined)
        val events = SubscriptionSubjects()
        val shows = ShowRepository(LocalSeriesRepository(db),
            RemoteShowRepository(apis.createWebApi(api), apis.createPlayerApi(api)), false, Dispatchers.Unconfined)
        val auth = AuthSessionStore(Dispatchers.Unconfined, context.getSharedPreferences("auth", 0), InterceptorProvider(db.profileDao()))
        // The video id reaches the view model only through SavedStateHandle, under KEY_VIDEO_ID.
        return VideoPlayerViewModel(
            SavedStateHandle(mapOf(VideoPlayerViewModel.KEY_VIDEO_ID to videoId)),
            PianoEventTracker(null),
            SettingsRepository(ContextResourceProvider(context), context.getSharedPreferences("settings", 0),
                context.getSharedPreferences("banner", 0)),
            VideoRepository(videos, ApiVideoRemoteSource(apis.createEpgApi(
                network.createWidgetRetrofit(OkHttpClient(), network.createMoshi(), config))), shows, history, auth),
            WidgetRepository(apis.createMediaRepository(apis.createSearchApi(api), apis.createRecommendationApi(api)), WidgetMapper()),
            app.video.repository.VideoRepository(videos, watchList, events),
            VideoViewTracker(watchList, events),
            VideoLocalMaybeSource(watchList),
            PlaybackPositionRepository(videos, history, VideoMapper()),
        )
    }

    /** Waits for the state that the network's answer brings, running the main thread's work meanwhile. */
    private fun VideoPlayerViewModel.awaitData(until: (PlayerState.PlayerData) -> Boolean = { true }): PlayerState.PlayerData {
        // Polls for up to 10 s. Each round idles the main looper so posted work and state updates
        // run, then returns the first PlayerData that passes until, and otherwise sleeps 10 ms. On
        // timeout the assertion error shows the last state.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (uiState.value as? PlayerState.PlayerData)?.takeIf(until)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no data: ${uiState.value}")
    }

    @Test
    fun theVideoLoadsWithItsRecommendationsAndTheBookmarkPutsItOnTheWatchList() {
        val model = viewModel("tiefsee-1")
        // Also waits for recommendations, because a PlayerData state may arrive before they are
        // filled in.
        val data = model.awaitData { it.recommendations.isNotEmpty() }

        assertEquals("tiefsee-1", (data.page.data as VideoDetailModel).videoModel.id)
        // The first part of eldeRioConfig holds the player configuration, which the resume test
        // below casts to PlayerConfig.
        assertTrue(data.eldeRioConfig.first != null)
        assertTrue(!data.isBookmarked)

        // The bookmark change reaches uiState asynchronously, so the test awaits it instead of
        // reading the state at once.
        model.onEvent(PlayerAction.OnBookmarkClick)
        assertTrue(model.awaitData { it.isBookmarked }.isBookmarked)
    }

    @Test
    fun theVideoNamesItsBroadcasterByName() {
        val video = (viewModel("tiefsee-1").awaitData().page.data as VideoDetailModel).videoModel
        assertEquals("Das Erste", video.publicationName)
    }

    @Test
    fun leavingThePageSavesThePlayersPositionForTheNextVisit() {
        val model = viewModel("tiefsee-2")
        model.awaitData()
        // Seeking the player view to 300 s gives SaveVideoPosition a position to read from the
        // attached player.
        model.setPlayer(EldeRioView(context).apply { seekTo(300.0) })

        model.onEvent(PlayerAction.SaveVideoPosition)
        val deadline = System.currentTimeMillis() + 5_000
        // The save runs asynchronously, so the history row is polled for up to 5 s with the main
        // looper idled each round. The table stores milliseconds and the player config uses
        // seconds: 300 s less 5 s is 295 000 ms in the row and 295.0 s at the next start.
        while (db.videoHistoryDao().getById("tiefsee-2") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The stored position lies the tolerance of 5 s before the player's.
        assertEquals(295_000L, db.videoHistoryDao().getById("tiefsee-2")!!.lastPosition)
        // The next visit's player starts there.
        assertEquals(295.0, (viewModel("tiefsee-2").awaitData().eldeRioConfig.first as PlayerConfig).generic!!.vodInitialPlayheadSeconds!!, 0.0)
    }
}
