package ui.settings

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Start destination of [SettingsGraph]; showHelpPage comes from the graph's argument. */
@Serializable
@SerialName("de.dradefen.dalletec.ui.settings.SettingsRoute")
data class SettingsRoute(val showHelpPage: Boolean = false) : Flag
