package app.search2

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.binding.SeriesScreenBinding
import app.main.VideoDetailViewModel
import app.navigation2.Destination
import app.res.ViewIds
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeNodes
import de.dradefen.dalletec.composeRoots
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.series.SeriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shell.MainViewModel
import java.time.Duration

/**
 * Search as a user reaches it: the top bar's search button, the suggestions
 * tab's teasers, a typed query's suggestions, then the show and video results on screen (every show of the grid, no
 * row named by its chunk), which the channel filter narrows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class, qualifiers = "w411dp-h891dp")
class SearchScreenTest : BackendTestBase() {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts that the view shows on screen (laid out by the app, visible, not cut off by the window or a list). */
    private fun shown(root: View, id: Int = View.NO_ID) = views(root)
        .filter { it is TextView && (id == View.NO_ID || it.id == id) && it.isShown && Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() == it.height } }
        .map { (it as TextView).text.toString() }.toSet()

    private fun searchButton() = composeNodes().firstOrNull {
        it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Suche") == true && it.config.contains(SemanticsActions.OnClick)
    }

    @Test
    fun topBarSearchShowsSuggestionsWhileTypingThenShowAndVideoResultsThatTheChannelFilterNarrows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUi("the top bar's search button") { searchButton() != null }
        searchButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        fun page() = host.childFragmentManager.primaryNavigationFragment as? SearchFragment
        awaitUi("the search page") { page()?.view?.isShown == true }
        val field = page()!!.viewBinding.searchField
        val list = page()!!.viewBinding.recyclerView
        awaitUi("the suggestions tab's teasers") { "Sternschnuppen im Dezember" in shown(page()!!.requireView()) }

        field.setText("Der")
        awaitUi("suggestions") { shown(list, ViewIds.rowCaption).containsAll(listOf("Landpartie", "Der Marianengraben")) }

        val shows = setOf("Expedition Tiefsee", "Landpartie", "Die Bastelbande")
        val videos = setOf("Der Marianengraben", "Der rote Planet", "Die letzte Fähre", "An der Elbe", "In der Heide")
        val ofDasErste = setOf("Expedition Tiefsee", "Der Marianengraben", "Der rote Planet")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitUi("show and video results of all channels") { shown(list).let { s -> s.any(shows::contains) && s.any(videos::contains) && s.any((shows + videos - ofDasErste)::contains) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shown(list).containsAll(shows))
        assertEquals(emptyList<String>(), shown(list).filter { it.startsWith("chunk_") })

        tapText(activity.getString(ResourceIds.channelFilterLabel))
        val daserste = views(page()!!.viewBinding.header.recyclerView)
            .first { (it as? TextView)?.text == "Das Erste" }.let { generateSequence(it) { v -> v.parent as? View }.first(View::isClickable) }
        daserste.performClick()
        awaitUi("Das Erste's results") { shown(list).let { s -> (shows + videos - ofDasErste).none(s::contains) && s.any(ofDasErste::contains) } }
        assertEquals(setOf("Expedition Tiefsee"), shown(list).intersect(shows))
    }

    /** The grown-up's A to Z tab lists the shows, and a show opens its page. */
    @Test
    fun theAToZTabListsTheShowsAndAShowOpensItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUi("the top bar's search button") { searchButton() != null }
        searchButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun page() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment
        awaitUi("the search page") { (page() as? SearchFragment)?.view?.isShown == true }
        (page() as SearchFragment).viewBinding.tabs.getTabAt(1)!!.view.performClick()
        awaitUi("the A–Z list") { shown(page()!!.requireView()).containsAll(listOf("Expedition Tiefsee", "Landpartie")) }
        views(page()!!.requireView()).first { (it as? TextView)?.text == "Landpartie" }
            .let { generateSequence(it) { v -> v.parent as? View }.first(View::isClickable) }.performClick()
        awaitUi("the show's page") { page() is SeriesFragment }
    }

    /**
     * Under a child's profile the A to Z tab opens a child's show: its page with the season's episodes, their
     * teasers drawn from their images; a grown-up show's page gives way to the profile switcher (checkParentalAccess).
     */
    @Test
    fun aChildsAToZOpensAChildsShowWithItsEpisodesButNoGrownUpShow() {
        val activity = signInAsJuli()
        searchButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        tapText("A–Z")
        // The page's Compose root lays out the loaded list when it is drawn, which Robolectric's traversal may skip.
        val roots = composeRoots(activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView())
        awaitUi("the A–Z list") { roots.forEach { it.measureAndLayoutForTest() }; "Die Bastelbande" in composeTexts() }
        tapText("Die Bastelbande")
        fun page() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? SeriesFragment
        awaitUi("the show's page with its episodes") { page()?.view?.let { SeriesScreenBinding.bind(it).recyclerView.childCount > 0 } == true }
        val profiles = ViewModelProvider(activity)[MainViewModel::class.java].profileSelectionRequest
        assertNotEquals(true, profiles.value)

        ViewModelProvider(activity)[VideoDetailViewModel::class.java].appNavigator.navigateToTarget(Destination.Series("kuechenduell"))
        awaitUi("the profile switcher") { profiles.value == true }
    }
}
