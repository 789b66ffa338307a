/*
 * Picks the first teaser of a list as an RxJava map step; an empty list throws
 * NoSuchElementException.
 */
package de.dradefen.dalletec.data.source.videos

import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import io.reactivex.functions.Function

internal object FirstTeaserMapper : Function<List<TeaserEntity>, TeaserEntity> {

    override fun apply(t: List<TeaserEntity>): TeaserEntity {
        return t.first()
    }
}
