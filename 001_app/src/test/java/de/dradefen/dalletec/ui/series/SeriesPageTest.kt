/*
 * Starts one ContentBackend for the class, with a catalogue that gives landpartie extra season-1
 * episodes. Each test opens MainActivity with a series deep link, takes the SeriesFragment from
 * the nav host and reads the SeriesDetailViewModel scoped to it. Loading runs off the main thread,
 * so await polls a reader until a condition holds. Results are compared as the first teaser's
 * season title paired with its video ids.
 */
package de.dradefen.dalletec.ui.series

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.binding.SeriesScreenBinding
import app.config.SeriesDetailViewModel
import app.series.SeriesSeasonModel
import backend.ContentBackend
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The series page: a deep link (/serie/ or /sendung/) opens it with its seasons and their episodes, paged; the subscription is kept across starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class SeriesPageTest {

    companion object {
        private lateinit var backend: ContentBackend

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stopAndForget()

        @BeforeClass
        @JvmStatic
        fun backend() {
            // Landpartie gets a first season longer than one page of 12.
            backend = de.dradefen.dalletec.startBackend(ContentBackend.defaultCatalogue().replace("\"videos\": [", "\"videos\": [" + (3..14).joinToString("") {
                """{"id": "landpartie-$it", "show": "landpartie", "season": "1", "title": "Landgang $it", "duration": 2700, "daysAgo": ${20 + it}},"""
            }))
        }
    }

    @After
    fun tearDown() = de.dradefen.dalletec.resetWorkManager()

    /**
     * Makes up to 50 rounds of 100 ms that idle the main looper while done is false. The final
     * read is asserted, so a timeout of about 5 s fails the test. The value read is returned.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        repeat(50) { if (!done(read())) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        return read().also { assertEquals(true, done(it)) }
    }

    // MainActivity is singleTask: one runs at a time, so a new start ends the one before.
    private var running: ActivityController<MainActivity>? = null

    private fun open(link: String): Pair<SeriesFragment, SeriesDetailViewModel> {
        // Ends the previous activity before a new one is built.
        running?.pause()?.stop()?.destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).also { running = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The cast throws if the link opened any screen other than the series page.
        val page = host.childFragmentManager.primaryNavigationFragment as SeriesFragment
        return page to ViewModelProvider(page)[SeriesDetailViewModel::class.java]
    }

    /**
     * The first teaser is taken as the season. The result is null until teasers arrive, and the
     * cast throws if the first one is another model.
     */
    private fun episodes(viewModel: SeriesDetailViewModel) =
        (viewModel.getTeasers().value?.firstOrNull() as SeriesSeasonModel?)?.let { it.widgetTitle to it.videos.map { v -> v.id } }

    @Test
    fun deepLinkOpensTheSeasonsAndTheSubscriptionIsKeptAcrossStarts() {
        val (page, series) = open("https://www.dalletec.de/serie/expedition-tiefsee/tiefsee")
        assertEquals("Staffel 1" to listOf("tiefsee-1", "tiefsee-2"), await({ episodes(series) }) { it != null })
        // Seasons are selected by title. The await waits until the first teaser's title becomes
        // "Staffel 2".
        series.selectSeason("Staffel 2")
        assertEquals(listOf("tiefsee-3"), await({ episodes(series) }) { it?.first == "Staffel 2" }!!.second)

        // Waits for the loaded false state first, so the click toggles a known value.
        await({ series.observeFavorite().value }) { it == false }
        page.onFavoriteClick()
        await({ series.observeFavorite().value }) { it == true }

        // The /sendung/ link opens the same series in a new activity. A favourite that is still
        // true shows it was kept across the restart.
        val (again, restarted) = open("https://www.dalletec.de/sendung/expedition-tiefsee/tiefsee")
        await({ episodes(restarted) }) { it != null }
        await({ restarted.observeFavorite().value }) { it == true }
        again.onFavoriteClick()
        await({ restarted.observeFavorite().value }) { it == false }
    }

    @Test
    fun scrollingTheSeasonToItsEndShowsItsNextPage() {
        val (page, series) = open("https://www.dalletec.de/serie/landpartie/landpartie")
        assertEquals((1..12).map { "landpartie-$it" }, await({ episodes(series) }) { it != null }!!.second)
        // A 10000 px scroll reaches the end of the 12-item first page, which loads the next page,
        // growing the list to 14.
        SeriesScreenBinding.bind(page.requireView()).recyclerView.scrollBy(0, 10000)
        assertEquals((1..14).map { "landpartie-$it" }, await({ episodes(series) }) { it?.second?.size == 14 }!!.second)
    }

    @Test
    fun aSeasonLinkOpensThatSeason() {
        // A link whose last segment is a season number opens that season directly.
        val (_, series) = open("https://www.dalletec.de/serie/tiefsee/2")
        assertEquals("Staffel 2" to listOf("tiefsee-3"), await({ episodes(series) }) { it != null })
    }
}
