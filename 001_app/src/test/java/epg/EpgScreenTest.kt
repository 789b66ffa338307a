package epg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import app.epg2.ChannelInfo
import app.epg2.EpgTimeEntry
import app.epg2.Teaser
import app.epg2.TeaserSplit
import app.player4.VideoPlayerFragment
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeNodes
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.mediathek.epg.dto.TeaserDto
import epg.ui.EpgImage
import epg.ui.channelSelector
import epg2.EpgViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * The programme guide: the `/programm` link opens today's grid from the backend; a programme tapped opens its page
 * (without an error on the main thread); another channel and another day follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen can be drawn
class EpgScreenTest : BackendTestBase() {
    /**
     * Idles the main looper until the guide's rows (loaded on a background dispatcher) hold teasers of [channel] and [day]
     * (from the day's 05:30: the night's programmes start on the next date).
     */
    private fun EpgViewModel.awaitRows(channel: String, day: LocalDate): List<Teaser> {
        val stamp = "$channel-" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-"
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val teasers = rows.value.orEmpty().filterIsInstance<Teaser>()
            if (teasers.isNotEmpty() && teasers.first().entryId.startsWith(stamp) && teasers.all { it.entryId.startsWith("$channel-") }) return teasers
            Thread.sleep(50)
        }
        throw AssertionError("no rows of $stamp: ${rows.value} ${error.value}")
    }

    /**
     * Draws the window as the display draws a frame (Robolectric draws none): Compose lays out what changed in a screen
     * of unchanged size (the guide's rows, the opened page) when it is drawn.
     */
    private fun Activity.drawFrame() = window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    /** The guide's day: it starts at 05:30 Berlin time. */
    private val today get() = LocalDateTime.now(ZoneId.of("Europe/Berlin")).minusMinutes(330).toLocalDate()

    /** The `/programm` link opened, and the guide's view model. */
    private fun openGuide(): Pair<MainActivity, EpgViewModel> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/programm"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ViewModelProvider(activity.navHostFragment.childFragmentManager.primaryNavigationFragment as EpgFragment)[EpgViewModel::class.java]
    }

    @Test
    fun programmeLinkShowsTodaysGridThenAnotherChannelAndDay() {
        // An error that the main thread does not catch (Compose's, while it draws) fails the run (DefaultUncaughtHandler).
        val (activity, viewModel) = openGuide()

        val live = viewModel.awaitRows("daserste", today).first { it.isLive }
        assertEquals(listOf("daserste", "wdr", "ndr", "kika"), viewModel.channelIds.value)
        assertTrue(viewModel.rows.value!!.first() is EpgTimeEntry)

        // The programme running now, tapped in the grid, opens as a page of the details pager. The grid is laid out when
        // the window is drawn (after another guide screen of the JVM, Robolectric's traversal leaves it unplaced).
        awaitUi("the grid") { activity.drawFrame(); composeTexts().any { live.title in it } }
        tapText(live.title)
        awaitUi("the page of ${live.title}") {
            activity.drawFrame()
            composeNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == live.getTrackingKey(true) }
        }

        viewModel.selectedChannelId.value = "wdr"
        viewModel.awaitRows("wdr", today)

        viewModel.loadEpg(1, null)
        viewModel.awaitRows("wdr", today.plusDays(1))
        assertEquals(1, viewModel.dayOffset.value)
    }

    /** A phone west of Berlin (New York, where the programme day's 05:30 is the evening before) still opens Berlin's day, so labelled. */
    @Test
    fun aPhoneWestOfBerlinOpensBerlinsDay() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val (activity, viewModel) = openGuide()
            viewModel.awaitRows("daserste", today)
            val label = "Heute, " + today.format(DateTimeFormatter.ofPattern("dd.MM."))
            awaitUi(label) { activity.drawFrame(); label in composeTexts() }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** The 20:15 button scrolls today's list to the evening: its header on screen, with its programmes, and the morning's gone. */
    @Test
    fun theButton2015ShowsTheEvening() {
        val (activity, viewModel) = openGuide()
        viewModel.awaitRows("daserste", today)
        fun shown(text: String) = composeNodes().any { n -> n.layoutInfo.isPlaced && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

        // The guide's buttons are laid out when the window is drawn (after another guide screen of the JVM they stay unplaced).
        awaitUi("the 20:15 button") { activity.drawFrame(); "20:15" in composeTexts() }
        tapText("20:15")
        awaitUi("the evening at the top") { activity.drawFrame(); shown("Ab 20:15 Uhr") && shown("Hafenkommissariat") && !shown("Morgenmagazin") }
    }

    /**
     * A channel without a guide logo of its own (ard, the fallback of an unknown id) shows its logo as its tab, and a
     * programme without a picture on a channel without a placeholder of its own (dw) shows the default placeholder.
     */
    @Test
    fun aTabAndAPictureOfChannelsWithoutOwnGuideDrawingsDrawFallbacks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val news = Teaser.fromDto(TeaserDto("dw-1", null, emptyList(), "2026-12-10T09:00:00+01:00", "2026-12-10T10:00:00+01:00",
            3600, null, 12, "Nachrichten", false, "Nachrichten", "", null, null, null, null, null, null, "2026-12-10"),
            TeaserSplit.NONE, ChannelInfo("dw", "crid", null, null, null), 0, 0, null)
        // An error while the tab's or the picture's drawing loads fails the run.
        activity.setContentView(ComposeView(activity).apply { setContent { Column { channelSelector(listOf("ard"), 0) {}; EpgImage(news) } } })
        awaitUi("the ARD tab") { activity.drawFrame(); composeNodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("ARD") } }
    }

    /** Abspielen on a programme that has ended (yesterday's, at any hour) opens its video's page, which plays the video. */
    @Test
    fun abspielenOnAPastProgrammePlaysItsVideo() {
        val (activity, viewModel) = openGuide()
        viewModel.awaitRows("daserste", today)
        viewModel.loadEpg(-1, null)
        val past = viewModel.awaitRows("daserste", today.minusDays(1)).first { it.videoLink != null }

        // Opened as a tap in the grid opens it (the grid stays at the clock's time, where yesterday's may have no show).
        viewModel.selectTeaser(past)
        fun play() = composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "epg:overlay:play:${past.entryId}" }
        awaitUi("Abspielen of ${past.title}") { activity.drawFrame(); play() != null }
        play()!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun page() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? VideoPlayerFragment
        fun stream() = runCatching { (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player!!.currentMediaItem!!.localConfiguration!!.uri.toString() }.getOrNull()
        awaitUi("the video of ${past.title} playing") {
            page()?.arguments?.getString("videoId") == past.videoLink && stream() == backend.baseUrl + "media/${past.videoLink}.m3u8"
        }
    }
}
