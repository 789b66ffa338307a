/*
 * Declares the guide contract: a Local store that observes, loads, saves and prunes guides by
 * date, and a Remote that only loads them, each list paired with its page record in a
 * PageDataEntity.
 */
package de.dradefen.dalletec.data.source.guide

import de.dradefen.dalletec.data.database.guide.GuideEntity
import de.dradefen.dalletec.data.database.guide.GuideRangeEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface GuideDataSource {

    companion object {
        /**
         * Page type key both sources use for guide page records.
         */
        const val PAGE_GUIDE = "guide"
    }

    interface Local {
        fun deleteGuidesBefore(date: Long): Single<Boolean>
        fun observeGuides(date: Long): Flowable<PageDataEntity<List<GuideEntity>>>
        fun loadGuides(date: Long): Single<PageDataEntity<List<GuideEntity>>>
        fun saveRangeGuides(page: PageDataEntity<GuideRangeEntity>): Single<Boolean>
        fun saveGuides(page: PageDataEntity<List<GuideEntity>>): Single<Boolean>
    }

    interface Remote {
        fun loadGuides(date: Long): Single<PageDataEntity<List<GuideEntity>>>
    }
}
