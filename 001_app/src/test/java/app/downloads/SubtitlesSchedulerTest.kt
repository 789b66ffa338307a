package app.downloads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/** Starting a download queues its subtitles for the worker, to run on an unmetered network only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubtitlesSchedulerTest {

    @Test
    fun subtitlesWaitForAnUnmeteredNetwork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val direct = Executor { it.run() }
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        val workManager = WorkManager.getInstance(context)

        SubtitlesScheduler(workManager).enqueueSubtitles("video-1", "https://media.example/video-1.vtt")

        val work = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
        assertEquals(setOf("de.dradefen.dalletec.downloads.SubtitlesDownloadWorker"), work.tags)
    }
}
