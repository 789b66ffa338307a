package de.dradefen.dalletec.downloads

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.test.core.app.ApplicationProvider
import app.ard.model.Image
import app.ard.model.ImageMap
import app.downloads.DownloadViewModel
import app.model.playlist.VideoModel
import app.navigation.MyArdRoute
import backend.ContentBackend
import common.R
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.resetWorkManager
import de.dradefen.dalletec.startBackend
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** A download finished through the app (its view model, Media3's DownloadService): listed on My page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class, qualifiers = "w900dp-h600dp")
class FinishedDownloadTest {
    companion object {
        private lateinit var backend: ContentBackend

        // before the app is created, so that it talks to the stand-in backend
        @BeforeClass
        @JvmStatic
        fun startTheBackend() {
            backend = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopTheBackend() = backend.stopAndForget()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = resetWorkManager()

    init {
        // The app's logs to the console, as VideoPageTest does.
        logging.Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }
            .setBoolean(logging.Logs.compositeLogger, true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> eventually(what: String, read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val value = read()
            if (done(value)) return value
            check(System.currentTimeMillis() < end) { "$what not reached in 10 s: $value" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The device on Wi-Fi: downloads run on unmetered networks only. */
    private fun joinWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN).forEach(shadowOf(it)::addCapability)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
    }

    /** Downloads the item as the download button does (DownloadViewModel), the service taking the intents the system would deliver. */
    private fun download(activity: MainActivity, id: String, title: String) {
        // Media3 keeps each service class's DownloadManager in a static map: forget the one of an earlier test's app.
        (androidx.media3.exoplayer.offline.DownloadService::class.java.getDeclaredField("downloadManagerHelpers")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        joinWifi()
        val service = Robolectric.buildService(DownloadVideoService::class.java).create()
        val manager = service.get().downloadManager!!
        var startId = 0
        val url = backend.baseUrl + "media/$id.mp4"
        val images = ImageMap().apply { addImage(Image(ImageType.ASPECT_RATIO_16x9, backend.baseUrl + "image/$id.png")) }
        val video = VideoModel(id, images, shortTitle = title, mediumTitle = title, longTitle = title, showName = "Landpartie", summary = "",
            channelId = "ndr", publicationName = "NDR", duration = 2700, broadcastDate = 0, expireDate = Long.MAX_VALUE,
            hasSubtitles = false, targetLink = "")
        ViewModelProvider(activity)[DownloadViewModel::class.java]
            .startDownload(video, DownloadRequest.Builder(id, Uri.parse(url)).build(), null, url, "")
        eventually("download of $id completed", {
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == DownloadVideoService::class.java.name }
                .forEach { service.withIntent(it).startCommand(0, ++startId) }
            manager.downloadIndex.getDownload(id)?.state
        }) { it == Download.STATE_COMPLETED }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun node(activity: MainActivity, text: String, clickable: Boolean = false): SemanticsNode = eventually("\"$text\" shown", {
        val nodes = views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                (!clickable || n.config.contains(SemanticsActions.OnClick)) } ?: nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
    }) { it is SemanticsNode } as SemanticsNode

    @Test
    fun aFinishedDownloadIsListedInMyPagesDownloads() {
        // downloaded from its video page, which keeps the item
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/landpartie-2"))).setup().get()
        download(activity, "landpartie-2", "In der Heide")

        activity.navController.navigate(MyArdRoute())
        node(activity, activity.getString(R.string.profile_downloads), clickable = true)
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(node(activity, "In der Heide"))
    }
}
