package app.licenses

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.designsystem.MediathekTheme
import app.licenses2.GetDependencyLicensesUseCase
import app.licenses2.LicensesEvent
import app.licenses2.LicensesState
import app.licenses2.LicensesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The licences screen (settings -> licences) lists the shipped libraries and opens a library's licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DependencyLicensesTest {

    @Test
    fun listsTheLibrariesAndShowsTheSelectedLicence() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = LicensesViewModel(GetDependencyLicensesUseCase(activity))
        activity.setContentView(ComposeView(activity).apply { setContent { MediathekTheme { DependencyLicensesScreen(viewModel) } } })
        val data = awaitData(viewModel)

        val retrofit = data.libraries.first { it.name == "Retrofit" }
        assertEquals(data.libraries.map { it.name.lowercase() }.sorted(), data.libraries.map { it.name.lowercase() })
        viewModel.onEvent(LicensesEvent.SelectLibrary(retrofit))
        shadowOf(Looper.getMainLooper()).idle()
        val selected = (viewModel.state.value as LicensesState.Data).selectedLibrary
        assertTrue(selected?.license?.name.orEmpty().contains("Apache"))
    }

    /** The library list is read off the main thread; the screen's collection keeps the state running. */
    private fun awaitData(viewModel: LicensesViewModel): LicensesState.Data {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewModel.state.value as? LicensesState.Data)?.let { return it }
            Thread.sleep(20)
        }
        error("no libraries after 5 s")
    }
}
