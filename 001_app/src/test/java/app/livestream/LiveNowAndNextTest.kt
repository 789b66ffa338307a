package app.livestream

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel2.LiveNavTargetType
import app.channel2.LiveRoute
import app.live.LiveVideoModel
import app.res.ViewIds
import backend.ContentBackend
import com.squareup.moshi.Moshi
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.ui.live.LiveNowAndNextItemView
import de.dradefen.dalletec.ui.main.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import list.adapter.ItemAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** The live tab's now-and-next rows: a channel's running programme and the next one, moved on when the running one ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class LiveNowAndNextTest {
    /** The computation scheduler, on which the live list's poller waits for the running programme's end. */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    @After
    fun stop() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        de.dradefen.dalletec.resetWorkManager()
    }

    /** Das Erste's now-and-next row: the programmes that its list holds, while its first card shows the first of them. */
    private fun View.rowTitles(): List<String> = when (this) {
        is LiveNowAndNextItemView -> ((parent as RecyclerView).adapter as ItemAdapter).currentList.filterIsInstance<LiveVideoModel>()
            .filter { it.channelId == "daserste" }.map { it.title }.takeIf { it.firstOrNull() == findViewById<TextView>(ViewIds.liveTitle).text.toString() }.orEmpty()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rowTitles() }
        else -> emptyList()
    }

    private fun View.awaitRow(check: (List<String>) -> Boolean): List<String> {
        repeat(100) {
            clock.triggerActions()
            // The user scrolls down to the channel rows, which come below the running programme's details.
            (findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager).run { scrollToPositionWithOffset(itemCount - 1, 0) }
            shadowOf(Looper.getMainLooper()).idle()
            rowTitles().takeIf(check)?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("Das Erste's row shows ${rowTitles()}")
    }

    @Test
    fun theLiveTabShowsWhatRunsNowAndNextAndMovesOnWhenTheProgrammeEnds() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Initial))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.also { shadowOf(Looper.getMainLooper()).idle() }.primaryNavigationFragment!!.requireView()

        val row = page.awaitRow { it.size == 2 }
        val running = row.first().removePrefix("Folge ").toInt()
        assertEquals(listOf("Folge $running", "Folge ${running + 1}"), row)

        // Once the next programme has begun, the refresh that the list scheduled for the running one's end shows it as running.
        Thread.sleep(maxOf(0L, (starts[running + 1].toSecondOfDay() - LocalTime.now(BERLIN).toSecondOfDay()) * 1000L + 500))
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        assertEquals(listOf("Folge ${running + 1}", "Folge ${running + 2}"), page.awaitRow { it.size == 2 && it.first() != "Folge $running" })
    }

    companion object {
        private val BERLIN: ZoneId = ZoneId.of("Europe/Berlin")

        /** Das Erste airs "Folge i" from starts[i]: a new programme every 5 s around now. */
        private lateinit var starts: List<LocalTime>
        private lateinit var backend: ContentBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val first = LocalTime.now(BERLIN).withNano(0).let { it.minusSeconds(it.second % 5L + 30) }
            starts = List(120) { first.plusSeconds(5L * it) }
            backend = de.dradefen.dalletec.startBackend(catalogue())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stopAndForget()

        @Suppress("UNCHECKED_CAST")
        private fun catalogue(): String {
            val json = Moshi.Builder().build().adapter(Any::class.java)
            val catalogue = json.fromJson(ContentBackend.defaultCatalogue()) as Map<String, Any?>
            val daserste = (catalogue["channels"] as List<MutableMap<String, Any?>>).first { it["id"] == "daserste" }
            daserste["schedule"] = starts.withIndex().sortedBy { it.value }.map { mapOf("time" to it.value.toString(), "title" to "Folge ${it.index}") }
            return json.toJson(catalogue)
        }
    }
}
