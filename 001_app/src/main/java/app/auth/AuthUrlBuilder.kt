/*
 * Builds the in-app sign-in URL from an endpoint and path, and recognises URLs the sign-in page
 * later navigates to. This lets a caller spot the redirect back into the app or an account-deleted
 * fragment. toHttpUrl throws IllegalArgumentException if the endpoint is not a valid http or https
 * URL.
 */
package app.auth

import okhttp3.HttpUrl.Companion.toHttpUrl
import android.net.Uri

object AuthUrlBuilder {

    fun buildAuthUrl(
        endpoint: String,
        path: String,
        accessToken: String = "",
        useStagingEnvironment: Boolean
    ): String {
        val builder = endpoint.toHttpUrl().newBuilder()
        // A path containing slashes is split into several segments. A single name is added as one
        // segment, in which a slash would be percent-encoded.
        if (path.contains("/")) builder.addPathSegments(path) else builder.addPathSegment(path)
        builder.addQueryParameter("clientId", "YOUR_CLIENT_ID").addQueryParameter("modeType", "inApp").addQueryParameter("redirect_uri", "com.example.app://oauth2redirect")
        if (accessToken.isNotEmpty()) builder.fragment("idToken=$accessToken")
        // A null value adds the name with no "=" or value, so outside staging the query ends in a
        // bare trackingEnabled.
        if (!useStagingEnvironment) builder.addQueryParameter("trackingEnabled", null)
        return builder.build().toString()
    }

    fun isAccountDeletedUrl(url: String): Boolean =
        Uri.parse(url).fragment?.contains("type=accountDeleted") == true

    fun isRedirectUri(url: String): Boolean = url.startsWith("com.example.app://oauth2redirect")
}
