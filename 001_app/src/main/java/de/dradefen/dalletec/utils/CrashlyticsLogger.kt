/*
 * Implements TrackingErrorLogger by passing each logged exception to Crashlytics as a non-fatal
 * report.
 */
package de.dradefen.dalletec.utils

import com.crashlytics.android.Crashlytics
import de.dradefen.dalletec.tracking.TrackingErrorLogger

class CrashlyticsLogger : TrackingErrorLogger {
    /**
     * Logs exceptions to Crashlytics.
     */
    override fun log(exception: Exception) {
        Crashlytics.logException(exception)
    }
}
