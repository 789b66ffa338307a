/*
 * Serializable toast payload with an optional icon name and title. Its toString labels it
 * EldeRioToast, matching its serial name.
 */
package app.elderio.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.briritra.elderio.lib.utils.EldeRioToast")
data class ToastMessage(val icon: String?, val title: String?) {
    override fun toString(): String = "EldeRioToast(icon=$icon, title=$title)"
}
