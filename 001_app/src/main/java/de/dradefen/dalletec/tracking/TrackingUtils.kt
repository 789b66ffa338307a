/*
 * Runs a tracking block and swallows any Exception it throws, passing it to errorLogger unless
 * logException is false.
 */
package de.dradefen.dalletec.tracking

class TrackingUtils {
    companion object {
        @JvmStatic
        fun safeTrack(logException: Boolean = true, block: () -> Unit, errorLogger: TrackingErrorLogger){
            try { block() } catch (exception: Exception) {
                if(logException) errorLogger.log(exception)
            }
        }
    }
}
