/*
 * Pulls an id token, refresh token and refresh URL out of a login redirect URL, and renews a
 * stored session through a refresh service. The three getters rewrite the redirect so its fragment
 * can be read as query parameters; WebViewHelper uses them to spot a finished login.
 * refreshGoogleToken sends the tokens held by the AuthProvider, saves the new session on success,
 * and on an error body decides whether to clear the session before logging the outcome.
 */
package auth.login

import app.auth.GoogleRefreshService
import app.auth2.AuthProvider
import com.squareup.moshi.Moshi
import de.dradefen.digitaleprodukte.auth.model.GoogleErrorJsonAdapter
import java.io.IOException
import java.net.HttpURLConnection
import logging.Logs
import okhttp3.HttpUrl.Companion.toHttpUrl

object TokenRefresher {

    /**
     * Replacing every '#' with '?' turns fragment values into query parameters, and swapping the
     * custom-scheme prefix for an https origin gives toHttpUrl a URL it can parse. For example,
     * prefix + '#idToken=a&refreshToken=b' becomes origin + '?idToken=a&refreshToken=b'. Any input
     * that is still not an http(s) URL after rewriting makes toHttpUrl throw
     * IllegalArgumentException.
     */
    private fun getQueryParam(url: String, queryParamName: String): String? {
        val jwtUrl = url.replace("#", "?")
            .replace("com.example.app://oauth2redirect", "https://www.dalletec.de")

        return jwtUrl.toHttpUrl().queryParameter(queryParamName)
    }

    /**
     * Each getter returns null when its parameter is absent. WebViewHelper treats a URL as a
     * completed login only when all three are non-null.
     */
    fun getIdToken(url: String): String? = getQueryParam(url, "idToken")

    fun getRefreshToken(url: String): String? = getQueryParam(url, "refreshToken")

    fun getRefreshUrl(url: String): String? = getQueryParam(url, "refreshUrl")

    fun refreshGoogleToken(
        googleRefreshService: GoogleRefreshService,
        authProvider: AuthProvider
    ): String? {
        // Without both stored tokens no request is sent and null is returned.
        val idToken = authProvider.idToken ?: return null
        val refreshToken = authProvider.refreshToken ?: return null

        val response = googleRefreshService.refreshToken(
            refreshToken,
            idToken
        ).execute()
        val responseBody = response.body()

        // A success status with no body falls through to the error handling below.
        if (response.isSuccessful && responseBody != null) {
            val newToken = responseBody.idToken
            // The refresh URL is kept from the current session. expiresIn arrives as text: '1800'
            // gives 1800L, and 'abc' falls back to 3600L.
            authProvider.saveSession(
                newToken,
                responseBody.refreshToken,
                null,
                authProvider.refreshUrl,
                responseBody.userId,
                responseBody.expiresIn.toLongOrNull() ?: 3600L
            )
            return responseBody.idToken
        }

        // check http error code
        response.errorBody()?.let { errorBody ->
            try {
                val moshi = Moshi.Builder().build()
                val adapter = GoogleErrorJsonAdapter(moshi)
                // The !! turns a null parse result into a NullPointerException, which the generic
                // catch below treats as fatal.
                val error = adapter.fromJson(errorBody.string())!!
                // Only a 400 whose message is not 'QUOTA_EXCEEDED' counts as a dead refresh token.
                // A 400 with 'QUOTA_EXCEEDED' is logged as ignored and the session is kept.
                val isInvalidRefreshToken =
                    error.error.code == HttpURLConnection.HTTP_BAD_REQUEST && error.error
                        .message != "QUOTA_EXCEEDED"
                if (isInvalidRefreshToken) {
                    authProvider.clear()
                }

                val msg =
                    "error ${error.error.code} (${error.error.message}) in token-refresh - ${if (isInvalidRefreshToken) "force logout" else "ignoring"}"
                Logs.getCompositeLogger().apply {
                    putMetaData("refreshTokenCode", error.error.code)
                    putMetaData("refreshTokenMsg", error.error.message)
                    putMetaData("refreshTokenStatus", error.error.status)
                    putMetaData("refreshTokenForceLogout", isInvalidRefreshToken)
                    logException(Exception(msg))
                }
            } catch (e: IOException) {
                // unreadable or malformed error body: ignored
            } catch (e: Exception) {
                // Any failure other than an IOException is logged, and the session is cleared so
                // the user must log in again.
                Logs.getCompositeLogger()
                    .logException(Exception("unknown exception in token-refresh - forced logout!", e))
                authProvider.clear()
            }
        }

        // Every path except a successful refresh returns null, whether or not the session was
        // cleared.
        return null
    }
}
