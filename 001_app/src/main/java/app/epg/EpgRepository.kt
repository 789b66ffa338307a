package app.epg

import de.dradefen.mediathek.epg.dto.EpgDto
import de.dradefen.mediathek.epg.dto.TeaserDetailDto

/** The programme guide's data: the programmes of some channels on one day, and one programme's details. */
interface EpgRepository {
	suspend fun fetchPrograms(ids: String, day: String, mode: String): EpgDto

	suspend fun fetchTeaserDetail(teaserId: String): TeaserDetailDto
}
