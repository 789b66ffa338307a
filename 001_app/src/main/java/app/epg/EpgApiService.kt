/*
 * Declares the Retrofit endpoints for program listings and teaser details; each call suspends,
 * sends every argument as a query parameter and returns the decoded DTO.
 */
package app.epg

import de.dradefen.mediathek.epg.dto.EpgDto
import de.dradefen.mediathek.epg.dto.TeaserDetailDto
import retrofit2.http.GET
import retrofit2.http.Query

interface EpgApiService {
	@GET("/program/api/program")
	suspend fun fetchPrograms(
		@Query("channelIds") channelIds: String,
		@Query("day") date: String,
		@Query("mode") mode: String
	): EpgDto


	@GET("/program/api/detail")
	suspend fun fetchTeaserDetail(
		@Query("teaserId") teaserId: String
	): TeaserDetailDto

}
