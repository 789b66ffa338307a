/*
 * Checks that SearchHistory keeps queries in the given SharedPreferences, so a new instance on the
 * same file sees them. Adding "tatort" after "Tatort" leaves one entry, placed in front and
 * spelled as last typed. The blank query is not kept, and clearHistory empties the stored list for
 * later instances.
 */
package app.search2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.dradefen.dalletec.domain.uimodels.search.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchHistoryTest {

    @Test
    fun pastQueriesAreKeptNewestFirstAcrossStartsAndCleared() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("search", Context.MODE_PRIVATE)
        SearchHistory(prefs).apply {
            addToHistory("Tatort")
            addToHistory("News")
            addToHistory("tatort")
            addToHistory(" ")
        }

        val restarted = SearchHistory(prefs)
        assertEquals(listOf("tatort", "News"), restarted.getSuggestions().map { it.text })

        restarted.clearHistory()
        assertEquals(emptyList<String>(), SearchHistory(prefs).getSuggestions().map { it.text })
    }
}
