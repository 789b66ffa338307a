/*
 * Opens the privacy link through the test base's link handling and waits until the info page's
 * list has laid out. It then collects the text of every TextView below the list and compares the
 * non-blank texts with the expected title and body.
 */
package info.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Imprint and privacy: the privacy link opens the info page, whose laid-out list shows the backend's legal page as title and text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class InfoPageTest : BackendTestBase() {
    /**
     * Walks the view tree depth first: a TextView gives its text, a ViewGroup gives its children's
     * texts in order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> =
        (view as? TextView)?.let { listOf(it.text.toString()) } ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun privacyLinkShowsTheLegalText() {
        val link = "https://www.dalletec.de/datenschutz"
        val page = openLink<InfoPageFragment>(link)
        val list = page.requireView().findViewById<RecyclerView>(R.id.progressListRecyclerView)
        // Polls up to 50 times until at least two texts show. Each round sleeps 100 ms so
        // background work can progress, then advances the main looper 100 ms to run what was
        // posted to it.
        repeat(50) { if (texts(list).size < 2) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertEquals(listOf("Datenschutz", "Diese Übungsfassung speichert keine persönlichen Daten."), texts(list).filter { it.isNotBlank() })
    }
}
