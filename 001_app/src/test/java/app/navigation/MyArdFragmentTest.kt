package app.navigation

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ard.model.Image
import app.ard.model.ImageMap
import app.config4.VideoPlaylistViewModel
import app.model.playlist.VideoModel
import common.R
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeNodes
import de.dradefen.dalletec.composeRoots
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My page: its shelves as tabs; a shelf's header opens its full list, here the watch list with a saved teaser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class MyArdFragmentTest : BackendTestBase() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun logToTheConsole() {
            // My page logs errors of its lists: to the console, as VideoPageTest does.
            logging.Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }
                .setBoolean(logging.Logs.compositeLogger, true)
        }
    }

    private fun node(text: String, clickable: Boolean = false): SemanticsNode? {
        repeat(100) {
            composeNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    (!clickable || n.config.contains(SemanticsActions.OnClick)) }?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun watchListShelfHeaderOpensTheFullListWithTheSavedTeaser() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A teaser put on the watch list, as a teaser's bookmark button does.
        val images = ImageMap().apply { addImage(Image(ImageType.ASPECT_RATIO_16x9, backend.baseUrl + "image/tiefsee-1.png")) }
        val video = VideoModel("tiefsee-1", images, shortTitle = "Merkfilm", mediumTitle = "Merkfilm", longTitle = "Merkfilm",
            showName = "Tiefsee", summary = "", channelId = "ard", publicationName = "ARD", duration = 600, broadcastDate = 0,
            expireDate = Long.MAX_VALUE, hasSubtitles = false, targetLink = "")
        ViewModelProvider(activity)[VideoPlaylistViewModel::class.java].addToPlaylist(video)

        // My page opens on its second shelf; the watch list's header is the first tab.
        activity.navController.navigate(MyArdRoute(selectedTabIndex = 1))
        val header = node(activity.getString(R.string.profile_playlist), clickable = true)
        assertNotNull("no watch-list header", header)
        header!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull("the watch list does not show the saved teaser", node("Merkfilm"))
    }

    /** A show subscribed on its page is listed by its name under Meine Sendungen, and its tile opens its page. */
    @Test
    fun aSubscribedShowIsListedByNameUnderMeineSendungenAndOpensItsPage() {
        val show = openLink<SeriesFragment>("https://www.dalletec.de/sendung/expedition-tiefsee/tiefsee")
        val activity = show.requireActivity() as MainActivity
        awaitUi("the show's page") { "Staffel 1" in composeTexts() }
        show.onFavoriteClick()
        activity.navController.navigate(MyArdRoute())
        tapText("Meine Sendungen")
        // The pager's root lays out the tab's page when drawn, which Robolectric's traversal may skip (as in SearchScreenTest).
        val roots = composeRoots(activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView())
        awaitUi("the show under Meine Sendungen") { roots.forEach { it.measureAndLayoutForTest() }; "Expedition Tiefsee" in composeTexts() }
        tapText("Expedition Tiefsee")
        awaitUi("the show's page again") { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is SeriesFragment && "Staffel 1" in composeTexts() }
    }
}
