package app.search2

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.content.ListModel
import app.model.playlist.VideoModel
import app.res.ViewIds
import app.series.SeriesModel
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.domain.uimodels.search.SearchSuggestion
import de.dradefen.dalletec.ui.main.MainActivity
import list.adapter.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Search (issue 13, job 1) on the screen: suggestions while typing, results from the backend, the channel filter, the history, an empty query. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class SearchScreenTest : BackendTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows of the list, shelves and sections opened up. */
    private fun rows(list: RecyclerView): List<Any> = (list.adapter as ItemAdapter).let { a ->
        (0 until a.itemCount).map { a.itemAt(it) }.flatMap { (it as? ListModel)?.items?.filterNotNull() ?: listOf(it) }
    }

    private fun waitFor(list: RecyclerView, done: (List<Any>) -> Boolean): List<Any> {
        repeat(50) { if (!done(rows(list))) { Thread.sleep(100); idle() } }
        return rows(list).also { assertTrue(it.toString(), done(it)) }
    }

    private fun ids(rows: List<Any>) = rows.mapNotNull { (it as? VideoModel)?.id ?: (it as? SeriesModel)?.id }.sorted()

    @Test
    fun typedQueryShowsSuggestionsThenResultsThatTheChannelFilterNarrowsAndThatAreKeptInTheHistory() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(SearchRoute())
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        val field = page.viewBinding.searchField
        val list = page.viewBinding.recyclerView

        field.setText("ein")
        val suggestions = waitFor(list) { it.isNotEmpty() && it.all { row -> row is SearchSuggestion } }
        assertTrue("Expedition Tiefsee" in suggestions.map { (it as SearchSuggestion).text })

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val all = ids(waitFor(list) { "tiefsee" in ids(it) })
        assertTrue(all.toString(), "hafenkommissariat" in all && "hafenkommissariat-1" in all)

        val channels = page.viewBinding.header.recyclerView
        channels.measure(0, 0); channels.layout(0, 0, 1000, 3000)
        (0 until channels.childCount).map { channels.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(ViewIds.moretab_textview_title)?.text == "Das Erste" }.performClick()
        val narrowed = ids(waitFor(list) { "tiefsee" in ids(it) && "hafenkommissariat" !in ids(it) })
        assertTrue(narrowed.toString(), narrowed.size < all.size)

        page.onActionDone()
        field.setText("")
        val history = waitFor(list) { it.isNotEmpty() && it.all { row -> row is SearchSuggestion } }
        assertEquals(listOf("ein"), history.map { (it as SearchSuggestion).text })

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertFalse(page.requireView().findViewById<View>(ViewIds.defaultViewId).visibility == View.VISIBLE)
        assertEquals(emptyList<String>(), ids(rows(list)))

        page.onTextChangedFromHistory("ein")
        waitFor(list) { it.isEmpty() }
    }
}
