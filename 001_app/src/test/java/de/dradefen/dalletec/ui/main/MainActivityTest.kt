package de.dradefen.dalletec.ui.main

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
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import app.navgraph.LiveTabRootGraph
import app.navgraph.StartTabRootGraph
import app.resources.ids.ResourceIds
import app.search2.SearchGraph
import backend.ContentBackend
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.resetWorkManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileGraph
import java.util.Base64
import kotlin.reflect.KClass

/** The start (job 1), deep links (job 2) and the OAuth redirect (job 3): MainActivity launched on DalleTecApp and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class MainActivityTest {
    private val backend = de.dradefen.dalletec.startBackend()

    @After
    fun stop() {
        backend.stopAndForget()
        resetWorkManager()
    }

    private fun launch(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent))
            .setup().get().also { idle() }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.shows(graph: KClass<*>) =
        checkNotNull(navController.currentDestination).hierarchy.any { it.hasRoute(graph) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun launchShowsTheStartTabAndATabTapShowsThatTab() {
        val activity = launch()
        assertTrue(activity.shows(StartTabRootGraph::class))

        val live = activity.getString(ResourceIds.ID_LOWER_W)
        val item = views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(live) == true && it.config.contains(SemanticsActions.OnClick) }
        item.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(activity.shows(LiveTabRootGraph::class))
    }

    @Test
    fun deepLinkOpensTheScreenTheResolverMapsItTo() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/suche/tatort")))
        assertTrue(activity.shows(SearchGraph::class))
    }

    @Test
    fun oauthRedirectSavesTheSessionAndShowsTheProfiles() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"u1","name":"Anna"}""".toByteArray())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        val activity = controller.get()
        repeat(50) { if (!activity.authProvider.isLoggedIn()) { Thread.sleep(100); idle() } }
        assertTrue(activity.authProvider.isLoggedIn())
        assertTrue(activity.shows(ProfileGraph::class))
    }
}
