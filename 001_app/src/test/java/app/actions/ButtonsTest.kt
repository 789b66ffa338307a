/*
 * Renders buttons inside a dark ThemeBox under Robolectric and checks the colour objects that the
 * button defaults hand out there.
 */
package app.actions

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.button.ArdButtonColors
import designsystem.AgeGroup
import designsystem.AppColorScheme
import designsystem.ThemeBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ButtonsTest {

    @Test
    fun buttonsTakeTheirColoursFromTheThemeAndDisabledOnesChangeLabel() {
        // Filled during composition, because the defaults can only be read inside the theme.
        val colors = mutableListOf<ArdButtonColors>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                ThemeBox(AgeGroup.Default, dark = true) {
                    Buttons.primaryButton(onClick = {}, text = "Abspielen")
                    Buttons.textButton(onClick = {}, text = "Mehr", enabled = false)
                    // Asked twice so the test can check that repeated reads in one composition
                    // give the same instance.
                    colors += ArdButtonDefaults.primaryFilledButtonColors()
                    colors += ArdButtonDefaults.primaryFilledButtonColors()
                    colors += ArdButtonDefaults.textButtonColors()
                }
            }
        })
        // Runs pending main-looper work so composition has happened before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        val (primary, again, text) = colors
        assertEquals(AppColorScheme.Dark.primary, primary.containerColor)
        // Checks identity, not equality: both reads must return the very same object.
        assertSame(primary, again)
        // The disabled label colour must differ from the enabled one.
        assertNotEquals(primary.labelColor, primary.disabledLabelColor)
        assertEquals(Color.Transparent, text.containerColor)
    }
}
