package app.lint

import app.ard.model.ImageMap
import app.model.playlist.VideoModel
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The teaser menu adds a video to the watch list and takes it off again, beside its download entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class TeaserMenuTest : BackendTestBase() {
    private val video = VideoModel(
        id = "tiefsee-1", images = ImageMap(), showName = "Expedition Tiefsee", summary = "", channelId = "daserste",
        publicationName = "Das Erste", duration = 2700, broadcastDate = 0, expireDate = 0, hasSubtitles = true,
        targetLink = "page-gateway/pages/ard/item/tiefsee-1",
    )

    /** Opens the menu as the teaser lists do and waits until it shows [entries]. */
    private fun MainActivity.openMenuWith(vararg entries: String) {
        TeaserOptionsBottomSheet.newInstance(video).show(supportFragmentManager, "TeaserOptionsBottomSheet")
        awaitUi("menu entries ${entries.toList()}") { composeTexts().containsAll(entries.toList()) }
    }

    @Test
    fun theMenuAddsTheVideoToTheWatchListAndTakesItOffAgain() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val add = activity.getString(ResourceIds.add_bookmark)
        val clear = activity.getString(ResourceIds.clear_bookmark)
        // Offered once Media3 has read the stream's video track.
        val download = activity.getString(ResourceIds.start_download)

        activity.openMenuWith(add, download)
        tapText(add)
        activity.openMenuWith(clear, download)
        tapText(clear)
        activity.openMenuWith(add)
    }
}
