package app.auth

import Zb.v_2
import android.net.Uri

object AuthUrlBuilder {

    fun buildAuthUrl(
        baseUrl: String,
        path: String,
        token: String = "",
        trackingEnabled: Boolean
    ): String {
        val builder = v_2.k.d(baseUrl).l()
        // Paths containing a slash use a different builder call than single segments.
        if (path.contains("/")) builder.d(path) else builder.c(path)
        builder.f("clientId", "YOUR_CLIENT_ID").f("modeType", "inApp").f("redirect_uri", "com.example.app://oauth2redirect")
        // The token is appended only when non-empty, so the default adds nothing.
        if (token.isNotEmpty()) builder.j("idToken=$token")
        if (!trackingEnabled) builder.f("trackingEnabled", null)
        return builder.g().toString()
    }

    /**
     * Only the fragment is checked, not the query; a URL without a fragment gives false.
     */
    fun isAccountDeletedUrl(url: String): Boolean =
        Uri.parse(url).fragment?.contains("type=accountDeleted") == true

    fun isRedirectUri(url: String): Boolean = url.startsWith("com.example.app://oauth2redirect")
}
