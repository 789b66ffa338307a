package app.alphabet

import alphabet.AlphabetLetter
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.series.SeriesModel
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A to Z (issue 13, job 2): the A-Z route lists a channel's letters, each followed by its shows, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class AlphabetViewModelTest : BackendTestBase() {
    @Test
    fun channelPageListsEachLetterBeforeItsShows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(AlphabetRoute("ard"))
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.primaryNavigationFragment as AlphabetFragment
        val state = ViewModelProvider(page)[AlphabetViewModel::class.java].loadChannelState("ard", null)
        repeat(50) {
            if (state.value?.isSuccess != true) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val content = state.value!!.requireData().data as AlphabetContentModel
        val letters = content.items.filterIsInstance<AlphabetLetter>().map { it.letter }
        assertTrue(letters.isNotEmpty())
        assertEquals(letters, content.sections.keys.toList())
        content.sections.forEach { (letter, index) ->
            assertEquals(AlphabetLetter(letter), content.items[index])
            assertTrue(content.items.getOrNull(index + 1) is SeriesModel)
        }
    }
}
