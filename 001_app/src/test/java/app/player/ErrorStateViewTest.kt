/*
 * Tests ErrorStateView over a hand-built view tree whose ids come from ViewIds, then once from end
 * to end through MainActivity. The tree is a container, hidden at first, holding an icon, a
 * message and a retry button. showErrorState shows the container, picks the message by error kind
 * or takes the LoadError's own description instead, and decides whether retry shows. hide sets the
 * container back to gone. The last test opens a link the backend does not know and polls the main
 * looper until the EditorialFragment's error container shows.
 */
package app.player

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.error.LoadError
import app.res.ViewIds
import org.junit.Assert.assertEquals
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.StringResources
import ui.editorial.EditorialFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorStateViewTest : BackendTestBase() {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The container starts GONE, so a VISIBLE result proves that showErrorState shows it.
     */
    private val content = FrameLayout(context).apply {
        id = ViewIds.defaultViewId
        visibility = View.GONE
        addView(ImageView(context).apply { id = ViewIds.iconView })
        addView(TextView(context).apply { id = ViewIds.messageView })
        addView(Button(context).apply { id = ViewIds.retryButton })
    }
    private val root = FrameLayout(context).apply { addView(content) }
    /**
     * The view finds its widgets by id under root, which is why the ids above have to match
     * ViewIds.
     */
    private val errorView = ErrorStateView(null, rootView = root)

    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun retry() = root.findViewById<View>(ViewIds.retryButton)

    @Test
    fun regionLockHidesRetryAndShowsItsMessage() {
        // logError = false keeps the error out of the app's logs during this test.
        errorView.showErrorState(LoadError(LoadError.ErrorKind.ERROR_REGION_LOCKED), showRetry = true, logError = false)

        assertEquals(View.VISIBLE, content.visibility)
        // Retry stays hidden for a region lock even though showRetry is true.
        assertEquals(View.GONE, retry().visibility)
        assertEquals(context.getString(StringResources.regionLocked), text(ViewIds.messageView))
    }

    @Test
    fun descriptionReplacesMessageAndRetryNotifiesListener() {
        var retries = 0
        errorView.setListener(object : ErrorStateView.RetryListener { override fun onRetry() { retries++ } })
        // A LoadError with a description shows that text in place of the kind's string resource.
        errorView.showErrorState(LoadError(LoadError.ErrorKind.ERROR_NOT_AVAILABLE, "Gone for now"), showRetry = true, logError = false)

        assertEquals("Gone for now", text(ViewIds.messageView))
        assertEquals(View.VISIBLE, retry().visibility)
        retry().performClick()
        // One click means exactly one onRetry call.
        assertEquals(1, retries)
        errorView.hide()
        assertEquals(View.GONE, content.visibility)
    }

    @Test
    @Config(application = DalleTecApp::class)
    fun aPageTheBackendDoesNotKnowShowsTheErrorStateOnItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/no-such-page"))).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // Returns null while the primary fragment is not an EditorialFragment or has no view yet,
        // so the loop keeps waiting.
        fun error() = (host.childFragmentManager.primaryNavigationFragment as? EditorialFragment)?.view?.findViewById<View>(ViewIds.defaultViewId)
        // The wait has a 10 s wall-clock limit. Each pass drains the main looper, then sleeps 20
        // ms so that loading off the main thread can post its result.
        val deadline = System.currentTimeMillis() + 10_000
        while (error()?.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the limit ran out before the fragment appeared, the !! here throws.
        val shown = error()!!
        assertEquals(View.VISIBLE, shown.visibility)
        // Unlike a region lock, the not-available state keeps retry visible, and without a
        // description it shows the notAvailable string.
        assertEquals(View.VISIBLE, shown.findViewById<View>(ViewIds.retryButton).visibility)
        assertEquals(context.getString(StringResources.notAvailable), shown.findViewById<TextView>(ViewIds.messageView).text.toString())
    }
}
