/*
 * Builds LivestreamRepository from the app's DI modules, over an in-memory Room database and a
 * Retrofit client aimed at ContentBackend. The first read fetches the channels and stores one row
 * per channel. A second read with the backend stopped must return the same channel ids in the same
 * order, served from the database.
 */
package app.livestream

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.DatabaseRepositoryModule
import app.di.RepositoryModule
import app.widget.mapper.LiveStreamMapper
import ard.api.LiveNowApi
import ard.api.PageApi
import backend.ContentBackend
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The live channels come from the backend once, are stored, and are read from the database after. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LivestreamRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = ContentBackend().start()
    /**
     * Main-thread queries are allowed because the test reads the DAO directly on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Work scheduled on the IO scheduler runs inline on the subscribing thread, so the stores
     * finish before blockingGet returns.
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
    fun theStoredChannelsAreShownWithoutTheBackend() {
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(MoshiConverterFactory.create()).build()
        val remote = RepositoryModule().provideLiveProvider(retrofit.create(LiveNowApi::class.java), retrofit.create(PageApi::class.java))
        val repository = LivestreamRepository(DatabaseRepositoryModule.provideLivestreamSource(database), remote, LiveStreamMapper())
        // Both calls use the same params with refresh = false, so the second may be answered from
        // the stored rows.
        val params = LivestreamRepository.Params(refresh = false)

        val fetched = repository.getLivestreams(params).blockingGet().channels.map { it.channelId }
        assertTrue(fetched.isNotEmpty())
        // Each fetched channel must have been stored as one row.
        assertEquals(fetched.size, database.livestreamDao().getAll().size)

        // With the backend stopped no remote fetch can succeed, so an equal list shows the
        // database answered.
        backend.stop()
        assertEquals(fetched, repository.getLivestreams(params).blockingGet().channels.map { it.channelId })
    }
}
