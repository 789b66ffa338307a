package epg.ui

import app.epg2.EpgChannelEntry
import epg.layout.EpgLayoutState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Focusing a guide row scrolls the grid so the row sits offsetPx below the top, only when it is above the view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScrollToEdgeTest {

    private val row = EpgListItem(xPos = 0, yHu = 2, block = 0, epgListEntry = EpgChannelEntry("ARD"))

    @Test
    fun scrollsBackUpToARowAboveButNotDownToOneInView() = runBlocking {
        val layout = EpgLayoutState()
        layout.channelScroll.scrollTo(500)
        ScrollToEdge(layout, row, 50, 10)()
        assertEquals(90, layout.scrollState.value)

        layout.channelScroll.scrollTo(0)
        ScrollToEdge(layout, row, 10, 10)()
        assertEquals(0, layout.scrollState.value)
    }
}
