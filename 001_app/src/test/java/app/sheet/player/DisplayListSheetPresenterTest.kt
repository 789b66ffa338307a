package app.sheet.player

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.ui.sheet.DisplayListBottomSheetFragment
import de.briritra.elderio.lib.model.displayList.DisplayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayListSheetPresenterTest {

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @Test
    fun displayListIsRenderedInTheBottomSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = DisplayList.decodeFromString(
            """{"data":{"id":"l1","title":"Audio","showBack":false,"children":[
                {"type":"paragraph","content":"Pick one","allowHtml":false},
                {"type":"button","pill":false,"primary":true,"content":"German","disabled":false,"id":"b1"}]}}""",
            null
        )!!
        val presenter = DisplayListSheetPresenter(activity.supportFragmentManager)

        presenter.onDisplayList(list)
        presenter.onNodeRemoved {}
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager
            .findFragmentByTag("EldeRioLibDisplayListModalBottomSheetFragment") as DisplayListBottomSheetFragment
        val root = (sheet.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        assertEquals(listOf("Audio", "Pick one", "German"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }
}
