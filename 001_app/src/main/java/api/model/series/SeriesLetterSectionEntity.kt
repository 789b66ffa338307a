/*
 * Groups series entries under one letter within a widget; the paging counts are optional and the
 * tracking data is an untyped key-value map.
 */
package api.model.series

import app.series2.SeriesEntity
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

data class SeriesLetterSectionEntity(
    val widgetId: String,
    val letter: String,
    val videos: List<SeriesEntity>,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val totalVideos: Int? = null,
    val isTitleVisible: Boolean = false,
    val trackingPiano: Map<String, Any>? = null
)
