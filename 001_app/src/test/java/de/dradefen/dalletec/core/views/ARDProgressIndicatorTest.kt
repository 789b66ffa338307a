/*
 * Tests the progress views. The first test puts a drawable that counts start and stop calls on an
 * ARDProgressIndicator and checks that visibility changes start and stop its animation exactly
 * once each. The second test gives an ARDProgressBar a drawable that records its tint, switches
 * ARDTheme, and checks that the bar is tinted with the accent colour.
 */
package de.dradefen.dalletec.core.views

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import de.dradefen.dalletec.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ARDProgressIndicatorTest {

    /**
     * start and stop are overridden without calling super, so the counts are exact and no
     * animation runs.
     */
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
        // Setting VISIBLE again when it is already visible must not restart the animation, so
        // starts stays 1.
        indicator.visibility = View.VISIBLE
        assertEquals(1, drawable.starts)
        indicator.visibility = View.INVISIBLE
        assertEquals(1, drawable.stops)
        indicator.visibility = View.VISIBLE
        // A view that is shown again after being hidden starts again, so starts is 2.
        assertEquals(2, drawable.starts)
    }

    /**
     * Keeps the tint list it is handed instead of applying it, so the test can read the colour the
     * bar chose.
     */
    private class TintDrawable : ColorDrawable() {
        var tint: ColorStateList? = null
        override fun setTintList(tint: ColorStateList?) { this.tint = tint }
    }

    /** A bar whose style sets no colour takes the new channel theme's accent, not its own theme's. */
    @Test
    fun styledBarTakesTheNewThemesAccent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().setStyleAttribute("@style/ThemeOverlay.Ard.Teaser").build()
        val bar = ARDProgressBar(ContextThemeWrapper(activity, R.style.ArdTheme), attrs)
        val drawable = TintDrawable()
        bar.indeterminateDrawable = drawable
        bar.observeThemeChanges(true)
        // The theme changes before the bar is attached; the tint is read only after setContentView
        // attaches it.
        ARDTheme.update(R.style.ARDProgressBarTheme)
        activity.setContentView(bar)
        // If no tint was ever set, tint is null and the assertion fails.
        assertEquals(activity.getColor(R.color.ard_primary), drawable.tint?.defaultColor)
    }
}
