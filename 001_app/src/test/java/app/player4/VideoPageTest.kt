package app.player4

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.player.bridge.ThreadedDispatcher
import app.player2.ExoPlayerWrapper
import app.res.ViewIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import logging.Logs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The video page (job 1) and its player controls (job 2): a video link opens MainActivity on DalleTecApp and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class VideoPageTest : BackendTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens `/video/<slug>/<id>` and waits until the page shows the item that the backend sends. */
    private fun openVideoLink(videoId: String): Pair<ActivityController<MainActivity>, VideoPlayerFragment> {
        // No crash reporter in tests: the app's logs go to the console.
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/$videoId"))).setup()
        idle()
        val page = controller.get().navHostFragment.childFragmentManager.fragments.single() as VideoPlayerFragment
        val deadline = System.currentTimeMillis() + 10_000
        while (page.requireView().findViewById<TextView>(ViewIds.videoTitle).text.isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        idle()
        return controller to page
    }

    private fun media3() = (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player as ExoPlayer

    @Test
    fun aVideoLinkShowsTheItemAndItsRelatedTeasersAndPlaysItsStream() {
        val view = openVideoLink("tiefsee-1").second.requireView()

        assertEquals("Der Marianengraben", view.findViewById<TextView>(ViewIds.videoTitle).text)
        assertEquals("Expedition Tiefsee", view.findViewById<TextView>(ViewIds.videoShow).text)
        assertTrue(view.findViewById<TextView>(ViewIds.videoInfo).text.endsWith("45 Min."))
        assertEquals("Abstieg in elftausend Meter Tiefe.", view.findViewById<TextView>(ViewIds.videoDescription).text)
        assertEquals(2, view.findViewById<LinearLayout>(ViewIds.relatedList).childCount)
        assertEquals(backend.baseUrl + "media/tiefsee-1.mp4", media3().currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(media3().playWhenReady)
    }

    @Test
    fun thePlayersControlsReachTheStream() {
        val (controller, page) = openVideoLink("tiefsee-2")
        val activity = controller.get()

        // The player's own commands (the player script sends them to the media element): speed, subtitles, audio, quality.
        val element = VideoPlayerFragment.player().currentMediaElement as ExoPlayerWrapper
        val permits = ThreadedDispatcher.getPermits(element)
        val handler = ThreadedDispatcher.getMainHandler(element)
        element.setPlaybackSpeed(1.5f)
        element.setSubtitle(permits, handler, media3(), "de", null).run()
        element.setAudio(permits, handler, media3(), "en", null).run()
        element.setSize(permits, handler, media3(), 1280, 720).run()
        // The speed reaches the player through the dispatcher's executor, then the main thread.
        val speedDeadline = System.currentTimeMillis() + 5_000
        while (media3().playbackParameters.speed != 1.5f && System.currentTimeMillis() < speedDeadline) {
            idle()
            Thread.sleep(10)
        }
        assertEquals(1.5f, media3().playbackParameters.speed)
        assertEquals(listOf("de"), media3().trackSelectionParameters.preferredTextLanguages)
        assertEquals(listOf("en"), media3().trackSelectionParameters.preferredAudioLanguages)
        assertEquals(1281, media3().trackSelectionParameters.maxVideoWidth)

        // Fullscreen: the page's content fills the screen in landscape.
        VideoPlayerFragment.player().setFullscreen(true)
        idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.requireView().findViewById<ViewGroup>(ViewIds.contentContainer).layoutParams.height)
    }

    /** Leaving the app (home key) while the video plays: MainActivity's leave hint opens picture-in-picture. */
    @Test
    fun leavingThePageWhileItPlaysEntersPictureInPicture() {
        val (controller, _) = openVideoLink("tiefsee-1")
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 10_000
        // The player runs on the test's clock: it moves in small steps until the stream plays, then stands.
        while (!media3().isPlaying && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
            idle()
        }
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        assertFalse(activity.isInPictureInPictureMode)

        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
    }
}
