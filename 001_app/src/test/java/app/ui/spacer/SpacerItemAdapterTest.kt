package app.ui.spacer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.menu.PrimaryMenuSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import teaser.tracking.SectionListAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpacerItemAdapterTest {

    @Test
    fun menuSectionRowIsAnInvisibleSpacerWithMargins() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val adapter = SectionListAdapter().apply { add(SpacerItemAdapter()) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setItems(listOf(PrimaryMenuSection("Menu", mutableListOf())), notify = false)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val row = list.getChildAt(0)
        val density = context.resources.displayMetrics.density
        assertEquals(View.INVISIBLE, row.visibility)
        assertEquals(Math.round(8 * density), (row.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(Math.round(20 * density), (row.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }
}
