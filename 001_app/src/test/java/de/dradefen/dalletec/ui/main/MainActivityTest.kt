/*
 * Drives MainActivity under Robolectric against the backend from BackendTestBase, and checks where
 * navigation lands after a launch, tab taps, a login, deep links and the OAuth redirect intent, as
 * well as the update prompt and the picture-in-picture receiver. The private helpers build the
 * activity, drain the main looper, and find Compose semantics nodes by text or content description
 * so a test can invoke their click action. Navigation and composition are posted to the main
 * looper, so each UI step is followed by idle() before anything is asserted. One test changes the
 * remote config defaults for the whole process and restores them in a finally block.
 */
package de.dradefen.dalletec.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.channel2.LiveNavTargetType
import app.channel2.LiveRoute
import app.highlights.HighlightsRoute
import app.navigation.MyArdRoute
import app.navigation2.Destination
import app.navgraph.LiveTabRootGraph
import app.navgraph.StartTabRootGraph
import app.resources.ids.ResourceIds
import app.remoteconfig.remoteConfig
import app.search2.SearchGraph
import com.google.firebase.Firebase
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeNodes
import de.dradefen.dalletec.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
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

/** The start, deep links, the OAuth redirect and the main screen's extras: MainActivity launched on DalleTecApp and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class MainActivityTest : BackendTestBase() {
    /**
     * setup() runs create, start and resume. The idle afterwards lets posted navigation and
     * composition settle before the caller reads any state.
     */
    private fun launch(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent))
            .setup().get().also { idle() }

    /**
     * Runs five passes over the main looper, so work that is posted while an earlier pass runs
     * also gets a turn.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * PiP tests expect this count to be 1 while the window is in picture-in-picture and 0 after it
     * leaves or is destroyed.
     */
    private fun MainActivity.mediaControlReceivers() =
        shadowOf(application).registeredReceivers.count { it.intentFilter.hasAction("media_control") }

    /**
     * checkNotNull fails the test if nothing is shown yet. hierarchy walks from the destination up
     * through its parent graphs, so a screen nested inside graph still counts as showing it.
     */
    private fun MainActivity.shows(graph: KClass<*>) =
        checkNotNull(navController.currentDestination).hierarchy.any { it.hasRoute(graph) }

    /**
     * A node matches when any of its content descriptions or text segments contains label as a
     * substring, so a short label such as "Profil" also matches longer texts that include it.
     */
    private fun nodes(label: String) = composeNodes()
        .filter { node -> (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).any { it.contains(label) } }

    /** Taps what shows [label] once it is there (the tab bar composes as the main looper's clock runs). */
    private fun tap(label: String) {
        // Queried afresh on every call, because the node tree changes while awaitUi polls. Only
        // nodes with an OnClick action qualify, so plain text carrying the same label is skipped.
        fun item() = nodes(label).firstOrNull { it.config.contains(SemanticsActions.OnClick) }
        awaitUi("'$label' to tap") { item() != null }
        // Calls the semantics click action directly instead of a touch event. The !! relies on the
        // awaitUi above having found the node.
        item()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun launchShowsTheStartTabAndATabTapShowsThatTab() {
        val activity = launch()
        assertTrue(activity.shows(StartTabRootGraph::class))

        // The label comes from the app's string resource, so the test matches whatever text the
        // tab bar shows.
        tap(activity.getString(ResourceIds.ID_LOWER_W))
        assertTrue(activity.shows(LiveTabRootGraph::class))
    }

    @Test
    fun aTabTappedAgainOverAVideoItOpenedShowsTheTabsFirstPage() {
        val activity = launch()
        tap(activity.getString(ResourceIds.ID_LOWER_X))
        // Opens a video from inside the tab. The second tap on the same tab must then return to
        // that tab's first page (MyArdRoute).
        activity.appNavigatorImpl.navigateToTarget(Destination.Video("tiefsee-1", false))
        idle()
        tap(activity.getString(ResourceIds.ID_LOWER_X))
        assertTrue(activity.shows(MyArdRoute::class))
    }

    @Test
    fun aLoginOpensTheStartTabAtItsFirstPage() {
        val activity = launch()
        tap(activity.getString(ResourceIds.ID_LOWER_X))
        // Calls the login callback directly. Even from another tab, the expected landing is
        // HighlightsRoute.
        activity.onLoginSuccess()
        idle()
        assertTrue(activity.shows(HighlightsRoute::class))
    }

    @Test
    fun startSchedulesTheContentSyncAndTheTopBarProfileButtonOpensTheProfiles() {
        val activity = launch()
        val sync = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("delete_data").get()
        // Exactly one ENQUEUED entry means the start enqueued the unique work once, and it has not
        // run yet.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), sync.map { it.state })

        tap("Profil")
        assertTrue(activity.shows(ProfileGraph::class))
    }

    @Test
    fun firstStartOpensTheOnboardingAndItsLoginResultOpensTheLogin() {
        val activity = launch()
        // This only holds on a first start, when no onboarding has been recorded. Robolectric
        // gives each test fresh preferences.
        val onboarding = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OnboardingActivity::class.java.name, onboarding.intent.component?.className)

        // Feeds RESULT_OK back as the onboarding's answer, which the activity treats as a request
        // to log in.
        shadowOf(activity).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        idle()
        // Drains every started activity until the shadow returns null, because the login intent
        // need not be the first one started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.data?.getQueryParameter("redirect_uri") == "com.example.app://oauth2redirect" })
    }

    @Test
    fun anOptionalUpdateDeadlineOfTheRemoteConfigShowsTheUpdatePrompt() {
        // A Long.MAX_VALUE deadline never passes. It is set before launch so the activity reads it
        // as it starts.
        Firebase.remoteConfig().setDefaultsAsync(mapOf("optional_update_deadline" to Long.MAX_VALUE))
        try {
            val activity = launch()
            assertTrue(nodes("Neue Version verfügbar").isNotEmpty())

            tap("Jetzt aktualisieren")
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
            assertTrue("market://details?id=${activity.packageName}" in started)
            tap("Später")
            assertTrue(nodes("Neue Version verfügbar").isEmpty())
        } finally {
            // Puts the default back to 0 so later tests in the same JVM do not inherit the
            // far-future deadline.
            Firebase.remoteConfig().setDefaultsAsync(mapOf("optional_update_deadline" to 0L))
        }
    }

    @Test
    fun pictureInPictureRegistersTheMediaControlReceiverWhileItLasts() {
        val activity = launch()
        // Picture-in-picture is entered over a live stream route.
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("daserste", "daserste-stream")))
        idle()

        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        assertEquals(1, activity.mediaControlReceivers())
        // Sends a control action while the receiver is registered. Leaving picture-in-picture
        // afterwards must unregister it again.
        activity.sendBroadcast(Intent("media_control").putExtra("action_type", 1))
        idle()
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        assertEquals(0, activity.mediaControlReceivers())
    }

    @Test
    fun aClosedPictureInPictureWindowLeavesNoMediaControlReceiver() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        val activity = controller.get()
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("daserste", "daserste-stream")))
        idle()

        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        // The activity is destroyed while still in picture-in-picture, with no callback that it
        // left. The receiver must still be gone.
        controller.pause().stop().destroy()
        assertEquals(0, activity.mediaControlReceivers())
    }

    @Test
    fun deepLinkOpensTheScreenTheResolverMapsItTo() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/suche/tatort")))
        assertTrue(activity.shows(SearchGraph::class))
    }

    @Test
    fun oauthRedirectSavesTheSessionAndShowsTheProfiles() {
        // The activity starts without data. The redirect then arrives through newIntent, the same
        // path a running activity takes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Base64url without padding of the JSON claims. It is placed between the placeholder
        // header "h" and signature "s" in idToken.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"main-user","name":"Kim"}""".toByteArray())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        val activity = controller.get()
        // Login completes off the main thread. This allows up to 50 polls of 100 ms (about 5 s),
        // idling after each so posted results land.
        repeat(50) { if (!activity.authProvider.isLoggedIn()) { Thread.sleep(100); idle() } }
        assertTrue(activity.authProvider.isLoggedIn())
        assertTrue(activity.shows(ProfileGraph::class))
    }
}
