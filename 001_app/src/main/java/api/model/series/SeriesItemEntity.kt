/*
 * Carries one episode or trailer entry; binaryFeatures may be null, which differs from empty.
 */
package api.model.series

data class SeriesItemEntity(
    val id: String,
    val title: String,
    val synopsis: String,
    val maturityContentRating: String,
    val binaryFeatures: List<String>?
)
