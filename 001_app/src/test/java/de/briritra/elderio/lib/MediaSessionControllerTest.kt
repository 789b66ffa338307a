package de.briritra.elderio.lib

import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import app.player4.VideoPageTestApp
import app.player4.VideoPlayerFragment
import app.player4.VideoRoute
import app.player4.registerVideoDestination
import de.dradefen.dalletec.resetPlayer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The media notification of the video page's player: its buttons reach the Media3 player that plays the stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VideoPageTestApp::class)
class MediaSessionControllerTest {

    @After
    fun stop() {
        RxJavaPlugins.reset()
        (RuntimeEnvironment.getApplication() as VideoPageTestApp).backend.stop()
        resetPlayer()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun notificationButtonsReachThePlayer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = VideoRoute("tiefsee-1", isChildContent = false)) {
            registerVideoDestination()
        }
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        idle()
        val media3 = (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player!!
        fun press(title: String) {
            notifications.allNotifications.last().actions.single { it.title.toString() == title }.actionIntent.send()
            idle()
        }

        assertTrue(media3.playWhenReady)
        press("Pause")
        assertFalse(media3.playWhenReady)
        media3.seekTo(0) // Robolectric's audio output may have played the whole tone already
        idle()
        val paused = media3.currentPosition
        press("Forward")
        assertEquals(paused + 10_000, media3.currentPosition)
        press("Play")
        assertTrue(media3.playWhenReady)
    }
}
