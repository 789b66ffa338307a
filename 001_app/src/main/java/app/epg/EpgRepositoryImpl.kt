/*
 * Implements EpgRepository by passing each call to EpgApiService unchanged, with no caching,
 * mapping or error handling, so network and decoding failures reach the caller.
 */
package app.epg

import de.dradefen.mediathek.epg.dto.EpgDto
import de.dradefen.mediathek.epg.dto.TeaserDetailDto

class EpgRepositoryImpl(
	private val epgApiService: EpgApiService
) : EpgRepository {
	override suspend fun fetchPrograms(ids: String, day: String, mode: String
	): EpgDto {
		return epgApiService.fetchPrograms(ids, day, mode)
	}

	override suspend fun fetchTeaserDetail(teaserId: String
	): TeaserDetailDto {
		return epgApiService.fetchTeaserDetail(teaserId)
	}
}
