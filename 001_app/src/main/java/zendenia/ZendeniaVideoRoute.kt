package zendenia

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same fields and defaults as ZendeniaVideoGraph; SerialName keeps the route name fixed.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.video.zendenia.ZendeniaVideoRoute")
data class ZendeniaVideoRoute(
    val videoId: String,
    val isRecommendation: Boolean = false,
    val isFirstRecommendation: Boolean = false
) : Flag {
    override fun isEnabled(): Boolean = Flag.FlagDefaults.isEnabledDefault(this)
}
