/*
 * Serializable navigation route, under a fixed serial name, that carries the video id and optional
 * start time and header image. Its flag is true for child content.
 */
package app.player4

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.video.VideoGraph")
data class VideoGraph(
    val videoId: String,
    val isChildContent: Boolean,
    val startTime: Long? = null,
    val headerImageUrl: String? = null,
    val isRecommendation: Boolean = false,
    val isFirstRecommendation: Boolean = false
) : FlagHolder {
    /**
     * The FlagHolder flag mirrors isChildContent.
     */
    override fun isEnabled(): Boolean {
        return isChildContent
    }
}
