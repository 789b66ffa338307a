/*
 * Reports whether Cast can be used: Google Play services must report success, and getting the
 * shared CastContext must not throw.
 */
package app.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import logging.Logs
import logging.logException

object CastAvailability {
    @JvmStatic
    fun isCastAvailable(
        context: Context,
    ): Boolean {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (availability != ConnectionResult.SUCCESS) {
            return false
        }
        return try {
            // Getting the shared CastContext is the real test; a RuntimeException from it is
            // logged and treated as unavailable.
            CastContext.getSharedInstance(context)
            true
        } catch (e: RuntimeException) {
            Logs.compositeLogger.logException(exception = e)
            false
        }
    }
}
