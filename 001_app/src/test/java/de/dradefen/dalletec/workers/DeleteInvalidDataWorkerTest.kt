package de.dradefen.dalletec.workers

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.cleanup.CleanupState
import app.data.DataCleaner
import app.data3.DatabaseCleaner
import app.download.DownloadDeleter
import app.download.ExpiredDownloadsDeleter
import app.download.data.DownloadEntity
import app.download2.DownloadRepository
import app.offline.OfflineStoreImpl
import app.page.DefaultPageRepository
import app.scheduling.DataCleanupScheduler
import app.scheduling.WorkerFactory
import app.scheduling.WorkerInjector
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.data.database.AppDatabase
import download2.DownloadDirectory
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteInvalidDataWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        CleanupState.reset()
        de.dradefen.dalletec.resetWorkManager()
        db.close()
    }

    // the stores that only a logout clears
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    private fun teaser(id: String, availableTo: Long) = TeaserEntity(id, "w", "", "", "", TeaserType.ONDEMAND,
        images = emptyMap<String, String>(), availableTo = availableTo, seriesName = "", seriesId = null, channel = "ard",
        publicationName = "", targetLink = "")

    @Test
    fun theScheduledDailyWorkClearsExpiredTeasersAndDeletesExpiredDownloads() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val pages = DefaultPageRepository(db)
        db.mediaRepository().insert(teaser("gone", 1_000))
        db.mediaRepository().insert(teaser("kept", Long.MAX_VALUE))
        val files = object : DownloadRepository {
            override fun clearAll() = Unit
            override fun getDownloadIds(start: Int, count: Int) = emptyList<String>()
            override fun hasDownload(downloadId: String) = true
            override fun removeDownload(id: String) = Unit
        }
        val store = OfflineStoreImpl(db)
        val cleaner = DataCleaner(DatabaseCleaner(db), pages, unused(), unused(), unused(), unused(), unused())
        val deleter = ExpiredDownloadsDeleter(store, DownloadDeleter(store, files, DownloadDirectory(context, "subtitles")))
        db.downloadDao().insert(DownloadEntity("old", 1, 1_000, 10, null, "", ""))
        db.downloadDao().insert(DownloadEntity("new", 1, Long.MAX_VALUE, 10, null, "", ""))
        // the worker factory and injector as the app's worker factory uses them
        val factory = object : androidx.work.WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                WorkerFactory.create(appContext, workerParameters).also {
                    WorkerInjector.injectRepository(it, cleaner)
                    WorkerInjector.injectClock(it, deleter)
                }
        }
        // the looper's clock, so that idling the looper passes the initial delay
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        // not newSingleThreadExecutor: its finalizer shuts it down while a later test may still hand this WorkManager a task
        val background = Executors.newFixedThreadPool(1)
        // a WorkManager of its own: an app created by an earlier test may have started the process-wide one
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(context, Configuration.Builder().setWorkerFactory(factory)
            .setExecutor(background).setTaskExecutor(background)
            .setDefaultProcessName(android.app.Application.getProcessName()).setClock { start + SystemClock.uptimeMillis() }.build()))
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))

        DataCleanupScheduler(WorkManager.getInstance(context)).schedulePeriodicCleanup()
        // the request waits 3 s before its first run
        for (step in 1..100) {
            if (CleanupState.lastCleanupTime != null) break
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }

        assertNull(db.mediaRepository().loadForWidget("gone", "w"))
        assertNotNull(db.mediaRepository().loadForWidget("kept", "w"))
        assertNull(db.downloadDao().findById("old"))
        assertNotNull(db.downloadDao().findById("new"))
        assertNotNull(CleanupState.lastCleanupTime)
    }
}
