/*
 * Builds two login URLs and parses them with OkHttp, so path, query and fragment are checked
 * separately.
 */
package app.auth

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthUrlBuilderTest {

    @Test
    fun loginUrlCarriesPathClientRedirectAndToken() {
        // The trailing slash on the base adds no empty path segment, and the token ends up in the
        // fragment as idToken.
        val url = AuthUrlBuilder.buildAuthUrl("https://accounts.example/", "profiles/edit", "abc", useStagingEnvironment = false).toHttpUrl()

        assertEquals(listOf("profiles", "edit"), url.pathSegments)
        assertEquals("com.example.app://oauth2redirect", url.queryParameter("redirect_uri"))
        assertEquals("idToken=abc", url.fragment)
        assertTrue("trackingEnabled" in url.queryParameterNames)

        // With no token and staging on, both the fragment and trackingEnabled are absent.
        val plain = AuthUrlBuilder.buildAuthUrl("https://accounts.example/", "login", useStagingEnvironment = true).toHttpUrl()
        assertEquals(listOf("login"), plain.pathSegments)
        assertNull(plain.fragment)
        assertTrue("trackingEnabled" !in plain.queryParameterNames)
    }
}
