/*
 * Stores two download rows in an in-memory Room database, plus a subtitle file for one of them,
 * then runs ExpiredDownloadsDeleter with time 5_000. The deleter must remove the expired row
 * together with its media, through the stub DownloadRepository, and its subtitle file. The newer
 * row must stay. The result is true when something was deleted, so a second run with nothing left
 * returns false.
 */
package app.download

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.download.data.DownloadEntity
import app.download2.DownloadRepository
import app.offline.OfflineStoreImpl
import de.dradefen.dalletec.data.database.AppDatabase
import download2.DownloadDirectory
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpiredDownloadsDeleterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        db.close()
    }

    @Test
    fun deletesTheExpiredDownloadsWithTheirFiles() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val removedFiles = mutableListOf<String>()
        // Stub: hasDownload always answers yes and removeDownload records the ids, so the test
        // sees which media were asked to be removed.
        val files = object : DownloadRepository {
            override fun clearAll() = Unit
            override fun getDownloadIds(start: Int, count: Int) = emptyList<String>()
            override fun hasDownload(downloadId: String) = true
            override fun removeDownload(id: String) { removedFiles += id }
        }
        val subtitles = DownloadDirectory(context, "subtitles")
        // The subtitle file carries the download's id as its name, which is how the deleter must
        // find it.
        File(subtitles, "old").writeText("WEBVTT")
        // The third argument makes the difference: 1_000 is expired at time 5_000, while
        // Long.MAX_VALUE never is.
        db.downloadDao().insert(DownloadEntity("old", 1, 1_000, 10, null, "", ""))
        db.downloadDao().insert(DownloadEntity("new", 1, Long.MAX_VALUE, 10, null, "", ""))
        val store = OfflineStoreImpl(db)
        val deleter = ExpiredDownloadsDeleter(store, DownloadDeleter(store, files, subtitles))

        // Params(5_000) is the time the expiries are compared with, and true means a download was
        // deleted.
        assertTrue(deleter(ExpiredDownloadsDeleter.Params(5_000)).blockingGet())

        assertNull(db.downloadDao().findById("old"))
        assertNotNull(db.downloadDao().findById("new"))
        assertEquals(listOf("old"), removedFiles)
        assertFalse(File(subtitles, "old").exists())
        // A second run finds nothing left to expire and returns false.
        assertFalse(deleter(ExpiredDownloadsDeleter.Params(5_000)).blockingGet())
    }
}
