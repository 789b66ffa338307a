/*
 * Checks the theming at three levels: Compose AppTheme colours and the age-group gap, an XML view
 * under the night qualifier, and MainActivity's background before and after a profile with a dark
 * theme signs in. The class runs on a plain Application. The main-screen test switches to
 * DalleTecApp and signs in through the same redirect intent as MainActivityTest.
 */
package designsystem

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import app.designsystem.MediathekTheme
import binding.TeaserBinding
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import themecolors.ThemeColors
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest : BackendTestBase() {

    /**
     * Hosts the composable in a bare ComponentActivity and idles once, so the composition runs
     * before the caller asserts.
     */
    private fun compose(content: @androidx.compose.runtime.Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply { setContent(content) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileThemeAndAgeGroupReachComposeScreens() {
        // Filled in composition order: dark first, then light, so the expected list is [true,
        // false].
        val dark = mutableListOf<Boolean>()
        var schoolGap: Dp? = null
        compose {
            app.res.AppTheme(ThemeColors.from("dark")) { dark += AppTheme.colors.isDark }
            app.res.AppTheme(ThemeColors.from("light")) { dark += AppTheme.colors.isDark }
            // Under the School age group, the Large size's gap must equal the large gap of
            // createGapCompact().
            MediathekTheme(AgeGroup.School) { schoolGap = app.theme5.ScaleSize.Large.currentGap() }
        }
        assertEquals(listOf(true, false), dark)
        assertEquals(createGapCompact().large, schoolGap)
    }

    @Test
    @Config(qualifiers = "night")
    fun viewsTakeTheDarkColoursOfTheAppTheme() {
        // With the night qualifier, resources resolve from their night variants. The context wraps
        // the application in ArdTheme, so inflated views take its attributes.
        val context = ContextThemeWrapper(org.robolectric.RuntimeEnvironment.getApplication(), R.style.ArdTheme)
        val binding = TeaserBinding.inflate(LayoutInflater.from(context), null, false)
        // The background colour resolved under night is compared with a fixed ARGB value.
        assertEquals(0xFF0E1D39.toInt(), context.getColor(R.color.ard_background))
        // Light text on the dark background.
        assertTrue(android.graphics.Color.luminance(binding.titleText.currentTextColor) > 0.5f)
    }

    @Test
    @Config(application = DalleTecApp::class)
    fun theSignedInProfilesThemeColoursTheMainScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        // Throws if the container's background is not a ColorDrawable.
        fun background() = (activity.findViewById<View>(R.id.main_container).background as ColorDrawable).color
        idle()
        assertEquals(AppColorScheme.Light.background.toArgb(), background()) // no profile: the system's (light) colours

        // The same claims as a plain login, plus "theme":"dark". After sign-in, the background
        // should switch to the dark scheme.
        val claims = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"user_id":"main-user","name":"Kim","theme":"dark"}""".toByteArray())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        // Up to 50 polls of 100 ms for login. The idle after it lets the theme change reach the
        // view before the background is read.
        repeat(50) { if (!activity.authProvider.isLoggedIn()) { Thread.sleep(100); idle() } }
        idle()
        assertEquals(AppColorScheme.Dark.background.toArgb(), background())
    }
}
