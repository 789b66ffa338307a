/*
 * Checks the video page in two signed-in cases. In the first, a session is stored directly and a
 * video is opened through the app navigator. The test then waits for the player view model to hold
 * that video. In the second, under a child's profile, a teaser tap opens a child's video, and the
 * test checks that the media player loads its stream and will play it. Then a grown-up video is
 * requested, and the profile screen must show with a profile-selection request set. await polls
 * the looper for up to ten seconds and returns quietly, while shows matches a route anywhere in
 * the current destination's hierarchy.
 */
package zendenia

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.main.VideoDetailViewModel
import app.model.playlist.VideoDetailModel
import app.navigation2.Destination
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.main.MainActivity
import logging.Logs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.ui.PlayerState
import player.ui.VideoPlayerViewModel
import profile.ProfileRoute
import shell.MainViewModel
import kotlin.reflect.KClass

/**
 * For a signed-in user a video opens the Compose video page (NavActions -> ZendeniaVideoGraph), which loads its item from the
 * stand-in backend; under a child's profile the page lets only child content through (BasePageFragment.checkParentalAccess).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class ZendeniaVideoPageTest : BackendTestBase() {
    /**
     * On timeout this returns without failing, so the caller's next assertion reports the problem.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSignedInUsersVideoOpensTheComposeVideoPage() {
        // Sets the composite logger's private consoleOnly field to true through reflection, before
        // any activity is built.
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Stores a session directly instead of going through the OAuth redirect. Its refresh URL
        // points at the backend's token path.
        activity.authProvider.saveSession("access", "refresh", "id", backend.baseUrl + "token", "u1", 3600)
        await { activity.authProvider.isLoggedIn() }
        val screens = ViewModelProvider(activity)[VideoDetailViewModel::class.java]
        assertTrue(screens.isAuthenticated)

        // What the teaser handlers send for a signed-in user (ItemActionHandler.openVideo, EpgFragment).
        screens.appNavigator.navigateToTarget(Destination.ZendeniaVideo("tiefsee-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(ZendeniaVideoRoute::class))
        // single throws unless the host holds exactly one ZendeniaVideoFragment.
        val page = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<ZendeniaVideoFragment>().single()
        val viewModel = ViewModelProvider(page)[VideoPlayerViewModel::class.java]
        await { viewModel.uiState.value is PlayerState.PlayerData }
        assertEquals("tiefsee-1", ((viewModel.uiState.value as PlayerState.PlayerData).page.data as VideoDetailModel).videoModel.id)
    }

    @Test
    fun aChildsProfileGetsTheChildrensHomeAndTheErrorStateForAGrownUpVideoAndPlaysItsOwn() {
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
        val activity = signInAsJuli()
        // Its teaser of bastelbande-1 opens the video page.
        tapText("Ein Schiff aus Korken")
        fun page() = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<ZendeniaVideoFragment>().singleOrNull()
        // Reaches the media player through the first child of the player provider's screen model.
        // The casts throw while that child is not yet a PlayerView with an ExoPlayer, and the
        // runCatching below absorbs that.
        fun media3() = (page()!!.videoPlayerProvider.screenModel.getChildAt(0) as PlayerView).player as ExoPlayer
        awaitUi("the child's video page") { page()?.page != null }
        awaitUi("the child's video playing") {
            // Compares only the URI path, so the backend's host and port do not matter.
            runCatching { media3().currentMediaItem!!.localConfiguration!!.uri.path == "/media/bastelbande-1.m3u8" }.getOrDefault(false)
        }
        assertTrue(activity.shows(ZendeniaVideoRoute::class) && media3().playWhenReady)

        // Navigates straight to the grown-up video through the app navigator, not through a
        // teaser.
        ViewModelProvider(activity)[VideoDetailViewModel::class.java].appNavigator.navigateToTarget(Destination.ZendeniaVideo("hafenkommissariat-1"))
        awaitUi("the error state") { activity.shows(ProfileRoute::class) }
        assertEquals(true, ViewModelProvider(activity)[MainViewModel::class.java].profileSelectionRequest.value)
    }

    /**
     * Searches the destination and all its parent graphs, so a route that names a nested graph
     * also matches. With no current destination the result is false.
     */
    private fun MainActivity.shows(route: KClass<*>) = navController.currentDestination?.hierarchy?.any { it.hasRoute(route) } == true
}
