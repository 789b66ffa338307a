/*
 * Fills an in-memory Room database and a settings file with one user's data. It then runs
 * DataCleaner with CleanType.LOGOUT and checks what is gone: the watch list, the history, the
 * favourite series and the stored user. A cached page row must stay. Queries run in the calling
 * thread and RxJava io work is trampolined, so clean has finished before the assertions.
 */
package app.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.series.LocalSeriesRepository
import app.data3.DatabaseCleaner
import app.history.VideoHistoryEntity
import app.history.VideoPlaylistEntity
import app.nav.PageEntity
import app.page.DefaultPageRepository
import app.resources.ContextResourceProvider
import app.series2.FavoriteSeriesEntity
import app.settings2.SettingsRepository
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playlist.VideoPlaylistRepository
import repository.DatabaseWidgetStore
import videohistory.VideoHistoryRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataCleanerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        db.close()
    }

    @Test
    fun logoutRemovesTheUsersDataAndKeepsTheCachedPages() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // This key stands for per-user settings that a logout has to remove.
        settings.edit().putString("user", "u1").commit()
        db.playlistDao().upsert(VideoPlaylistEntity("v1", 1))
        db.videoHistoryDao().upsert(VideoHistoryEntity("v2", 5_000, 2))
        db.keyValueStore().addFavoriteSeries(FavoriteSeriesEntity("s1", 3))
        // A cached page that loadPage can find by name and channel after the cleaning.
        db.router().insert(PageEntity.empty().copy(name = "highlights", channel = "ard"))
        // Every repository shares the one database, and the settings repository gets the same
        // settings file that the assertion reads.
        val cleaner = DataCleaner(DatabaseCleaner(db), DefaultPageRepository(db), VideoPlaylistRepository(db, Dispatchers.Unconfined),
            VideoHistoryRepository(db, Dispatchers.Unconfined), LocalSeriesRepository(db), DatabaseWidgetStore(db),
            SettingsRepository(ContextResourceProvider(context), settings, context.getSharedPreferences("banner", Context.MODE_PRIVATE)))

        // LOGOUT is the only clean type this test exercises.
        cleaner.clean(DataCleaner.Params(DataCleaner.CleanType.LOGOUT))

        assertNull(db.playlistDao().getById("v1"))
        assertNull(db.videoHistoryDao().getById("v2"))
        assertEquals(emptyList<FavoriteSeriesEntity>(), db.keyValueStore().loadFavoriteSeries(0, 10).blockingGet())
        assertNull(settings.getString("user", null))
        // The page survives, so a logout must leave the page cache in place.
        assertEquals("highlights", db.router().loadPage("highlights", "ard").blockingGet().name)
    }
}
