/*
 * Carries a video destination's arguments. The fixed SerialName keeps the route's serialized name
 * independent of this class's package.
 */
package app.player4

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type-safe route for the VideoPlayerFragment destination.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.video.VideoRoute")
data class VideoRoute(
    val videoId: String,
    val isChildContent: Boolean,
    val startTime: Long? = null,
    val headerImageUrl: String? = null,
    val isRecommendation: Boolean = false,
    val isFirstRecommendation: Boolean = false
) : Flag {
    /**
     * The Flag is enabled exactly for child content.
     */
    override fun isEnabled(): Boolean =
        isChildContent
}
