/*
 * Two ContextMenuItems, one with a leading share icon and one without, are composed in a column.
 * The merged semantics tree then shows that each clickable item's text is only its label and that
 * its click action runs only its own callback.
 */
package contextmenu

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import designsystem.AgeGroup
import designsystem.ButtonIcons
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
class ContextMenuItemTest {

    @Test
    fun itemsShowTheirLabelsWithAndWithoutIconAndReportTheirOwnClick() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            ThemeBox(AgeGroup.Default, dark = true) {
                androidx.compose.foundation.layout.Column {
                    ContextMenuItem(onClick = { clicks += "share" }, label = "Teilen", leadingIcon = ButtonIcons.share)
                    ContextMenuItem(onClick = { clicks += "delete" }, label = "Löschen")
                }
            }
        }
        // Composition runs on the main looper, so it is idled before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = view.getChildAt(0) as ViewRootForTest
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // This joins a node's text entries with ", ", or returns null when the node has no Text.
        fun label(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        val clickable = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The icon adds no text to the merged node, so the item with the icon still reads just
        // "Teilen".
        assertEquals(listOf("Teilen", "Löschen"), clickable.map(::label))

        // Clicking the second item records only "delete", so the first item's callback did not
        // fire.
        clickable[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("delete"), clicks)
    }
}
