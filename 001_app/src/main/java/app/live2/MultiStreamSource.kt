/*
 * Holds one stream's id, title, image, start time and optional end time.
 */
package app.live2

data class MultiStreamSource(
    val id: LiveStreamId,
    val title: String,
    val imageUrl: String,
    val startTime: String,
    val endTime: String?,
)
