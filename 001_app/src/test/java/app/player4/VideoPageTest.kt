package app.player4

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.feature.VideoPlayerEntryPoint
import app.history.VideoHistoryEntity
import app.res.ViewIds
import app.tracking.TrackingParams
import app.video.data.ApiVideoRemoteSource
import app.video.data.RoomVideoLocalSource
import app.video.data.VideoCacheConfig
import backend.ContentBackend
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.Logs
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.bridge.PlayerEventHandler

/** The app's injection, as its Hilt graph hands it to the video page: real sources on the stand-in backend. */
class VideoPageTestApp : Application(), GeneratedComponentManager<Any> {
    val backend = ContentBackend().start()
    val database by lazy { Room.inMemoryDatabaseBuilder(this, AppDatabase::class.java).allowMainThreadQueries().build() }
    private val component by lazy {
        val network = NetworkModule()
        val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
        val api = ApiServiceFactory().createEpgApi(network.createWidgetRetrofit(OkHttpClient(), network.createMoshi(), config))
        object : VideoPlayerEntryPoint, GeneratedComponent {
            override fun playerEventHandler() = object : PlayerEventHandler {}
            override fun videoLocalSource() = RoomVideoLocalSource(database, VideoCacheConfig(50), TrackingParams(this@VideoPageTestApp))
            override fun videoRemoteSource() = ApiVideoRemoteSource(api)
            override fun database() = database
        }
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // No crash reporter here (the app's Firebase is not set up in tests): the app's logs go to the console.
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = VideoPageTestApp::class)
class VideoPageTest {

    @After
    fun stop() {
        RxJavaPlugins.reset()
        (org.robolectric.RuntimeEnvironment.getApplication() as VideoPageTestApp).backend.stop()
    }

    private fun openVideoPage(videoId: String): Pair<FragmentActivity, VideoPlayerFragment> {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = VideoRoute(videoId, isChildContent = false)) {
            addVideoDestination()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.fragments.single() as VideoPlayerFragment
        // The item page comes from the backend on the network's thread; the page shows it on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (page.requireView().findViewById<TextView>(ViewIds.videoTitle).text.isEmpty() && System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to page
    }

    private fun media3() = (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player!!

    @Test
    fun theVideoPageShowsTheItemAndPlaysItsStreamFromTheSavedPosition() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as VideoPageTestApp
        app.database.videoHistoryDao().upsert(VideoHistoryEntity("tiefsee-1", 90_000, 1))
        val (_, page) = openVideoPage("tiefsee-1")
        val view = page.requireView()

        assertEquals("Der Marianengraben", view.findViewById<TextView>(ViewIds.videoTitle).text)
        assertEquals("Abstieg in elftausend Meter Tiefe.", view.findViewById<TextView>(ViewIds.videoDescription).text)
        assertTrue(view.findViewById<TextView>(ViewIds.videoInfo).text.endsWith("45 Min."))
        assertEquals(2, view.findViewById<LinearLayout>(ViewIds.relatedList).childCount)
        assertEquals(app.backend.baseUrl + "media/tiefsee-1.mp4",
            media3().currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(90_000, media3().currentPosition)
        assertTrue(media3().playWhenReady)
    }

    @Test
    fun thePictureInPictureButtonsPauseAndSeekThePlayerAndLeavingSavesThePosition() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as VideoPageTestApp
        val (activity, page) = openVideoPage("tiefsee-2")

        page.onMediaControlIntent(Intent("media_control").putExtra("action_type", 1))
        page.onMediaControlIntent(Intent("media_control").putExtra("action_type", 3))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(media3().playWhenReady)
        assertEquals(10_000, media3().currentPosition)

        activity.supportFragmentManager.fragments.single().childFragmentManager.beginTransaction().remove(page).commitNow()
        assertEquals(10_000, app.database.videoHistoryDao().getById("tiefsee-2")!!.lastPosition)
    }
}
