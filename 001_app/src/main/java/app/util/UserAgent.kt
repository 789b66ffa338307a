/*
 * Builds a comma-separated user agent string from a fixed prefix, the given version name, the
 * Android release and the device manufacturer.
 */
package app.util

import android.os.Build
import java.util.Locale

abstract class UserAgent {
    companion object {
        fun build(versionName: String): String {
            val systemString = "android-" + Build.VERSION.RELEASE
            val deviceString = String.format(Locale.US, "%s", Build.MANUFACTURER)
            return "StreamHub Android / PlayStore,$versionName,$systemString,$deviceString"
        }
    }
}
