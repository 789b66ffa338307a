/*
 * A serializable navigation graph key whose optional showHelpPage flag defaults to false, with an
 * explicit serial name.
 */
package ui.settings

import app.destinations.FlagHolder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.settings.SettingsGraph")
data class SettingsGraph(val showHelpPage: Boolean = false) : FlagHolder
