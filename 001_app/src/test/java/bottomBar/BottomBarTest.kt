/*
 * A BottomBar with the items "Start" and "Live" is composed in a dark ThemeBox on a Robolectric
 * activity. The merged semantics tree is then read to check each item's label, its selection state
 * and where its click goes.
 */
package bottomBar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import designsystem.AgeGroup
import designsystem.ThemeBox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomBarTest {

    @Test
    fun itemsShowTheirLabelsMarkTheSelectedOneAndReportClicks() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            ThemeBox(AgeGroup.Default, dark = true) {
                BottomBar {
                    listOf("Start", "Live").forEach { item ->
                        bottomBarItem(selected = item == "Start", onClick = { clicks += item }, label = item) { Text("•") }
                    }
                }
            }
        }
        // Composition and layout run on the main looper, so it is idled before any semantics are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The merged tree folds each item's icon and label into one node. Keeping only nodes with
        // OnClick leaves one node per item.
        val nodes = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // joinToString's default ", " separator joins the icon text "•" and the label into a
        // single merged text.
        assertEquals(listOf("•, Start", "•, Live"), nodes.map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } })
        assertEquals(listOf(true, false), nodes.map { it.config.getOrNull(SemanticsProperties.Selected) })

        // Invoking the second item's action runs only its onClick, which appends "Live".
        nodes[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("Live"), clicks)
    }
}
