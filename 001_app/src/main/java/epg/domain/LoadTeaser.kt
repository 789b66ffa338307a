package epg.domain

import app.epg.EpgRepository
import de.dradefen.mediathek.epg.dto.TeaserDetailDto
import javax.inject.Inject

/** Loads one programme of the guide with its details. */
class LoadTeaser @Inject constructor(private val repository: EpgRepository) {
	suspend fun load(teaserId: String): TeaserDetailDto = repository.fetchTeaserDetail(teaserId)
}
