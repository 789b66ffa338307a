package app.error

import android.app.Activity

/**
 * The error reporting session of the live page. Nothing in the app opens a session, so stopping
 * one has nothing to close.
 */
object ErrorTracker {
    fun stopSession(activity: Activity?) {}
}
