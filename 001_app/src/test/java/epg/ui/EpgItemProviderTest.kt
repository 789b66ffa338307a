package epg.ui

import androidx.compose.runtime.mutableStateOf
import app.epg2.ChannelInfo
import app.epg2.EpgChannelEntry
import app.epg2.EpgTimeEntry
import app.epg2.Teaser
import app.epg2.TeaserSplit
import de.dradefen.mediathek.epg.dto.TeaserDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** The guide grid draws only what lies in view: time rows always, live teasers always, the rest by position. */
class EpgItemProviderTest {

    private fun teaser(id: String, live: Boolean, units: Int = 12) = Teaser.fromDto(
        TeaserDto(
            id, null, emptyList(), "2026-12-10T09:00:00+01:00", "2026-12-10T10:00:00+01:00", 3600, null, units,
            "Zauberwald", live, "Zauberwald", "", null, null, null, null, null, null, "2026-12-10"
        ),
        TeaserSplit.NONE, ChannelInfo("kika", "crid", null, null, null), 0, 0, null
    )

    private fun visible(inViewUnits: Int): List<Int> {
        val scope = EpgLayoutScope()
        scope.columns(
            listOf(
                EpgListItem(0, 3, 0, EpgTimeEntry("05:30", 0)),
                EpgListItem(0, 0, 0, EpgChannelEntry("kika")),
                EpgListItem(0, 6, 0, teaser("in-view", false, inViewUnits)),
                EpgListItem(9, 6, 0, teaser("other-column", false)),
                EpgListItem(9, 6, 0, teaser("live-other-column", true)),
                EpgListItem(0, 400, 2, teaser("far-below", false)),
                EpgListItem(0, 900, 2, EpgTimeEntry("20:15", 2)),
            )
        ) {}
        val provider = EpgItemProvider(mutableStateOf(scope.items()))
        // Columns 300 px wide, rows 10 px high; the view shows columns 0..3 and rows 0..40.
        return provider.findVisibleIndices(ViewBoundaries(0, 1000, 0, 400), 300, 10)
    }

    @Test
    fun keepsTimeRowsLiveTeasersAndWhatIsInView() {
        assertEquals(listOf(0, 1, 2, 4, 6), visible(12))
        // After a visible block taller than 25 units the next hidden entry is drawn once as well.
        assertEquals(listOf(0, 1, 2, 3, 4, 6), visible(30))
    }
}
