/*
 * Contract through which tracking code hands a caught exception on for reporting.
 */
package de.dradefen.dalletec.tracking

interface TrackingErrorLogger {
    fun log(exception: Exception)
}
