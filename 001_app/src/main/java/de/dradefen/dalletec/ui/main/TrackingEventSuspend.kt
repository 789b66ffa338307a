/*
 * Sends one tracking event through the activity's event tracker. Its parameters are built from the
 * given context and the fixed TrackingEvent.ImageSpec.A01 event.
 */
package de.dradefen.dalletec.ui.main

import android.content.Context
import app.tracking.TrackingParams
import de.dradefen.dalletec.tracking.events.TrackingEvent

internal class TrackingEventSuspend(
    private val activity: MainActivity,
    private val context: Context,
) {
    suspend fun track() {
        activity.eventTracker.track(
            TrackingParams.buildParams(context, TrackingEvent.ImageSpec.A01)
        )
    }
}
