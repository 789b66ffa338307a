/*
 * Deletes locally stored data in a scope chosen through Params. The ALL scope hands off to
 * DataPurger, while the other two start repository deletions as Rx streams that are subscribed in
 * place, so invoke returns without waiting for them and the caller gets no completion signal.
 */
package de.dradefen.dalletec.domain.usecase

import android.annotation.SuppressLint
import de.dradefen.dalletec.data.DataPurger
import de.dradefen.dalletec.data.source.channel.ChannelRepository
import de.dradefen.dalletec.data.source.guide.GuideRepository
import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.rules.DateRules
import javax.inject.Inject

class DeleteDataUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
    private val channelRepository: ChannelRepository,
    private val guideRepository: GuideRepository,
    private val dataPurger: DataPurger
) {

    enum class Data {
        ALL,
        RECENT_VIDEOS,
        INVALID
    }

    data class Params(val data: Data = Data.ALL)

    /**
     * The lint check is suppressed because the disposables returned by subscribe are discarded.
     */
    @SuppressLint("CheckResult")
    operator fun invoke(params: Params) {
        when (params.data) {
            Data.ALL -> dataPurger.deleteDatabase()

            Data.RECENT_VIDEOS -> videoRepository.deleteVideoHistory().subscribe()
            Data.INVALID -> {
                // Guides from before the start of the day seven days ago are removed, and the
                // teaser deletion starts alongside it.
                val guideDaysBefore = DateRules.getGuideStartOfDayDaysAgo(7)
                guideRepository.deleteGuidesBefore(guideDaysBefore).subscribe()
                channelRepository.deleteInvalidTeasers().subscribe()
            }
        }
    }
}
