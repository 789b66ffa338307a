/*
 * Stream and player settings JSON are decoded through the decodeFromString functions, and the test
 * checks the mapping of enums, numbers and plugin keys. It also checks the failures: JSON with the
 * keys _mediaArray or _autoplay raises LegacyFormatException, and a main stream with no media
 * raises IllegalArgumentException.
 */
package de.briritra.elderio.lib.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerModelsTest {

    @Test
    fun streamAndPlayerConfigsDecodeFromBackendJson() {
        // The top-level key "extra" is not part of the model, and the decode still succeeds.
        val collection = MediaCollection.decodeFromString(
            """{"id":"c1","streams":[{"kind":"main","media":[{"url":"http://localhost/v.m3u8",
                "mimeType":"application/vnd.apple.mpegurl","audios":[{"kind":"standard","languageCode":"deu"}]}]}],
                "subtitles":[{"kind":"normal","languageCode":"deu","sources":[{"kind":"web-vtt","url":"http://localhost/s.vtt"}]}],
                "meta":{"title":"Film","images":[{"kind":"poster","url":"http://localhost/p.jpg"}]},"extra":1}"""
        )!!
        val config = PlayerConfig.decodeFromString(
            """{"generic":{"isAutoplay":true,"vodInitialPlayheadSeconds":12.5},"pluginData":{"p":{"a":1}}}"""
        )!!

        assertEquals(StreamKind.MAIN, collection.streams.single().kind)
        assertEquals(SubtitleFormat.WEB_VTT, collection.subtitles!!.single().sources.single().kind)
        assertEquals(12.5, config.generic!!.vodInitialPlayheadSeconds)
        // pluginData is a map keyed by plugin name, so here it has the single key "p".
        assertEquals(setOf("p"), config.pluginData.keys)
    }

    @Test
    fun legacyAndBrokenJsonAreTold() {
        assertThrows(LegacyFormatException::class.java) { MediaCollection.decodeFromString("""{"_mediaArray":[]}""") }
        assertThrows(LegacyFormatException::class.java) { PlayerConfig.decodeFromString("""{"_autoplay":true}""") }
        // The stream has valid metadata, so the empty media array is what gets rejected.
        assertThrows(IllegalArgumentException::class.java) {
            MediaCollection.decodeFromString("""{"streams":[{"kind":"main","media":[]}],"meta":{"title":"x","images":[{"kind":"poster","url":"http://localhost/p.jpg"}]}}""")
        }
    }
}
