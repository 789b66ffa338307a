/*
 * Sends error and debug messages to Android Log; because the class and both methods are open,
 * subclasses can replace either one.
 */
package de.dradefen.dalletec.tracking

import android.util.Log

open class TrackingLogger {
    open fun e(tag: String, message: String?) { Log.e(tag, message) }
    open fun d(tag: String, message: String?) { Log.d(tag, message) }
}
