package app.highlights

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.content.ListModel
import app.res.ViewIds
import de.dradefen.dalletec.styling.widget.teaser.MediaView
import de.dradefen.dalletec.styling.widget.teaser.StageView
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.ui.main.MainActivity
import list.adapter.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home page on the start tab and a teaser tap: MainActivity on DalleTecApp and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class HomeScreenTest : BackendTestBase() {
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /** Waits for the page: the request runs on another thread and its result is posted to the main looper. */
    private fun awaitRows(list: RecyclerView, done: (List<Any?>) -> Boolean): List<Any?> {
        repeat(100) {
            idle()
            val rows = (list.adapter as ItemAdapter).currentList
            if (done(rows)) return rows
            Thread.sleep(50)
        }
        return (list.adapter as ItemAdapter).currentList
    }

    private fun homeList(activity: MainActivity): RecyclerView {
        val home = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().single()
        return home.requireView().findViewById(ViewIds.refreshListRecyclerView)
    }

    private fun teasersOf(row: View): RecyclerView =
        views(row).filterIsInstance<RecyclerView>().first()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun homePageShowsTheStageAndRowsWithTeasersAndPullToRefreshReloadsIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homeList(activity)
        val rows = awaitRows(list) { it.size > 1 }

        assertTrue(teasersOf(list.getChildAt(0)).adapter!!.itemCount > 0)
        val row = (1 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).let { h -> (h as teaser.tracking.SectionViewHolder).item is ListModel } }
        assertTrue(teasersOf(row).adapter!!.itemCount > 0)

        val refresh = activity.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val reloaded = awaitRows(list) { it.isNotEmpty() && it.first() !== rows.first() }
        assertNotSame(rows.first(), reloaded.first())
        assertEquals(rows.filterIsInstance<ListModel>().map { it.title }, reloaded.filterIsInstance<ListModel>().map { it.title })
    }

    /**
     * Each row shows its teasers when scrolled to, also one that the stage pushed off the first screen as it grew (on a
     * tall screen all rows fit before the stage's teasers arrive) and that comes back from the list's cache unbound.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun eachRowScrolledToShowsItsTeasers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homeList(activity)
        val titles = awaitRows(list) { it.size > 1 }.filterIsInstance<ListModel>().map { it.title }
        val seen = mutableSetOf<String>()
        while (true) {
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }.forEach { row ->
                ((list.getChildViewHolder(row) as teaser.tracking.SectionViewHolder).item as? ListModel)?.let {
                    assertTrue("teasers of '${it.title}'", teasersOf(row).childCount > 0)
                    seen += it.title
                }
            }
            if (!list.canScrollVertically(1)) break
            list.scrollBy(0, list.height / 3)
            idle()
        }
        assertEquals(titles.toSet(), seen)
    }

    /** The stage's Abspielen and + show their words and Abspielen's icon in a colour that reads on the button. */
    @Test
    fun theStageButtonsWordsAndIconReadOnThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homeList(activity)
        awaitRows(list) { teasersOf(list.getChildAt(0)).childCount > 0 }
        val stage = teasersOf(list.getChildAt(0)).getChildAt(0) as StageView
        assertEquals("Abspielen", stage.playButton.text.toString())
        for (button in listOf(stage.playButton, stage.playlistButton)) {
            val background = button.backgroundTintList!!.getColorForState(button.drawableState, 0)
            assertTrue(button.text.toString(), ColorUtils.calculateContrast(button.currentTextColor, background) >= 3.0)
            assertTrue(button.text.toString(), ColorUtils.calculateContrast(button.iconTint!!.getColorForState(button.drawableState, 0), background) >= 3.0)
        }
    }

    /** A row's video card: its picture across the card with the duration whole on it, its title in the row below, no download bar. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aRowsCardShowsItsPictureAcrossWithTheDurationOnItAndItsTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homeList(activity)
        fun cards() = (1 until list.childCount).flatMap { views(list.getChildAt(it)) }.filterIsInstance<MediaView>()
        awaitRows(list) { cards().isNotEmpty() }
        val card = cards().first()
        val row = card.parent as View
        val duration = card.findViewById<View>(ViewIds.videoDuration)
        assertEquals(card.width, card.imageView.width)
        assertTrue(duration.left >= card.imageView.left && duration.bottom <= card.imageView.bottom)
        assertTrue(card.top + card.titleView.bottom <= row.height)
        assertEquals(View.GONE, card.findViewById<View>(ViewIds.videoProgressBar).visibility)
    }

    /** A child's home (the children's page, in Compose): a video card names its channel, then its show. */
    @Test
    fun aChildsHomeCardNamesTheChannelBeforeTheShow() {
        signInAsJuli()
        awaitUi("KiKA before the show") { composeTexts().any { "KiKA • Die Bastelbande" in it } }
    }

    @Test
    fun aTeaserTapOpensItsTarget() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homeList(activity)
        awaitRows(list) { it.size > 1 }
        val start = activity.navController.currentDestination

        val row = (1 until list.childCount).map { list.getChildAt(it) }.first { teasersOf(it).childCount > 0 }
        teasersOf(row).getChildAt(0).performClick()
        idle()
        assertNotEquals(start, activity.navController.currentDestination)
    }
}
