/*
 * Puts expired and unexpired teasers and downloads into the app's Room database, fakes a full
 * battery, and launches MainActivity, which enqueues the "delete_data" work. It then advances the
 * main looper clock together with real time until CleanupState records a run and the expired rows
 * are gone. All database calls go through one background executor and block until done. Afterwards
 * the unexpired rows must remain.
 */
package de.dradefen.dalletec.workers

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.cleanup.CleanupState
import app.download.data.DownloadEntity
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.resetWorkManager
import de.dradefen.dalletec.ui.main.MainActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The daily cleanup as the app runs it: MainActivity schedules it, WorkManager runs it through the app's Hilt worker factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class DeleteInvalidDataWorkerTest : BackendTestBase() {
    /**
     * A single thread for database work, kept off the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Resets the cleanup record and WorkManager and stops the executor, so each test starts clean.
     */
    @After
    fun tearDown() {
        CleanupState.reset()
        resetWorkManager()
        io.shutdown()
    }

    /**
     * Blocks until the block finishes. An exception thrown inside comes back wrapped by
     * Future.get().
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * The second argument "w" is also the key passed to getTeaser below.
     */
    private fun teaser(id: String, availableTo: Long) = TeaserEntity(id, "w", "", "", "", TeaserType.ONDEMAND,
        images = emptyMap<String, String>(), availableTo = availableTo, seriesName = "", seriesId = null, channel = "ard",
        publicationName = "", targetLink = "")

    @Test
    fun theStartSchedulesTheDailyWorkThatClearsExpiredTeasersAndDownloads() {
        val app = ApplicationProvider.getApplicationContext<DalleTecApp>()
        val db = app.appDatabase
        onIo {
            // availableTo of 1_000 ms after the epoch is long past, while Long.MAX_VALUE is never
            // reached.
            db.mediaRepository().insert(teaser("gone", 1_000))
            db.mediaRepository().insert(teaser("kept", Long.MAX_VALUE))
            // The download rows use the same pair of times in their third argument: "old" gets
            // 1_000 and "new" gets Long.MAX_VALUE.
            db.downloadDao().insert(DownloadEntity("old", 1, 1_000, 10, null, "", ""))
            db.downloadDao().insert(DownloadEntity("new", 1, Long.MAX_VALUE, 10, null, "", ""))
        }
        // A sticky battery broadcast at 100 of 100 and status full, so any battery check on the
        // request reads a full battery.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))

        // Robolectric names the process otherwise than the application info does; WorkManager runs work at once only in the default process
        app.applicationInfo.processName = android.app.Application.getProcessName()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the request waits 3 s before its first run; the expired rows go on the io threads after it
        for (step in 1..100) {
            // Stops as soon as a cleanup time is set and both expired rows are gone. Otherwise
            // each of the 100 steps advances the looper clock by 100 ms, giving about 10 s in all,
            // which covers the 3 s initial delay, and also sleeps for real so the io threads
            // progress.
            if (CleanupState.lastCleanupTime != null && onIo { db.downloadDao().findById("old") == null && db.mediaRepository().getTeaser("gone", "w") == null }) break
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }

        // The message is the work's WorkInfo list, which shows its state if no cleanup ran.
        assertNotNull(WorkManager.getInstance(app).getWorkInfosForUniqueWork("delete_data").get().toString(), CleanupState.lastCleanupTime)
        onIo {
            assertNull(db.mediaRepository().getTeaser("gone", "w"))
            assertEquals("kept", db.mediaRepository().getTeaser("kept", "w")?.id)
            assertNull(db.downloadDao().findById("old"))
            assertNotNull(db.downloadDao().findById("new"))
        }
    }
}
