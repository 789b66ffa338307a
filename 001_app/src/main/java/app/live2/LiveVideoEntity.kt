/*
 * Holds one live video's channel, titles, start and end times in milliseconds, image, credits and
 * description.
 */
package app.live2

data class LiveVideoEntity(
    val videoId: String,

    val channelId: String,
    val channelName: String,

    val title: String,
    val subtitle: String,

    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val imageUrl: String,

    val imageCredits: String,
    val description: String,
)
