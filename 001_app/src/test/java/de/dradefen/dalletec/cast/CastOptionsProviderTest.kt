/*
 * Builds the cast options on a plain Application and checks that each class name they give the
 * Cast framework loads and has the right kind: an Activity for the expanded controller and the
 * notification target, a MediaIntentReceiver for media actions.
 */
package de.dradefen.dalletec.cast

import android.app.Activity
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application keeps the manifest's app and its startup out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CastOptionsProviderTest {

    @Test
    fun castControlsOpenTheExpandedControllerAndActionsReachTheReceiver() {
        val media = CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication()).castMediaOptions!!

        // The framework loads these classes by name: a stale name would break the cast controls.
        assertTrue(Activity::class.java.isAssignableFrom(Class.forName(media.expandedControllerActivityClassName)))
        assertTrue(Activity::class.java.isAssignableFrom(Class.forName(media.notificationOptions!!.targetActivityClassName)))
        // Class.forName throws on an unknown name, so a stale name fails the test even before the
        // assertion.
        assertTrue(MediaIntentReceiver::class.java.isAssignableFrom(Class.forName(media.mediaIntentReceiverClassName!!)))
    }
}
