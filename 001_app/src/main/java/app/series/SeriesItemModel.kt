/*
 * Value type for SeriesDetailsModel's episode and trailer entries, with optional feature flags.
 */
package app.series

data class SeriesItemModel(val id: String,
                           private val title: String,
                           val synopsis: String,
                           val maturityContentRating: String,
                           val binaryFeatures: List<String>?
)
