/*
 * Drives DownloadBroadcastReceiver with intents directly, with no download service running. A
 * PAUSE intent comes first, then a completed-download notification is shown through the receiver's
 * own downloadNotifier, then a CANCEL intent names that download's id. After the cancel, the
 * notification manager must hold no notifications. WorkManager is reset by a shared helper after
 * the test.
 */
package de.dradefen.dalletec.downloads

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download notification's cancel button, through the app's receiver, state manager and notifier. */
@RunWith(RobolectricTestRunner::class)
class DownloadBroadcastReceiverTest {

    @After
    fun tearDown() = de.dradefen.dalletec.resetWorkManager()

    @Test
    fun cancelRemovesTheDownloadAndClearsItsNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Notification permission is granted so that posting the completed notification is
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val receiver = DownloadBroadcastReceiver()
        receiver.onReceive(app, Intent("de.dradefen.dalletec.offline.download.PAUSE"))
        val request = DownloadRequest.Builder("v1", Uri.parse("https://localhost/v1.mp4")).build()
        // A Download in STATE_COMPLETED with zero times and no stop or failure reason, for request
        // id v1, the id the CANCEL intent names.
        receiver.downloadNotifier.showCompleted(null, Download(request, Download.STATE_COMPLETED, 0, 0, 0,
            Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        assertEquals(1, notifications.size())

        // The extra download_id must equal the request id v1 above for the cancel to reach that
        // download's notification.
        receiver.onReceive(app, Intent("de.dradefen.dalletec.offline.download.CANCEL").putExtra("download_id", "v1"))

        assertEquals(0, notifications.size())
    }
}
