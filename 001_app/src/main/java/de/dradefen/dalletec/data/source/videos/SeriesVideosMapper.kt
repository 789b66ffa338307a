/*
 * Turns a series detail response into teaser entities by passing its teasers to
 * TeaserEntityMapper, for use as an RxJava map step.
 */
package de.dradefen.dalletec.data.source.videos

import de.dradefen.dalletec.api.model.ard.shows.SeriesDetail
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import io.reactivex.functions.Function

internal object SeriesVideosMapper : Function<SeriesDetail, List<TeaserEntity>> {

    override fun apply(t: SeriesDetail): List<TeaserEntity> {
        return TeaserEntityMapper.map(t.teasers)
    }
}
