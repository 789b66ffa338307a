package app.navigation

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.res.ViewIds
import backend.ContentBackend
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My page: its route opens the page, which loads its lists and shows them as tabs of its pager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class MyArdFragmentTest {

    companion object {
        private lateinit var backend: ContentBackend

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = backend.stopAndForget()

        @BeforeClass
        @JvmStatic
        fun backend() {
            backend = de.dradefen.dalletec.startBackend()
            // My page logs errors of its lists: to the console, as VideoPageTest does.
            logging.Logs.compositeLogger.javaClass.getDeclaredField("consoleOnly").apply { isAccessible = true }
                .setBoolean(logging.Logs.compositeLogger, true)
        }
    }

    @After
    fun tearDown() = de.dradefen.dalletec.resetWorkManager()

    @Test
    fun myPageShowsItsListsAsTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(MyArdRoute())
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.primaryNavigationFragment as MyArdFragment
        val pager = page.requireView().findViewById<ViewPager2>(ViewIds.viewPager)
        assertTrue(pager.adapter!!.itemCount > 0)
    }
}
