package app.alphabet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A to Z: the A-Z link with a letter shows that letter's shows (tiles with their names) on the laid-out list, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class AlphabetPageTest : BackendTestBase() {
    @Test
    fun aToZLinkShowsTheShowsOfItsLetter() {
        val link = "https://www.dalletec.de/sendungen-a-bis-z#z"
        val page = openLink<AlphabetFragment>(link)
        val list = page.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // The rows on screen, by what they show: a letter row's text, a show's title.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).contentDescription?.toString() }
        repeat(50) { if ("Zauberwald" !in shown()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertTrue(shown().toString(), "Zauberwald" in shown())
        assertEquals("Z", shown()[shown().indexOf("Zauberwald") - 1])
        // The show's tile shows its name.
        fun texts(v: View): List<TextView> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: listOfNotNull(v as? TextView)
        assertTrue(texts(list.getChildAt(shown().indexOf("Zauberwald"))).any { it.isShown && it.text.toString() == "Zauberwald" })
    }
}
