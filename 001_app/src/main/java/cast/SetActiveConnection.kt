/*
 * An event that reports which player kind is active and its cast target, which may be null. It is
 * tagged "CastMenu.setActiveConnection", and encode serializes it through the shared format.
 */
package cast

import de.briritra.elderio.lib.EncodedEvent
import de.briritra.elderio.lib.model.getFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
@SerialName("de.briritra.elderio.lib.impl.cast.SetActiveConnection")
data class SetActiveConnection(
    val active: PlayerKind,
    val target: CastTarget?,
) : EncodedEvent("CastMenu.setActiveConnection") {
    override fun encode(): String {
        return getFormat().encodeToString(this)
    }
}
