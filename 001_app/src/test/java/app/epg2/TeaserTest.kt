/*
 * Checks how Teaser.fromDto turns a backend guide entry into a shown teaser: its start as a clock
 * time and its cell size from getTeaserSize. The helper fills every other DTO field with the same
 * values, so each case varies only times, length, block length and rating.
 */
package app.epg2

import de.dradefen.mediathek.epg.dto.TeaserDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** A guide entry from the backend: its Berlin times, its cell size from its length, 20:15 always full. */
class TeaserTest {

    /**
     * Times are offset strings; the entry's length in seconds is passed separately from them, and
     * blockSeconds, when given, is a second length that the size can follow.
     */
    private fun teaser(start: String, end: String, seconds: Int, blockSeconds: Int? = null, rating: String? = null) =
        Teaser.fromDto(
            TeaserDto(
                "kika-1", null, listOf("UT"), start, end, seconds, blockSeconds, 12, "Zauberwald", false, "Zauberwald",
                "Ein Wald | Ein Tag", null, rating, null, null, null, null, "2026-12-10"
            ),
            TeaserSplit.NONE, ChannelInfo("kika", "crid", null, null, null), 0, 0, null
        )

    @Test
    fun sizeFollowsLengthAndPrimeTimeIsFull() {
        val morning = teaser("2026-12-10T09:00:00+01:00", "2026-12-10T10:00:00+01:00", 3600)
        assertEquals("09:00", morning.startTime)
        assertEquals(TeaserSize.LARGE, morning.getTeaserSize())
        // One hour gives LARGE and 55 minutes MEDIUM, but 90 minutes with a 600 s block gives
        // MICRO, so the block outweighs the full length. A 15-minute entry at 20:15 is FULL
        // despite its length.
        assertEquals(TeaserSize.MEDIUM, teaser("2026-12-10T09:00:00+01:00", "2026-12-10T09:55:00+01:00", 3300).getTeaserSize())
        assertEquals(TeaserSize.MICRO, teaser("2026-12-10T09:00:00+01:00", "2026-12-10T10:30:00+01:00", 5400, 600).getTeaserSize())
        assertEquals(TeaserSize.FULL, teaser("2026-12-10T20:15:00+01:00", "2026-12-10T20:30:00+01:00", 900).getTeaserSize())
    }
}
