/*
 * Checks two RoutePatterns regexes against page-gateway URLs with Kotlin's whole-string matches,
 * so each case fixes what may stand before the channel segment and what may follow the page name.
 */
package app.mainlist

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The link rules by which a page teaser's tap opens a channel's home, the sign-in or an editorial page. */
class RoutePatternsTest {

    @Test
    fun channelHomeLinksOpenTheChannel() {
        // Any scheme, host and port is accepted before page-gateway, and a query string may follow
        // home.
        assertTrue(RoutePatterns.homePattern.matches("https://api.example/page-gateway/pages/ndr/home"))
        assertTrue(RoutePatterns.homePattern.matches("http://localhost:8080/page-gateway/pages/ard/home?embedded=true"))
        // A trailing slash fails, because matches needs the whole string to fit and the pattern
        // has to end right after home or its query.
        assertFalse(RoutePatterns.homePattern.matches("https://api.example/page-gateway/pages/ndr/home/"))
        // A path that ends in home under editorial is not a channel home.
        assertFalse(RoutePatterns.homePattern.matches("https://api.example/page-gateway/pages/ndr/editorial/home"))
    }

    @Test
    fun onlyTheChildrenAndFamilyPageAsksForSignIn() {
        // kinderfamiliePattern is bound to the ard channel: the same page under ndr fails, and so
        // does another editorial page under ard.
        assertTrue(RoutePatterns.kinderfamiliePattern.matches("https://api.example/page-gateway/pages/ard/editorial/kinderfamilie"))
        assertFalse(RoutePatterns.kinderfamiliePattern.matches("https://api.example/page-gateway/pages/ndr/editorial/kinderfamilie"))
        assertFalse(RoutePatterns.kinderfamiliePattern.matches("https://api.example/page-gateway/pages/ard/editorial/doku"))
    }
}
