/*
 * Signs in by sending the OAuth redirect intent, then builds a second MainActivity. Next it taps
 * the live tab through Compose semantics and checks that the live page's view model and the
 * visible texts agree. idle pumps the main looper, and views walks the whole view tree to find
 * Compose roots. Polling loops with sleeps wait for the work done off the main thread. The order
 * matters: the second activity is built only after the first has confirmed the sign-in.
 */
package ui.live.zendenia

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.player.state.LiveStreamViewModel
import app.player.state.PlayerState
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/**
 * The Zendenia live screen: a signed-in start gets it as the live tab; it shows the stream the backend serves, the
 * broadcast running now and the one that follows ("Als nächstes"), from the channel's now-and-next schedule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class, qualifiers = "w411dp-h891dp") // a phone on which the next broadcast shows below the player
class ZendeniaLiveTest : BackendTestBase() {
    /**
     * Five rounds, so that results posted while idling, and what they post in turn, also run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Lists the view and all its descendants depth-first, with each parent before its children. A
     * view that is not a ViewGroup contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun signedInLiveTabShowsTheZendeniaLiveStreamNowAndNext() {
        // Sign in through the app's OAuth redirect, then start the app again: the graph now holds the Zendenia live tab.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The token is built from three dot-separated parts. The claims JSON sits in the middle,
        // base64url-encoded without padding.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"main-user","name":"Kim"}""".toByteArray())
        first.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        // Waits at most 50 rounds of 100 ms. Once the user is signed in, each remaining round does
        // nothing, and the assertion below reports a timeout.
        repeat(50) { if (!first.get().authProvider.isLoggedIn()) { Thread.sleep(100); idle() } }
        assertTrue(first.get().authProvider.isLoggedIn())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val live = activity.getString(ResourceIds.ID_LOWER_W)
        // Picks the first Compose node whose content description contains the localized label and
        // that has an OnClick action, and invokes that action directly instead of sending a touch.
        views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(live) == true && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.primaryNavigationFragment as ZendeniaLiveFragment
        val viewModel = ViewModelProvider(page)[LiveStreamViewModel::class.java]
        // Up to 100 polls of 50 ms for the view model to reach its data state. If it never does,
        // the cast below throws.
        repeat(100) { if (viewModel.sharedState.value !is PlayerState.Data) { Thread.sleep(50); idle() } }
        val state = viewModel.sharedState.value as PlayerState.Data
        assertEquals("kika", state.channelId)
        val now = checkNotNull(state.liveDetailModel.nowPlaying) { "no broadcast now" }
        // first throws if the schedule holds no following broadcast.
        val next = state.liveDetailModel.nextVideos.first()
        val shown = listOf(now.title, now.description, "Als nächstes", next.title)
        // Each expected string only has to be contained in some Compose text, so a text with more
        // around it still matches.
        awaitUi("$shown") { composeTexts().let { texts -> shown.all { s -> texts.any { it.contains(s) } } } }
    }
}
