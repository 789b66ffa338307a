package app.player

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.error.LoadError
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import res.StringResources

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorStateViewTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val content = FrameLayout(context).apply {
        id = ViewIds.defaultViewId
        visibility = View.GONE
        addView(ImageView(context).apply { id = ViewIds.iconView })
        addView(TextView(context).apply { id = ViewIds.messageView })
        addView(Button(context).apply { id = ViewIds.retryButton })
    }
    private val root = FrameLayout(context).apply { addView(content) }
    private val errorView = ErrorStateView(null, rootView = root)

    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun retry() = root.findViewById<View>(ViewIds.retryButton)

    @Test
    fun regionLockHidesRetryAndShowsItsMessage() {
        errorView.showErrorState(LoadError(LoadError.ErrorKind.ERROR_REGION_LOCKED), showRetry = true, logError = false)

        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, retry().visibility)
        assertEquals(context.getString(StringResources.regionLocked), text(ViewIds.messageView))
    }

    @Test
    fun descriptionReplacesMessageAndRetryNotifiesListener() {
        var retries = 0
        errorView.setListener(object : ErrorStateView.RetryListener { override fun onRetry() { retries++ } })
        errorView.showErrorState(LoadError(LoadError.ErrorKind.ERROR_NOT_AVAILABLE, "Gone for now"), showRetry = true, logError = false)

        assertEquals("Gone for now", text(ViewIds.messageView))
        assertEquals(View.VISIBLE, retry().visibility)
        retry().performClick()
        assertEquals(1, retries)
        errorView.hide()
        assertEquals(View.GONE, content.visibility)
    }
}
