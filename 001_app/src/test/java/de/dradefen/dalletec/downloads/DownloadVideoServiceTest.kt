/*
 * Runs one download end to end. Robolectric creates DownloadVideoService, and the app's
 * downloadStateManager queues a video. Intents the app starts are handed to the service by hand,
 * as the system would deliver them, and notification buttons go through real broadcasts to
 * DownloadBroadcastReceiver. The order matters: Wi-Fi is joined and the manager initialised,
 * downloads are paused before the video is added so it stays queued, resume lets it complete from
 * the test backend, and removal must clear both the index and the running downloads.
 */
package de.dradefen.dalletec.downloads

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.test.core.app.ApplicationProvider
import app.ard.model.ImageMap
import app.model.playlist.VideoModel
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.BackendTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A download through the app's state manager and Media3's DownloadService: paused and resumed by the notification's buttons, finished with a notification, removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class DownloadVideoServiceTest : BackendTestBase() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls condition for up to 10 seconds, idling the main looper and sleeping 20 ms between
     * checks, so main-thread callbacks and the download's worker threads both make progress; on
     * timeout it fails naming what.
     */
    private fun eventually(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "$what not reached in 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadIsPausedResumedFinishedAndRemoved() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // create() runs only onCreate; start commands reach the service later through deliver.
        val service = Robolectric.buildService(DownloadVideoService::class.java).create()
        val manager = service.get().downloadManager!!
        val downloads = service.get().downloadStateManager
        // Increased for each delivered command, so every start command gets a new, larger id as
        // from the system.
        var startId = 0
        // The state manager talks to the service through intents, as the system would deliver them.
        fun deliver() = generateSequence { shadowOf(app).nextStartedService }
            .forEach { service.withIntent(it).startCommand(0, ++startId) }
        // A button of the download notification: its broadcast reaches the app's receiver, which tells the service.
        fun tap(button: String) {
            // setClass makes the broadcast explicit to the receiver; idling the main looper then
            // runs the receiver, and deliver passes on the service intent it starts.
            app.sendBroadcast(Intent("de.dradefen.dalletec.offline.download.$button").setClass(app, DownloadBroadcastReceiver::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            deliver()
        }
        // Joined before waiting, since per joinWifi downloads run only on unmetered networks.
        joinWifi()
        eventually("download manager ready") { manager.isInitialized }

        // Pausing before the video is added leaves the new download queued rather than started, a
        // stable state to assert on.
        tap("PAUSE")
        val video = VideoModel("v1", ImageMap(), showName = "Tiefsee", summary = "", channelId = "das-erste", publicationName = "",
            duration = 60, broadcastDate = 0, expireDate = Long.MAX_VALUE, hasSubtitles = false, targetLink = "")
        // The request id v1 matches the VideoModel's id, and the URL points at the test backend's
        // media path.
        downloads.addDownload(video, DownloadRequest.Builder("v1", Uri.parse(backend.baseUrl + "media/v1.mp4")).build())
        // addDownload reaches the service only as a started intent, which deliver hands over.
        deliver()
        eventually("queued") { manager.downloadIndex.getDownload("v1") != null }
        assertTrue(manager.downloadsPaused)
        assertEquals(Download.STATE_QUEUED, manager.downloadIndex.getDownload("v1")!!.state)

        tap("RESUME")
        eventually("completed") { manager.downloadIndex.getDownload("v1")?.state == Download.STATE_COMPLETED }
        // Completion is checked twice: in the download index and by a posted notification with id
        // 5001.
        eventually("completion notification") { notifications.getNotification(5001) != null }

        downloads.removeDownload("v1")
        // Removal counts as done only when the index has no entry and no download is still
        // running.
        eventually("removed") { manager.downloadIndex.getDownload("v1") == null && manager.currentDownloads.isEmpty() }
    }
}
