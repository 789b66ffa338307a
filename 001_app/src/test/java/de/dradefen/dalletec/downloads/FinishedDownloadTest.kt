package de.dradefen.dalletec.downloads

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import app.ard.model.Image
import app.ard.model.ImageMap
import app.downloads.DownloadViewModel
import app.model.playlist.VideoModel
import app.navigation.MyArdRoute
import app.player4.VideoPlayerFragment
import app.res.ViewIds
import common.R
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A download through the app (the video page's button, its view model, Media3's DownloadService): listed on My page, played
 * with the backend gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class, qualifiers = "w900dp-h600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the playback test stops the backend: it runs last
class FinishedDownloadTest : BackendTestBase() {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Downloads the item as the download button does (DownloadViewModel). */
    private fun download(activity: MainActivity, id: String, title: String) = download(id) {
        val url = backend.baseUrl + "media/$id.m3u8"
        val images = ImageMap().apply { addImage(Image(ImageType.ASPECT_RATIO_16x9, backend.baseUrl + "image/$id.png")) }
        val video = VideoModel(id, images, shortTitle = title, mediumTitle = title, longTitle = title, showName = "Landpartie", summary = "",
            channelId = "ndr", publicationName = "NDR", duration = 2700, broadcastDate = 0, expireDate = Long.MAX_VALUE,
            hasSubtitles = false, targetLink = "")
        ViewModelProvider(activity)[DownloadViewModel::class.java]
            .startDownload(video, DownloadRequest.Builder(id, Uri.parse(url)).setMimeType(MimeTypes.APPLICATION_M3U8).build(), null, url, "")
    }

    /** Runs the download that [start] starts to its end, the service taking the intents the system would deliver. */
    private fun download(id: String, start: () -> Unit) {
        // Media3 keeps each service class's DownloadManager in a static map: forget the one of an earlier test's app.
        (androidx.media3.exoplayer.offline.DownloadService::class.java.getDeclaredField("downloadManagerHelpers")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        joinWifi()
        val service = Robolectric.buildService(DownloadVideoService::class.java).create()
        val manager = service.get().downloadManager!!
        var startId = 0
        start()
        awaitUi("download of $id completed") {
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == DownloadVideoService::class.java.name }
                .forEach { service.withIntent(it).startCommand(0, ++startId) }
            manager.downloadIndex.getDownload(id)?.state == Download.STATE_COMPLETED
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's video page: the item's details with the button above its shelves
    fun aDownloadFromTheVideoPagesButtonIsListedInMyPagesDownloads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/kuechenduell-1"))).setup().get()
        fun button() = activity.findViewById<DownloadButton?>(ViewIds.detailDownloadButton)
        download("kuechenduell-1") {
            // Offered once Media3 has read the stream's video track: its quality is chosen in the dialog.
            awaitUi("the download offered") { button()?.isEnabled == true }
            assertEquals("Herunterladen", button()!!.text)
            button()!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val quality = dialog.findViewById<RadioGroup>(ViewIds.qualityRadioGroup)!!.children.first { it.isVisible } as RadioButton
            assertTrue(quality.text.contains("360p"))
            quality.performClick()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        awaitUi("the button's done state") { button()?.text == "Heruntergeladen" }

        activity.navController.navigate(MyArdRoute())
        tapText(activity.getString(R.string.profile_downloads))
        awaitUi("the download in the list") { composeTexts().any { "Kürbis gegen Kohl" in it } }
    }

    @Test
    fun aFinishedDownloadIsListedInMyPagesDownloads() {
        // downloaded from its video page, which keeps the item
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/landpartie-2"))).setup().get()
        download(activity, "landpartie-2", "In der Heide")

        activity.navController.navigate(MyArdRoute())
        tapText(activity.getString(R.string.profile_downloads))
        awaitUi("the download in the list") { composeTexts().any { "In der Heide" in it } }
    }

    @Test
    fun aFinishedDownloadPlaysFromTheDownloadCacheWithTheBackendStopped() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/landpartie-1"))
        // Seen once online (the page keeps the item), then downloaded.
        val online = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        download(online.get(), "landpartie-1", "An der Elbe")
        online.pause().stop().destroy()

        val stream = backend.baseUrl + "media/landpartie-1.m3u8"
        backend.stop()
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        fun media3() = (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player as ExoPlayer
        // ready, or already ended: the page resumes where the online page's playback stopped, which may be the stream's end
        awaitUi("offline playback") {
            runCatching { media3().playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) || media3().playerError != null }.getOrDefault(false)
        }
        assertNull(media3().playerError)
        assertEquals(stream, media3().currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
