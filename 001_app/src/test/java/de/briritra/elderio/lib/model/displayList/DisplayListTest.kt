/*
 * A bottom-sheet display list is decoded and tied to a player that records every payload the list
 * sends back. Clicking a button and going back send payloads. An update addressed by list id and
 * node id returns a new tree, while the old button node keeps its content.
 */
package de.briritra.elderio.lib.model.displayList

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.briritra.elderio.lib.EldeRioView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayListTest {

    /**
     * The payloads are captured in order instead of being sent on.
     */
    private class RecordingPlayer(context: Context) : EldeRioView(context) {
        val payloads = mutableListOf<String>()
        override fun sendPayload(payload: String) {
            payloads += payload
        }
    }

    /**
     * Every button built here has the id b1; only its content and disabled flag vary.
     */
    private fun button(content: String, disabled: Boolean) =
        """{"type":"button","pill":false,"primary":true,"content":"$content","disabled":$disabled,"id":"b1"}"""

    @Test
    fun decodedListSendsInputEventsBackAndTakesNodeUpdates() {
        val player = RecordingPlayer(ApplicationProvider.getApplicationContext())
        val list = DisplayList.decodeFromString(
            """{"type":"BottomSheet.displayList","data":{"id":"l1","title":"Audio","showBack":true,"children":[
                {"type":"paragraph","content":"Pick one","allowHtml":false},
                {"type":"vContainer","content":"","children":[${button("OK", false)}]}]}}""",
            player
        )!!

        val box = list.children[1] as DisplayNodeVContainer
        (box.children[0] as DisplayNodeButton).click()
        list.back()

        // The update's listId must match "l1", and the button it carries replaces the node with
        // the same id.
        val updated = list.applyUpdate(DisplayNodeUpdate.decodeFromString("""{"listId":"l1","update":${button("Done", true)}}""")!!)
        val newButton = (updated.children[1] as DisplayNodeVContainer).children[0] as DisplayNodeButton
        // The replacement button is disabled, yet the expected list below still has a click
        // payload for b1 as its third entry.
        newButton.click()

        assertEquals("Done", newButton.content)
        assertEquals("OK", (box.children[0] as DisplayNodeButton).content)
        // The back payload is an object literal with unquoted keys and single quotes, unlike the
        // JSON click payloads.
        assertEquals(
            listOf(
                """{"forId":"b1","type":"BSNative.DisplayList.click"}""",
                "{type: 'BSNative.DisplayList.back'}",
                """{"forId":"b1","type":"BSNative.DisplayList.click"}""",
            ),
            player.payloads
        )
    }
}
