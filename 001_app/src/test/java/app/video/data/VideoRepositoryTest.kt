/*
 * Tests the video and show repositories against a ContentBackend HTTP server and an in-memory Room
 * database, both started per test instance. The two repository tests fetch once, stop the backend,
 * and fetch again, so the second result can only come from what the first call stored. The
 * remaining test reads through the remote source alone, with an OkHttp interceptor rewriting the
 * response body on its way in.
 */
package app.video.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.data.series.RemoteShowRepository
import app.di.DatabaseRepositoryModule
import app.di.RepositoryModule
import app.di.SqlCacheConfig
import app.history.VideoEntity
import app.tracking.TrackingParams
import backend.ContentBackend
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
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

    private val network = NetworkModule()
    private val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)

    @After
    fun close() {
        // Undoes the io scheduler handler that the show test installs, so it cannot carry over
        // into later tests.
        RxJavaPlugins.reset()
        backend.stop()
        database.close()
    }

    @Test
    fun aVideoComesFromTheBackendOnceAndThenFromTheDatabase() {
        // Videos are read through the widget Retrofit instance, while shows use the API instance
        // below.
        val playerApi = ApiServiceFactory().createEpgApi(network.createWidgetRetrofit(OkHttpClient(), network.createMoshi(), config))
        val sources = VideoDataModule()
        val repository = RepositoryModule().provideMediaRepository(
            sources.provideVideoLocalSource(database, TrackingParams(context)), sources.provideVideoRemoteSource(playerApi))

        val fetched = repository.getVideoWithFallback("tiefsee-1", false, "ard").blockingGet().rawData as VideoEntity
        assertEquals(backend.baseUrl.replace("http://", "https://") + "media/tiefsee-1.m3u8", fetched.streamUrl)
        assertEquals(listOf("tiefsee-2", "tiefsee-3"), fetched.relatedItems.map { it.id })

        // With the backend down, the second call must be answered from the database, including
        // both related items.
        backend.stop()
        val stored = repository.getVideoWithFallback("tiefsee-1", false, "ard").blockingGet().rawData as VideoEntity
        assertEquals(fetched.title, stored.title)
        assertEquals(2, stored.relatedItems.size)
    }

    @Test
    fun aVideoWithOriginalVersionAudioIsAnOriginalVersion() {
        // The stand-in's audio tracks are German; this client hands them on as original-version tracks.
        val ov = OkHttpClient.Builder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // string() consumes the body, so a new body is built from the rewritten text with the
            // same content type. In that text, every deu language code becomes ov.
            val body = response.body!!
            response.newBuilder().body(body.string().replace("\"languageCode\":\"deu\"", "\"languageCode\":\"ov\"").toResponseBody(body.contentType())).build()
        }.build()
        val source = VideoDataModule().provideVideoRemoteSource(ApiServiceFactory().createEpgApi(network.createWidgetRetrofit(ov, network.createMoshi(), config)))
        assertEquals(true, (source.getVideo("tiefsee-1", "ard").blockingGet().rawData as VideoEntity).isOriginalVersion)
    }

    @Test
    fun aShowComesFromTheBackendOnceAndThenFromTheDatabase() {
        // trampoline runs io-scheduled work on the calling thread instead of a pool, and close
        // resets it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val api = network.createApiRetrofit(OkHttpClient(), network.createMoshi(), config)
        val factory = ApiServiceFactory()
        val shows = RepositoryModule().provideRepository(DatabaseRepositoryModule.provideLocalSeriesRepository(database),
            RemoteShowRepository(factory.createWebApi(api), factory.createPlayerApi(api)), SqlCacheConfig(true), Dispatchers.Unconfined)

        val fetched = shows.loadSeries("tiefsee").blockingGet()
        assertEquals("Expedition Tiefsee", fetched.name)

        backend.stop()
        assertEquals(fetched.synopsis, shows.loadSeries("tiefsee").blockingGet().synopsis)
    }
}
