package app.downloads

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.player.BasePageFragment
import de.briritra.elderio.lib.AssetResolvers
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A download's subtitles: the worker the app queues waits for an unmetered network, then stores them where offline playback serves them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class SubtitlesSchedulerTest : BackendTestBase() {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The device's network changes as the system reports it to default-network callbacks: capabilities, then not blocked
     * (Robolectric sends no blocked status). WorkManager's callback is one per process, registered once by the first app
     * of the JVM that waited for a network; Robolectric forgets callbacks after each test, so it is told directly.
     */
    private fun joinNetwork(wifi: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(if (wifi) TRANSPORT_WIFI else TRANSPORT_CELLULAR)
            (listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED,
                NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_NOT_VCN_MANAGED) + listOfNotNull(NET_CAPABILITY_NOT_METERED.takeIf { wifi }))
                .forEach(shadowOf(caps)::addCapability)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        val workManagerCallback = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as ConnectivityManager.NetworkCallback
        workManagerCallback.onCapabilitiesChanged(network, capabilities)
        workManagerCallback.onBlockedStatusChanged(network, false)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun subtitlesAreFetchedOnWifiWhereOfflinePlaybackServesThem() {
        // Robolectric names the process otherwise than the application info does; WorkManager runs work only in the default process
        app.applicationInfo.processName = Application.getProcessName()
        joinNetwork(wifi = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val page = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as BasePageFragment
        // as a download's start queues them (DownloadController); any file the backend serves stands for the subtitles
        val subtitlesUrl = backend.baseUrl + "media/landpartie-1.mp4"
        page.subtitlesDownloadManager.enqueueSubtitles("landpartie-1", subtitlesUrl)
        fun work() = WorkManager.getInstance(app).getWorkInfosByTag("de.dradefen.dalletec.downloads.SubtitlesDownloadWorker").get().single()
        // the path under which the offline player's asset loader serves a download's subtitles
        fun served() = AssetResolvers.assetLoader.loader
            .shouldInterceptRequest(Uri.parse("https://appassets.androidplatform.net/subtitles/landpartie-1"))?.data

        // on the mobile network the work waits
        repeat(20) { idle() }
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        assertNull(served())

        joinNetwork(wifi = true)
        for (step in 1..200) {
            if (work().state == WorkInfo.State.SUCCEEDED) break
            idle()
            // as the system tells each newly registered network callback the current network: WorkManager's may register late
            if (work().state == WorkInfo.State.ENQUEUED) joinNetwork(wifi = true)
        }
        assertEquals("after ${work().runAttemptCount} runs", WorkInfo.State.SUCCEEDED, work().state)
        assertArrayEquals(URL(subtitlesUrl).readBytes(), served()!!.readBytes())
    }
}
