/*
 * Builds a region picker dialog on a Robolectric activity and reads its rows back through the
 * adapter. It then checks the row labels, which radio button starts checked, and which region id
 * each tap passes to the callback. The callback only appends to a local list, so that list's order
 * is the order of the taps.
 */
package highlights

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.res.ViewIds
import de.dradefen.dalletec.api.model.ard.widget.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The region picker lists the regions with the selected one checked and hands a tapped region on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegionDialogTest {

    @Test
    fun tappedRegionIsHandedOnAndNoRegionComesLast() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The AppCompat theme is set before the dialog is shown, because an AppCompat AlertDialog
        // needs an AppCompat theme on its context.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val picked = mutableListOf<String>()
        val regions = listOf(Region("nds", "Niedersachsen", "ndr"), Region("nrw", "Nordrhein-Westfalen", "wdr"))

        RegionDialog().show(activity, regions, "nrw") { picked += it }

        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Rows are built straight from the adapter, not taken from the ListView's children, so the
        // checks do not depend on layout having run.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Niedersachsen", "Nordrhein-Westfalen", Region.getNoLocation().name),
            rows.map { it.findViewById<TextView>(ViewIds.regionName).text.toString() })
        assertTrue(rows[1].findViewById<RadioButton>(ViewIds.regionRadioButton).isChecked)

        rows[0].performClick()
        // A tap on a row and a tap on its radio button both pick a region. The last row is the
        // no-location entry, and its id is the second value expected in picked.
        rows[2].findViewById<RadioButton>(ViewIds.regionRadioButton).performClick()
        assertEquals(listOf("nds", ""), picked)
    }
}
