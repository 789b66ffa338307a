/*
 * Holds one search result as separate video and show teaser lists.
 */
package de.dradefen.dalletec.data.model

import de.dradefen.dalletec.data.database.teaser.TeaserEntity

class SearchResultEntity(
        val videos: List<TeaserEntity>,
        val shows: List<TeaserEntity>
)
