package epg.domain

import app.epg.EpgRepository
import de.dradefen.mediathek.epg.dto.EpgDto
import javax.inject.Inject

/** Loads the guide of one day: all channels, or the channels named in ids when mode is "channel". */
class LoadEpgData @Inject constructor(private val repository: EpgRepository) {
	suspend fun load(ids: String?, day: String, mode: String?): EpgDto =
		repository.fetchPrograms(ids ?: "", day, mode ?: "")
}
