/*
 * Stand-in, with PianoAnalytics.kt beside it, for the client description and page type that the app hands
 * to the Piano analytics configuration (app.analytics, not served).
 */
package app.analytics

import android.os.Build

class ClientInfo(val userAgent: String) {
    companion object {
        fun current() = ClientInfo("Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}")
    }
}

enum class PageType { CUSTOM }
