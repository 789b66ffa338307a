/*
 * Composes an AppTabRow with two tabs inside a dark ThemeBox. It then reads the tab colours cached
 * on the theme's button style store and checks that the selected and unselected tabs differ in
 * both container and border colour.
 */
package tabs

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import designsystem.AgeGroup
import designsystem.AppTheme
import designsystem.ButtonStyleStore
import designsystem.ThemeBox
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppTabRowTest {

    @Test
    fun tabsShareOneColourSetPerThemeAndTellTheSelectedTabApart() {
        var store: ButtonStyleStore? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                ThemeBox(AgeGroup.Default, dark = true) {
                    AppTabRow(items = listOf("Folgen", "Clips"), contentPadding = PaddingValues(8.dp)) { tab ->
                        AppTab(selected = tab == "Folgen", onClick = {}, label = tab)
                    }
                    // Captured during composition inside ThemeBox, so this is the same store the
                    // tabs used.
                    store = AppTheme.buttonStyleStore
                }
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // cachedTabColors is filled while the tabs compose, so it is read only after idling the
        // main looper has run the composition.
        val colors = store!!.cachedTabColors!!
        assertNotEquals(colors.resolveContainerColor(true), colors.resolveContainerColor(false))
        assertNotEquals(colors.resolveBorderColor(true), colors.resolveBorderColor(false))
    }
}
