package app.downloads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starting a download queues its subtitles for the worker, to run on an unmetered network only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubtitlesSchedulerTest {

    @After
    fun tearDown() = de.dradefen.dalletec.resetWorkManager()

    @Test
    fun subtitlesWaitForAnUnmeteredNetwork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManager.initialize(context, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(context)

        SubtitlesScheduler(workManager).enqueueSubtitles("video-1", "https://media.example/video-1.vtt")

        val work = workManager.getWorkInfosByTag("de.dradefen.dalletec.downloads.SubtitlesDownloadWorker").get().single()
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
    }
}
