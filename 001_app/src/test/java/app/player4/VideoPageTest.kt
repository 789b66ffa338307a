package app.player4

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavDestination.Companion.hasRoute
import app.highlights.HighlightsRoute
import app.player.bridge.ThreadedDispatcher
import app.player2.ExoPlayerWrapper
import app.res.ViewIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import logging.Logs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.R
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.styling.widget.AgePinView
import java.util.Base64
import org.robolectric.shadows.ShadowDialog
import ui.settings.SettingsGraph

/** The video page and its player controls: a video link opens MainActivity on DalleTecApp and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class VideoPageTest : BackendTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts that [view] shows. */
    private fun texts(view: View) = views(view).mapNotNull { (it as? TextView)?.takeIf(View::isShown)?.text?.toString() }

    /** Taps the shown view with [text] (or the parent that takes the click), once it shows. */
    private fun tap(activity: MainActivity, text: String) {
        fun shown() = views(activity.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text == text }
        awaitUi("'$text' to tap") { shown() != null }
        generateSequence(shown()) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun page(activity: MainActivity) = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as VideoPlayerFragment

    /** Opens `/video/<slug>/<id>` and waits until the page lists the item that the backend sends. */
    private fun openVideoLink(videoId: String): Pair<ActivityController<MainActivity>, VideoPlayerFragment> {
        // No crash reporter in tests: the app's logs go to the console.
        Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }.setBoolean(Logs.compositeLogger, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/$videoId"))).setup()
        idle()
        val page = page(controller.get())
        val deadline = System.currentTimeMillis() + 10_000
        while ((page.requireView().findViewById<RecyclerView>(ViewIds.list).adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        idle()
        return controller to page
    }

    private fun media3() = (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player as ExoPlayer

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aVideoLinkShowsTheItemAndItsRelatedTeasersAndPlaysItsStream() {
        val view = openVideoLink("tiefsee-1").second.requireView()
        awaitUi("the related videos") { "Leuchtende Fische" in texts(view) }

        // The item's details (ChannelListAdapter's header row), then, further down, the show's other episodes as teasers.
        assertTrue(texts(view).containsAll(listOf("Der Marianengraben", "Expedition Tiefsee · 45 Min.", "Abstieg in elftausend Meter Tiefe.")))
        view.findViewById<RecyclerView>(ViewIds.list).scrollBy(0, 200)
        awaitUi("the show's other episodes") { texts(view).containsAll(listOf("Mehr aus Expedition Tiefsee", "Leuchtende Fische")) }
        assertEquals(backend.baseUrl + "media/tiefsee-1.m3u8", media3().currentMediaItem!!.localConfiguration!!.uri.toString())
        // Robolectric's audio track takes the tone as fast as it is written, so the stream may have played to its end already.
        assertTrue(media3().playWhenReady || media3().playbackState == Player.STATE_ENDED)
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
        val deadline = System.currentTimeMillis() + 30_000
        // The player runs on the test's clock: it moves in small steps until the stream plays, then stands.
        while (!media3().isPlaying && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
            idle()
        }
        assertTrue("the stream plays", media3().isPlaying)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        assertFalse(activity.isInPictureInPictureMode)

        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
    }

    /** A stream that fails to play (its media element reports the error): the player quits and the page is left for the one below. */
    @Test
    fun aStreamThatFailsLeavesThePage() {
        val (controller, _) = openVideoLink("tiefsee-1")
        media3().setMediaItem(MediaItem.fromUri(backend.baseUrl + "missing"))
        media3().prepare()
        awaitUi("the start page") { controller.get().navController.currentDestination!!.hasRoute(HighlightsRoute::class) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tappingARelatedVideoOpensItsPage() {
        val (controller, page) = openVideoLink("tiefsee-1")
        awaitUi("the related videos") { "Leuchtende Fische" in texts(page.requireView()) }
        tap(controller.get(), "Leuchtende Fische")

        awaitUi("the related video's page") { page(controller.get()).arguments?.getString("videoId") == "tiefsee-2" }
        awaitUi("the related video's item") { "Biolumineszenz im ewigen Dunkel." in texts(page(controller.get()).requireView()) }
    }

    /** Teilen on the video page offers the share sheet with the video's link. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun shareOffersTheVideosLink() {
        val activity = openVideoLink("tiefsee-1").first.get()
        tap(activity, "Teilen")

        val chooser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" - https://www.dalletec.de/video/tiefsee-1"))
    }

    /** Merken puts the video on My page's watch list; back on its page, Gemerkt takes it off. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun merkenPutsTheVideoOnTheWatchListAndGemerktTakesItOff() {
        val activity = openVideoLink("tiefsee-1").first.get()
        tap(activity, "Merken")
        tapText("Meins")
        awaitUi("the video on the watch list") { composeTexts().any { "Der Marianengraben" in it } }

        // The start tab shows its page again, the video's.
        tapText("Start")
        tap(activity, "Gemerkt")
        tapText("Meins")
        awaitUi("the empty watch list") { activity.getString(R.string.empty_state_playlist_title) in composeTexts() }
        assertFalse(composeTexts().any { "Der Marianengraben" in it })
    }

    /** A video played past 40 s (from its link's start time) and left shows under Meins → Zuletzt gesehen; Verlauf löschen in Einstellungen empties it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aVideoPlayedPast40SecondsShowsUnderZuletztGesehenUntilTheHistoryIsCleared() {
        val activity = openVideoLink("tiefsee-1?startTime=45000").first.get()
        awaitUi("playback past 40 s") { runCatching { media3().currentPosition }.getOrDefault(0) >= 40_000 }
        tapText("Meins")
        tapText("Zuletzt gesehen")
        awaitUi("the video under Zuletzt gesehen") { composeTexts().any { "Der Marianengraben" in it } }

        activity.navController.navigate(SettingsGraph())
        tap(activity, "Verlauf löschen")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.onBackPressed()
        awaitUi("the emptied history") { activity.getString(R.string.empty_state_history_title) in composeTexts() }
    }

    /** An item that the backend does not know: the page shows its error view, and Erneut versuchen loads it again (and fails again). */
    @Test
    fun anUnknownVideoShowsTheErrorViewAndErneutVersuchenLoadsAgain() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/gibtsnicht"))).setup().get()
        idle()
        val page = page(activity)
        fun error() = page.requireView().findViewById<View>(ViewIds.errorStateView)
        awaitUi("the error view") { "Nicht verfügbar" in texts(page.requireView()) }
        tap(activity, "Erneut versuchen")
        assertFalse(error().isShown)
        awaitUi("the error view again") { activity.navHostFragment.childFragmentManager.primaryNavigationFragment === page && error().isShown }
    }

    /** A rated item (FSK 16) opened by a signed-in profile with a PIN: the PIN shows, and the item plays once it is entered. */
    @Test
    fun aRatedVideoAsksForTheAgePinBeforeItPlays() {
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"main-user","name":"Kim","age_rating":"18","pin":"1234"}""".toByteArray())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().apply {
            newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        }.get()
        awaitUi("session") { activity.authProvider.isLoggedIn() }
        activity.navController.navigate(VideoGraph("hafenkommissariat-3", isChildContent = false))
        fun pin() = runCatching { page(activity).requireView().findViewById<AgePinView>(ViewIds.agePinView) }.getOrNull()
        fun stream() = runCatching { media3().currentMediaItem?.localConfiguration?.uri?.toString() }.getOrNull()

        awaitUi("the age PIN") { pin()?.isShown == true }
        assertNull(stream())
        pin()!!.pinView.setText("1234")
        awaitUi("playback") { stream() == backend.baseUrl + "media/hafenkommissariat-3.m3u8" }
        assertFalse(pin()!!.isShown)
    }
}
