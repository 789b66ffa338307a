/*
 * An event that carries the list of available cast targets, tagged "CastMenu.setCastTargets".
 * encode serializes the whole object, list included, through the shared format.
 */
package cast

import de.briritra.elderio.lib.EncodedEvent
import de.briritra.elderio.lib.model.getFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
@SerialName("de.briritra.elderio.lib.impl.cast.SetTargets")
data class SetTargets(
    val targets: List<CastTarget>,
) : EncodedEvent("CastMenu.setCastTargets") {
    override fun encode(): String {
        return getFormat().encodeToString(this)
    }
}
