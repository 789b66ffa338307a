package app.epg

import de.dradefen.mediathek.epg.dto.EpgDto
import de.dradefen.mediathek.epg.dto.TeaserDetailDto
import wc.f_2
import wc.t_2

interface EpgApiService {
	/**
	 * Parameter date carries the key "day". Keep the key if the parameter is renamed.
	 */
	@f_2("/program/api/program")
	suspend fun fetchPrograms(
		@t_2("channelIds") channelIds: String,
		@t_2("day") date: String,
		@t_2("mode") mode: String
	): EpgDto


	@f_2("/program/api/detail")
	suspend fun fetchTeaserDetail(
		@t_2("teaserId") teaserId: String
	): TeaserDetailDto

}
