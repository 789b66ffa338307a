/*
 * Builds a comma-separated User-Agent string from a fixed app label, the given version name, the
 * Android release and the device manufacturer.
 */
package de.dradefen.dalletec.api.utils

import android.os.Build
import java.util.Locale

/**
 * This class generates the User-Agent for http request headers.
 */
class UserAgent {
    companion object {
        @JvmStatic
        fun get(versionName: String): String {
            val os = "android-" + Build.VERSION.RELEASE
            val manufacturer = String.format(
                Locale.US,
                "%s", Build.MANUFACTURER
            )
            return "ARD Mediathek Android / PlayStore,$versionName,$os,$manufacturer"
        }
    }
}
