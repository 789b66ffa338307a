/*
 * Exercises ArdDeeplinkResolver in two ways: through resolveIntent, which takes a VIEW intent's
 * URI, and through resolve on raw strings. The cases are search, A to Z with an optional fragment,
 * video with query flags, fixed paths for the children's and settings pages, and the fallback for
 * an unknown single segment. The app's own scheme is covered too, and so are links the resolver
 * turns down by returning null.
 */
package app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.navigation2.Destination
import app.res.NavTargetFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The deep links of the manifest's filters, resolved as MainActivity gets them (AppModule's resolver). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArdDeeplinkResolverTest {
    private val resolver = ArdDeeplinkResolver(NavTargetFactory())

    @Test
    fun viewIntentOpensTheMappedScreen() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/tatort-folge/Y3JpZDovL2Rhc2Vyc3Rl"))
        // The slug before the id plays no part. With no query flags the child flag is false and
        // the start time is null.
        assertEquals(Destination.Video("Y3JpZDovL2Rhc2Vyc3Rl", false, null), resolver.resolveIntent(intent))
        // A MAIN intent carries no data URI, so there is nothing to resolve.
        assertNull(resolver.resolveIntent(Intent(Intent.ACTION_MAIN)))
    }

    @Test
    fun pathRules() {
        assertEquals(Destination.Search("tatort"), resolver.resolve("https://beta.dalletec.de/suche/tatort"))
        assertEquals(Destination.Search(null), resolver.resolve("https://www.dalletec.de/suche"))
        // With no fragment the letter is "A"; the #0-9 fragment maps to "#".
        assertEquals(Destination.Alphabet("ard", "A"), resolver.resolve("https://www.dalletec.de/sendungen-a-bis-z"))
        assertEquals(Destination.Alphabet("ard", "#"), resolver.resolve("https://www.dalletec.de/sendungen-a-bis-z#0-9"))
        // isChildContent=1 sets the child flag, and startTime=1.234 seconds becomes 1234
        // milliseconds.
        assertEquals(Destination.Video("abc", true, 1234L), resolver.resolve("https://www.dalletec.de/video/abc?isChildContent=1&startTime=1.234"))
        // the children's link opens the children's page, the settings link the settings
        assertEquals(Destination.Editorial("ard", "kinderfamilie", true, false), resolver.resolve("https://www.dalletec.de/kika"))
        assertEquals(Destination.Settings(), resolver.resolve("https://www.dalletec.de/einstellungen"))
        // an unknown single segment falls back to a page of the "ard" channel
        assertEquals(Destination.Editorial("ard", "tatort", false, false), resolver.resolve("https://www.dalletec.de/tatort"))
    }

    @Test
    fun appSchemeLinksOpenTheirScreen() {
        // The app's own scheme resolves the same way as the web path for video.
        assertEquals(Destination.Video("abc", false, null), resolver.resolve("ard://mediathek/video/abc"))
    }

    @Test
    fun foreignOrUnparsableLinksGiveNothing() {
        assertNull(resolver.resolve("https://example.com/video/x/y"))
        // Host matching depends on case: the upper-case host gives null, like a foreign host.
        assertNull(resolver.resolve("HTTPS://WWW.DALLETEC.DE/suche/x"))
    }
}
