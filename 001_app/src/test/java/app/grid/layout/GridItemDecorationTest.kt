package app.grid.layout

import android.graphics.Rect
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.LinearPlayerBinding
import app.model.region.TeaserSection
import app.res.ViewIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.ui.main.MainActivity
import list.adapter.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The spacing of a teaser grid (GridSetup's GridItemDecoration) as the home page lays out its regional grid: the chosen
 * region's five videos in two columns, three rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class GridItemDecorationTest : BackendTestBase() {

    @Test
    fun spreadsSpacingOverColumnsAndInnerRows() {
        val app = ApplicationProvider.getApplicationContext<DalleTecApp>()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("region_id", "nds").commit()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(ViewIds.refreshListRecyclerView)
        val rows = { (home.adapter as ItemAdapter).currentList }
        awaitUi("the regional row") { rows().any { it is TeaserSection && it.teasers.size == 5 } }
        val position = rows().indexOfFirst { it is TeaserSection }
        home.scrollToPosition(position)
        awaitUi("the regional grid") { home.findViewHolderForAdapterPosition(position) != null }
        val grid = LinearPlayerBinding.bind(home.findViewHolderForAdapterPosition(position)!!.itemView).recyclerView
        fun offsets(at: Int) = grid.findViewHolderForAdapterPosition(at)!!.itemView.let {
            with(grid.layoutManager!!) { Rect(getLeftDecorationWidth(it), getTopDecorationHeight(it), getRightDecorationWidth(it), getBottomDecorationHeight(it)) }
        }
        val spacing = app.resources.getDimensionPixelOffset(R.dimen.grid_vertical_spacing) // as wide as grid_horizontal_spacing
        // The first row (the grid shows one row at a time): full spacing at the outer sides, half between the columns; none
        // above, half below.
        assertEquals(Rect(spacing, 0, spacing / 2, spacing / 2), offsets(0))
        assertEquals(Rect(spacing / 2, 0, spacing, spacing / 2), offsets(1))
        // The last row, scrolled to: half spacing above, none below.
        grid.scrollToPosition(4)
        awaitUi("the grid's last row") { grid.findViewHolderForAdapterPosition(4) != null }
        assertEquals(Rect(spacing, spacing / 2, spacing / 2, 0), offsets(4))
    }
}
