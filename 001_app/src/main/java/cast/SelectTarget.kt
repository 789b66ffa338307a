/*
 * An event that carries one chosen cast target. encode serializes it through the shared format,
 * and the event passes no name to EncodedEvent.
 */
package cast

import de.briritra.elderio.lib.EncodedEvent
import de.briritra.elderio.lib.model.getFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
@SerialName("de.briritra.elderio.lib.impl.cast.SelectTarget")
data class SelectTarget(
    val target: CastTarget,
) : EncodedEvent() {
    override fun encode(): String {
        return getFormat().encodeToString(this)
    }
}
