/*
 * Inflates the poster layout under the app's theme and checks the expiration badge that
 * PosterView.setExpiration controls. The badge is hidden before any call, shows an hours countdown
 * for an expiry about three hours away, and is hidden again for one eight days away.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import app.res.ViewIds
import de.dradefen.dalletec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PosterViewTest {

    @Test
    fun expirationBadgeShowsACountdownOnlyForADateWithinAWeek() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ArdTheme)
        // Inflated through the themed context so the layout resolves against ArdTheme.
        val poster = LayoutInflater.from(context).inflate(R.layout.poster, null) as PosterView
        val badge = poster.findViewById<TextView>(ViewIds.liveTeaserLabel)
        assertFalse(badge.isVisible)

        // Three hours plus one minute: the extra minute keeps the time left above three whole
        // hours while the test runs, so the badge reads 3 hours, not 2.
        poster.setExpiration(System.currentTimeMillis() + 3 * 3_600_000L + 60_000L)
        assertTrue(badge.isVisible)
        assertEquals(context.getString(R.string.countdownText, context.getString(R.string.countdownHours, 3)), badge.text.toString())

        // Eight days is past the one-week limit, so the badge must hide again after having been
        // shown.
        poster.setExpiration(System.currentTimeMillis() + 8 * 24 * 3_600_000L)
        assertFalse(badge.isVisible)
    }
}
