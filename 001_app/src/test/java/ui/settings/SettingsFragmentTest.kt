/*
 * Opens Settings in MainActivity and tries three of its preferences in turn. The version item
 * shows its summary. The licences item starts a separate activity, whose view model is read. The
 * about item navigates within the same nav host to an info page. eventually pumps the main looper
 * in 20 ms steps and fails after five seconds, which covers data loaded off the main thread. The
 * final back key must bring the nav host back to SettingsFragment, because the info page was
 * pushed on top of it.
 */
package ui.settings

import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.licenses2.LicensesState
import app.licenses2.LicensesViewModel
import de.dradefen.apps.ui.dependency.licenses.mobile.DependencyLicensesActivity
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.main.MainActivity
import info.navigation.InfoPageFragment
import info.navigation.InfoRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Settings: the version shows, licences opens the list of the shipped libraries, the privacy item opens its page from the backend, and back returns to Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class SettingsFragmentTest : BackendTestBase() {
    /**
     * Checks the deadline before each wait, so a condition that is already true costs nothing. On
     * timeout, check throws an IllegalStateException that names what was awaited.
     */
    private fun eventually(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "$what not reached in 5 s" }
            // idleFor also moves the looper's clock forward, so delayed posts become due. The
            // sleep gives background threads real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun itemsOpenTheLicencesAndTheInfoPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(SettingsGraph())
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // Preference keys are string resources, so each key is looked up through the activity. The
        // !! throws if the screen has no such preference.
        fun item(key: Int) = settings.findPreference<Preference>(activity.getString(key))!!
        assertEquals("11.8.1 (469428217)", item(R.string.settings_app_version_preference_key).summary)

        item(R.string.settings_licenses_preference_key).performClick()
        // Under Robolectric the licences activity is recorded, not started. It is then built here
        // from the exact intent that was sent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DependencyLicensesActivity::class.java.name, started.component!!.className)
        val licences = Robolectric.buildActivity(DependencyLicensesActivity::class.java, started).setup().get()
        val state = ViewModelProvider(licences)[LicensesViewModel::class.java].state
        eventually("library list") { state.value is LicensesState.Data }
        assertTrue((state.value as LicensesState.Data).libraries.any { it.name == "Retrofit" })

        item(R.string.settings_about_preference_key).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(InfoRoute::class))
        val page = host.childFragmentManager.primaryNavigationFragment as InfoPageFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.progressListRecyclerView)
        // A missing adapter counts as zero rows, so the wait also covers the time before the
        // adapter is set.
        eventually("info page text") { (list.adapter?.itemCount ?: 0) > 0 }

        // The back key, as a phone delivers it: the info page closes and Settings shows again.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        // Idling lets the back-stack pop finish before the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }
}
