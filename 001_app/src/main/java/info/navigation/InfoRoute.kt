/*
 * Serializable route to the info fragment, carrying the InfoPageType; the fixed SerialName ignores
 * this package.
 */
package info.navigation

import app.destinations.Flag
import de.dradefen.dalletec.ui.settings.info.InfoPageType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.settings.info.InfoRoute")
data class InfoRoute(val type: InfoPageType): Flag
