/*
 * Route type for the nested video graph, holding a video id and two recommendation flags, whose
 * fixed SerialName keeps the graph's route name independent of the Kotlin package.
 */
package zendenia

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.video.zendenia.ZendeniaVideoGraph")
data class ZendeniaVideoGraph(
    val videoId: String,
    val isRecommendation: Boolean = false,
    val isFirstRecommendation: Boolean = false
) : FlagHolder {
    override fun isEnabled(): Boolean = FlagHolder.FlagHolderDefaults.isFlagEnabledDefault(this)
}
