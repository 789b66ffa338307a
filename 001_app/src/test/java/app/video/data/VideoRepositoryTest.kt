package app.video.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.history.VideoEntity
import app.tracking.TrackingParams
import backend.ContentBackend
import de.dradefen.dalletec.data.database.AppDatabase
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = ContentBackend().start()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        backend.stop()
        database.close()
    }

    @Test
    fun aVideoComesFromTheBackendOnceAndThenFromTheDatabase() {
        val network = NetworkModule()
        val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
        val playerApi = ApiServiceFactory().createEpgApi(network.createWidgetRetrofit(OkHttpClient(), network.createMoshi(), config))
        val repository = VideoRepository(
            RoomVideoLocalSource(database, VideoCacheConfig(50), TrackingParams(context)),
            ApiVideoRemoteSource(playerApi)
        )

        val fetched = repository.getVideoWithFallback("tiefsee-1", false, "ard").blockingGet().rawData as VideoEntity
        assertEquals(backend.baseUrl.replace("http://", "https://") + "media/tiefsee-1.mp4", fetched.streamUrl)
        assertEquals(listOf("tiefsee-2", "tiefsee-3"), fetched.relatedItems.map { (it as app.teaser3.TeaserEntity).id })

        backend.stop()
        val stored = repository.getVideoWithFallback("tiefsee-1", false, "ard").blockingGet().rawData as VideoEntity
        assertEquals(fetched.title, stored.title)
        assertEquals(2, stored.relatedItems.size)
    }
}
