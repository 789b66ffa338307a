/*
 * Tests that DisplayListSheetPresenter shows a decoded DisplayList as a
 * DisplayListBottomSheetFragment on the activity's fragment manager and keeps it current. Each
 * test hands the presenter a list, calls onNodeRemoved, and idles the main looper before looking
 * for the sheet, because the fragment work is posted. The sheet's texts and clicks are reached
 * through the Compose semantics tree of its first child view. Clicks travel back to the player as
 * JSON payloads, which RecordingPlayer keeps.
 */
package app.sheet.player

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.sheet.DisplayListBottomSheetFragment
import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.model.displayList.DisplayList
import de.briritra.elderio.lib.model.displayList.DisplayNodeUpdate
import foreground.ForegroundActivityTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.PlayerEvent
import player.bridge.PlayerEventHandler
import player.bridge.PlayerHost

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayListSheetPresenterTest {

    /**
     * Keeps each payload passed to sendPayload, in order, so a click's message can be compared
     * exactly.
     */
    private class RecordingPlayer(context: Context) : EldeRioView(context) {
        val payloads = mutableListOf<String>()
        override fun sendPayload(payload: String) {
            payloads += payload
        }
    }

    /**
     * Collects Text values depth first, a node's own before its children's, so the result follows
     * the order of title, paragraph and button.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Returns the first node, in the same order, that has an OnClick action and the text anywhere
     * below it, so a clickable parent wins over its children. Returns null if no node matches.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(node)) node
        else node.children.firstNotNullOfOrNull { clickable(it, text) }

    @Test
    fun displayListIsRenderedInTheBottomSheetAndItsButtonSendsItsEvent() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The app's one player host, told the foreground activity as HostModule wires it.
        val host = PlayerHost(ForegroundActivityTracker(app), object : PlayerEventHandler {
            override fun emit(event: PlayerEvent) = Unit
            override fun eventFlow() = emptyFlow<PlayerEvent>()
            override fun playingState() = throw UnsupportedOperationException()
        }, app, Dispatchers.Unconfined)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // createUnsafe builds a registry without main-thread checks, and nothing here moves it
        // past its initial state.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // The player script talks to the player that the host made, through its context handler.
        val player = RecordingPlayer(activity)
        player.playerContextHandler = host.attachPlayer(owner).playerContextHandler
        // Decoding gives a nullable list, and !! fails the test if it is null. This test passes
        // the player as the second argument, while the others pass null.
        val list = DisplayList.decodeFromString(
            """{"data":{"id":"l1","title":"Audio","showBack":false,"children":[
                {"type":"paragraph","content":"Pick one","allowHtml":false},
                {"type":"button","pill":false,"primary":true,"content":"German","disabled":false,"id":"b1"}]}}""",
            player
        )!!
        // The presenter is taken from the handler the host attached rather than built on a
        // fragment manager, yet the sheet is expected on the activity's fragment manager.
        val presenter = player.playerContextHandler!!.bottomSheet

        presenter.onDisplayList(list)
        presenter.onNodeRemoved {}
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager
            .findFragmentByTag("EldeRioLibDisplayListModalBottomSheetFragment") as DisplayListBottomSheetFragment
        // The sheet's first child is read as a Compose root, and the unmerged tree keeps each text
        // in its own node.
        val root = ((sheet.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("Audio", "Pick one", "German"), texts(root))

        clickable(root, "German")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // There is exactly one payload, and it names the button id b1 as forId.
        assertEquals(listOf("""{"forId":"b1","type":"BSNative.DisplayList.click"}"""), player.payloads)
    }

    /** A stream entry updated to a start that has passed says since when it runs, not the first entry's start. */
    @Test
    fun aStreamEntryUpdatedToAnotherStartShowsThatStart() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val presenter = DisplayListSheetPresenter(activity.supportFragmentManager)
        // The time is truncated to whole minutes. With now at 14:37, the entry first starts at
        // 17:37 and is then updated to 12:37, so the sheet must read SEIT 12:37 UHR in the system
        // zone.
        val now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES)
        fun entry(start: java.time.Instant) =
            """{"type":"x-multiStreamEntry","id":"m1","content":"Kamera 2","isSelected":false,"image":"","startTime":"$start","endTime":""}"""
        presenter.onDisplayList(DisplayList.decodeFromString(
            """{"data":{"id":"l1","title":"Streams","showBack":false,"children":[${entry(now.plusSeconds(3 * 3600))}]}}""", null)!!)
        presenter.onNodeRemoved {}
        shadowOf(Looper.getMainLooper()).idle()

        val started = now.minusSeconds(2 * 3600)
        // The update names list l1 and carries entry m1 again, now with the past start.
        presenter.onNodeUpdate(DisplayNodeUpdate.decodeFromString("""{"listId":"l1","update":${entry(started)}}""")!!)
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that the update did not open a second sheet.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DisplayListBottomSheetFragment>().single()
        val root = ((sheet.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val since = "SEIT " + java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(started.atZone(java.time.ZoneId.systemDefault())) + " UHR"
        // The texts found serve as the failure message.
        assertTrue(texts(root).toString(), since in texts(root))
    }

    @Test
    fun aSecondNodeRemovedWhileTheSheetShowsKeepsTheOneSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val presenter = DisplayListSheetPresenter(activity.supportFragmentManager)
        presenter.onDisplayList(DisplayList.decodeFromString(
            """{"data":{"id":"l1","title":"Audio","showBack":false,"children":[{"type":"paragraph","content":"Pick one","allowHtml":false}]}}""", null)!!)

        presenter.onNodeRemoved {}
        shadowOf(Looper.getMainLooper()).idle()
        // A second onNodeRemoved after the sheet is already shown must not add another sheet
        // fragment.
        presenter.onNodeRemoved {}
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, activity.supportFragmentManager.fragments.count { it is DisplayListBottomSheetFragment })
    }
}
