/*
 * Holds search results split into separate mutable lists of series and videos.
 */
package de.dradefen.dalletec.domain.uimodels.lists

import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

data class SearchModel(val series: MutableList<SeriesModel>, val videos: MutableList<VideoModel>)
