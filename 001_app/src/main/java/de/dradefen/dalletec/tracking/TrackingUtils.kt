package de.dradefen.dalletec.tracking

class TrackingUtils {
    companion object {
        @JvmStatic
        fun safeTrack(logException: Boolean = true, onSuccess: () -> Unit, exceptionLogger: TrackingErrorLogger){
            // Only Exception is caught, so Errors still propagate; with logException false,
            // failures vanish silently.
            try { onSuccess() } catch (exception: Exception) {
                if(logException) exceptionLogger.log(exception)
            }
        }
    }
}
