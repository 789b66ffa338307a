package app.player4

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoPageTest {

    @Test
    fun videoRouteOpensThePageWithTheItemsHeaderAndThePlayer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = VideoRoute("item-1", isChildContent = false)) {
            addVideoDestination()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val page = host.childFragmentManager.fragments.single() as VideoPlayerFragment
        val header = page.requireView().findViewById<ImageView>(ViewIds.playerImage)
        assertEquals("item-1", ViewCompat.getTransitionName(header))
        assertSame(page.requireView().findViewById<FrameLayout>(ViewIds.playerContainer), VideoPlayerFragment.player().parent)
    }
}
