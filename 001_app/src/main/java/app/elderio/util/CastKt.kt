/*
 * Chromecast models get the friendly name added; all others show only the model name.
 */
package app.elderio.util

import com.google.android.gms.cast.CastDevice

val CastDevice.displayName: String
    get() = if (modelName == "Chromecast") {
        "Chromecast $friendlyName"
    } else {
        modelName
    }
