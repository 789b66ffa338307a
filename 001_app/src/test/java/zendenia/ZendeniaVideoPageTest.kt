package zendenia

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import app.main.VideoDetailViewModel
import app.model.playlist.VideoDetailModel
import app.navigation2.Destination
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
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

/** Job 4: for a signed-in user a video opens the Compose video page (NavActions -> ZendeniaVideoGraph), which loads its item from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class ZendeniaVideoPageTest : BackendTestBase() {
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSignedInUsersVideoOpensTheComposeVideoPage() {
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.authProvider.saveSession("access", "refresh", "id", backend.baseUrl + "token", "u1", 3600)
        await { activity.authProvider.isLoggedIn() }
        val screens = ViewModelProvider(activity)[VideoDetailViewModel::class.java]
        assertTrue(screens.isAuthenticated)

        // What the teaser handlers send for a signed-in user (ItemActionHandler.openVideo, EpgFragment).
        screens.appNavigator.navigateToTarget(Destination.ZendeniaVideo("tiefsee-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(ZendeniaVideoRoute::class))
        val page = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<ZendeniaVideoFragment>().single()
        val viewModel = ViewModelProvider(page)[VideoPlayerViewModel::class.java]
        await { viewModel.uiState.value is PlayerState.PlayerData }
        assertEquals("tiefsee-1", ((viewModel.uiState.value as PlayerState.PlayerData).page.data as VideoDetailModel).videoModel.id)
    }
}
