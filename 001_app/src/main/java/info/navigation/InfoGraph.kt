/*
 * Serializable nav-graph key carrying an InfoPageType; its fixed SerialName decouples the
 * serialized name from this package.
 */
package info.navigation

import app.destinations.FlagHolder
import de.dradefen.dalletec.ui.settings.info.InfoPageType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.settings.info.InfoGraph")
data class InfoGraph(
    val type: InfoPageType
) : FlagHolder
