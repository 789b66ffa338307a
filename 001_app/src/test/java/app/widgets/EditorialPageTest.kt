/*
 * Checks that TeaserRepository.load emits the cached copy of an editorial page before the
 * backend's copy. Pages come from a ContentBackend server through PageApiRepository and are kept
 * in the in-memory Room database through DefaultPageRepository. Auth and build info are passed in
 * as fixed objects. The first load on an empty database emits exactly one page, and after the
 * backend is stopped a second load must still emit the same rows first.
 */
package app.widgets

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiServiceFactory
import app.api.NetworkConfig
import app.api.NetworkModule
import app.ard.model.Page
import app.auth2.AuthSessionStore
import app.model.content.ListModel
import app.page.DefaultPageRepository
import app.page.PageApiRepository
import app.store2.BuildInfo
import app.store2.ClientType
import app.store2.StoreTarget
import app.widget.mapper.WidgetMapper
import backend.ContentBackend
import buildinfo.BuildInfoProvider
import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.InterceptorProvider

/** An editorial page comes from the backend, is cached, and the cached copy is shown first next time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditorialPageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = ContentBackend().start()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Work meant for the io scheduler runs on the test thread during the blocking calls below, and
     * close resets it.
     */
    @Before
    fun runDatabaseWorkInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun close() {
        RxJavaPlugins.reset()
        backend.stop()
        database.close()
    }

    @Test
    fun theCachedPageIsShownFirstAndThenReplacedByTheBackendOne() {
        val network = NetworkModule()
        val config = NetworkConfig(null, backend.baseUrl, false, HttpLoggingInterceptor.Level.NONE, "test", null)
        val pages = ApiServiceFactory().createPlayerApi(network.createApiRetrofit(OkHttpClient(), network.createMoshi(), config))
        // The session store reads the auth preferences file and the profile DAO of the same
        // database.
        val auth = AuthSessionStore(Dispatchers.Unconfined, context.getSharedPreferences("auth", 0), InterceptorProvider(database.profileDao()))
        val build = object : BuildInfoProvider {
            override val buildInfo = BuildInfo("1", 1, false, ClientType.values().first(), "test", StoreTarget.values().first())
        }
        val repository = TeaserRepository(DefaultPageRepository(database), PageApiRepository(pages), auth, build, WidgetMapper())
        val params = TeaserRepository.Params("ard", "kinderfamilie", refresh = false, personalizationEnabled = false)

        // toList waits for the stream to complete. A single item means nothing was emitted from
        // the empty cache before the backend page.
        val first = repository.load(params).toList().blockingGet()
        assertEquals(1, first.size)
        assertEquals(Page.PageType.EDITORIAL, first.single().pageType)
        assertEquals("Kinder und Familie", first.single().title)
        val rows = (first.single().data as List<*>).filterIsInstance<ListModel>()
        assertTrue(rows.isNotEmpty())

        backend.stop()
        // blockingFirst takes only the first emission, which must be the cached page because the
        // backend is down. Its row titles must match the fetched ones in order.
        val cached = repository.load(params).blockingFirst()
        assertEquals(rows.map { it.title }, (cached.data as List<*>).filterIsInstance<ListModel>().map { it.title })
    }
}
