/*
 * Drives MainActivity under Robolectric to an editorial route and then to a compilation route, and
 * checks what each page shows once its data arrives. Both pages fill in asynchronously, so every
 * read goes through await. await pumps the main looper and polls until a condition holds. page
 * finds the fragment the nav host currently shows, and rows reads the list that the page's
 * ItemAdapter has submitted. The compilation page is opened only after the editorial assertions
 * pass, on the same activity.
 */
package ui.editorial

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.compilation.detail.CompilationFragment
import app.compilation.detail.CompilationRoute
import app.model.content.ListModel
import app.model.content.TeaserTrackingBase
import app.res.ViewIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import list.adapter.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The editorial page and a compilation page of the stand-in backend, opened by their routes in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class EditorialScreenTest : BackendTestBase() {
    /** The page's request runs on another thread and its result is posted to the main looper. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        // Polls at most 100 times with a 50 ms sleep between rounds, so about five seconds pass
        // before the last read is returned unchecked. The caller's assertion then reports the
        // failure.
        repeat(100) {
            // Idling three times in a row also runs work that a posted result posts again in turn.
            repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
            val value = read()
            if (done(value)) return value
            Thread.sleep(50)
        }
        return read()
    }

    /**
     * Assumes a NavHostFragment is attached, since first throws if there is none. The result stays
     * null until a destination has become primary.
     */
    private fun MainActivity.page(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment

    private fun rows(list: RecyclerView) = (list.adapter as ItemAdapter).currentList

    @Test
    fun editorialAndCompilationRoutesShowTheirPagesWithTheirTeasers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(EditorialRoute("ard", "kinderfamilie", isChildContent = false, isPersonalized = false))
        val editorial = await({ activity.page() }) { it is EditorialFragment }!!.requireView()
        val title = await({ editorial.findViewById<TextView>(ViewIds.composeTitleText).text.toString() }) { it.isNotEmpty() }
        assertEquals("Kinder und Familie", title)
        val sections = await({ rows(editorial.findViewById(ViewIds.composeRecyclerView)).filterIsInstance<ListModel>() }) { it.isNotEmpty() }
        assertTrue(sections.all { it.items.isNotEmpty() })

        activity.navController.navigate(CompilationRoute("5SnyiiGQbXf3PlzHljRTUT", "ard", isChildContent = false))
        val compilation = await({ activity.page() }) { it is CompilationFragment }!!.requireView()
        // The wait ends at seven or more rows, and the check then asks for exactly seven. So a
        // list that grows past seven fails the assertion rather than passing.
        val teasers = await({ rows(compilation.findViewById(ViewIds.headerListRecyclerView)).filterIsInstance<TeaserTrackingBase>() }) { it.size >= 7 }
        assertEquals(7, teasers.size)
    }
}
