/*
 * Passes calls straight to PianoTracker: player events go to trackPlayerEvent, and
 * setStreamerOverride sets the device model or, when resetDeviceModel passes null, clears it.
 */
package app.tracking3

import de.dradefen.dalletec.tracking.events.PianoTracker

class PianoTrackerAdapter(
    private val eventTracker: PianoTracker,
) {
    fun trackEvent(
        eventName: String,
        properties: Map<String, Any>,
        extraProperties: Map<String, Any>?,
    ) {
        eventTracker.trackPlayerEvent(eventName, properties, extraProperties)
    }

    fun resetDeviceModel() {
        eventTracker.setStreamerOverride(null)
    }

    fun setDeviceModel(deviceModel: String) {
        eventTracker.setStreamerOverride(deviceModel)
    }
}
