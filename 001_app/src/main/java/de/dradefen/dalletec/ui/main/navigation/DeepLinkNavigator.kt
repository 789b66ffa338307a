package de.dradefen.dalletec.ui.main.navigation

import android.content.Intent
import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.ui.video.VideoFragment

/**
 * Handles incoming deeplinks.
 * See the documentation:
 * https://developer.android.com/training/app-links/
 * And the official adb docs:
 * https://developer.android.com/studio/run/emulator-commandline?hl=en#am
 * For simulating them using AVDs, you can use the shell command:
 * am start -d "https://www.dalletec.de/{mypath}" -a android.intent.action.VIEW
 */
class DeepLinkNavigator {

    private val ard: String = "https://www.dalletec.de/ard"

    fun handleDeepLink(intent: Intent): Intent? {
        val data = intent.data ?: return null

        // Cannot be null here, because intent.data was non-null above.
        val path = intent.dataString!!
        if (!path.startsWith(ard))
            return null

        val subPath = path.removePrefix(ard)
        // Only links under the ard path whose next segment starts with player or shows are
        // handled. Any other link gives null, and navigate then falls back to the original intent.
        return when {
            subPath.startsWith("/player") -> getVideoIntent(intent)
            subPath.startsWith("/shows") -> getShowIntent(intent)
            else -> null
        }
    }

    private fun getVideoIntent(intent: Intent): Intent? {
        val id = extractId("player", intent.dataString!!)
        return if (id != null) VideoFragment.getIntent(id)
        else null
    }

    private fun getShowIntent(intent: Intent): Intent? {
        val id = extractId("shows", intent.dataString!!)
        return if (id != null) SeriesFragment.getIntent(id)
        else null
    }

    /**
     * Extracts the id from an ARD Mediathek URL.
     * The base path is removed and, if further path elements follow,
     * everything from the first "/" on is dropped.
     * e.g.: https://www.dalletec.de/ard/shows/{id}/{slug}
     */
    private fun extractId(basePath: String, url: String): String? {
        val fixedUrl = url.removePrefix(ard + "/" + basePath + "/")
        if (fixedUrl == url)
            return null

        return if (fixedUrl.contains("/")) {
            val index = fixedUrl.indexOf("/")

            if (index == -1)
                return null

            fixedUrl.substring(0, index)
        } else {
            fixedUrl
        }
    }
}
