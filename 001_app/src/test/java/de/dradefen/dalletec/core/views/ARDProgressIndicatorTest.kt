package de.dradefen.dalletec.core.views

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ARDProgressIndicatorTest {

    private class CountingDrawable : AnimatedVectorDrawable() {
        var starts = 0
        var stops = 0
        override fun start() { starts++ }
        override fun stop() { stops++ }
    }

    @Test
    fun startsOnceWhileVisibleAndStopsWhenHidden() {
        val indicator = ARDProgressIndicator(ApplicationProvider.getApplicationContext())
        val drawable = CountingDrawable()
        indicator.vectorDrawable = drawable

        indicator.visibility = View.VISIBLE
        indicator.visibility = View.VISIBLE
        assertEquals(1, drawable.starts)
        indicator.visibility = View.INVISIBLE
        assertEquals(1, drawable.stops)
        indicator.visibility = View.VISIBLE
        assertEquals(2, drawable.starts)
    }
}
