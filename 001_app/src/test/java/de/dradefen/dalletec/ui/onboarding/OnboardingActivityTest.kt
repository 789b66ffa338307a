/*
 * Launches OnboardingActivity, finds the login text among the Compose semantics nodes, and invokes
 * its click. It then checks that the activity finishes with RESULT_OK and, eventually, stores a
 * value under "onboarding_shown_version" in the default preferences.
 */
package de.dradefen.dalletec.ui.onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.resetWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding page: "log in" ends it with RESULT_OK and remembers the version it was shown in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class OnboardingActivityTest {

    /**
     * Runs after each test so WorkManager state does not carry over into the next one.
     */
    @After
    fun tearDown() = resetWorkManager()

    /**
     * Flattens the view tree depth first, starting with view itself. A view that is not a
     * ViewGroup contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun loginEndsTheOnboardingAndRemembersTheVersion() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val login = activity.getString(ResourceIds.onboardingLogin)
        // Compose roots implement RootForTest, so filtering the flattened views yields them. Their
        // merged semantics nodes are searched for one whose text equals the login string exactly
        // and that is clickable.
        views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == login } == true && node.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val settings = PreferenceManager.getDefaultSharedPreferences(activity)
        // The preference is written asynchronously. This polls for up to 5 s, idling the main
        // looper and sleeping 20 ms each round, and leaves early once the value appears.
        val end = System.currentTimeMillis() + 5_000
        while (settings.getString("onboarding_shown_version", null) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the presence of the version is asserted, not its value.
        assertNotNull(settings.getString("onboarding_shown_version", null))
    }
}
