/*
 * Serializable route to LoginFragment; LoginFragment.onCreate decodes its target type from the
 * fragment arguments.
 */
package app.login2

import app.destinations.Flag
import de.dradefen.dalletec.ui.login.LoginNavTargetType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.login.LoginRoute")
data class LoginRoute(val loginNavTargetType: LoginNavTargetType) : Flag
