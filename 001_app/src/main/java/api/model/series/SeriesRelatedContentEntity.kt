package api.model.series

/**
 * Unlike the letter section, every paging field here is required and never null.
 */
data class SeriesRelatedContentEntity(
    val id: String,
    val pageNumber: Int,
    val pageSize: Int,
    val totalVideos: Int,
    val videos: List<SeriesItemEntity>
)
