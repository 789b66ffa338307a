/*
 * Serializable route object for the profile switcher fragment, with a fixed serial name.
 */
package profile

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.profile.ProfileRoute")
data object ProfileRoute : Flag
