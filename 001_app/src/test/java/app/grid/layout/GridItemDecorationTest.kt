package app.grid.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.menu.PrimaryMenuSection
import app.ui.spacer.SpacerItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import teaser.tracking.SectionListAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GridItemDecorationTest {

    @Test
    fun spreadsSpacingOverColumnsAndInnerRows() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val grid = GridLayoutManager(context, 3)
        val adapter = SectionListAdapter().apply { add(SpacerItemAdapter()) }
        val decoration = GridItemDecoration(30, 20, grid)
        val list = RecyclerView(context).apply {
            layoutManager = grid
            this.adapter = adapter
        }
        adapter.setItems(List(6) { PrimaryMenuSection("Row $it", mutableListOf()) }, notify = false)
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 900, 1920)

        fun offsets(position: Int) = Rect().also {
            decoration.getItemOffsets(it, list.getChildAt(position), list, RecyclerView.State())
        }
        // First column of the first row: full left, a third right, no top, half spacing below.
        assertEquals(Rect(30, 0, 10, 10), offsets(0))
        // Last column of the last row: a third left, full right, half spacing above, none below.
        assertEquals(Rect(10, 10, 30, 0), offsets(5))
    }
}
