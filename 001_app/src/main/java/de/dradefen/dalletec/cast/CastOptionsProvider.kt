/*
 * Assembles the Cast configuration from the inside out: the notification options go into the media
 * options, and those go into the cast options handed back to the framework. The default media
 * receiver is used as the receiver application.
 */
package de.dradefen.dalletec.cast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Named in the manifest; the Cast framework reads its options from here: the cast notification
 * and the expanded controls open ArdExpandedControllerActivity, and media actions go to
 * CastMediaIntentReceiver.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // Both the notification and the expanded controller read the same class-name constant, so
        // a move or rename of that activity needs only that string changed. A wrong name is not
        // caught at compile time, because it is a plain string.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(EXPANDED_CONTROLLER)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName("de.dradefen.dalletec.cast.CastMediaIntentReceiver")
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(EXPANDED_CONTROLLER)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    private companion object {
        const val EXPANDED_CONTROLLER = "de.dradefen.dalletec.cast.controller.ArdExpandedControllerActivity"
    }
}
