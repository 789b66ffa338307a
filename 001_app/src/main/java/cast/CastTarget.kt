/*
 * Builds a serializable description of a cast device from a media router route, choosing a display
 * label, an audio or video type and a status line. The factory is the path from router data: it
 * returns null when no device is present, and any target it builds is marked available. Ordering
 * puts audio targets before video ones, then sorts by label.
 */
package cast

import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.elderio.util.displayName
import com.google.android.gms.cast.CastDevice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/***
 * API object to identify a specific cast device
 */
@Serializable
@SerialName("de.briritra.elderio.lib.impl.cast.CastTarget")
class CastTarget(
    val id: String,
    val modelName: String,
    val label: String,
    val type: CastTargetType,
    val available: Boolean,
    val status: String
) : Comparable<CastTarget> {
    companion object {
        fun create(
            route: RouteInfo,
            device: CastDevice?
        ): CastTarget? {
            // Routes without a parsed cast device yield no target, so a CastRoute built with
            // default values then has a null target too.
            if (device == null) {
                return null
            }
            // The id comes from the route, not the device, so equality follows the router's
            // identity for the route.
            val id = route.id
            val modelName = device.displayName
            // Falls back from the friendly name to the model name, then the device id, each only when the previous one is blank; the id
            // is kept even if blank.
            var label = device.friendlyName
            if (label.isBlank()) {
                label = device.modelName
                if (label.isBlank()) {
                    label = device.deviceId
                }
            }
            // Any device with video output counts as video, even if it also plays audio.
            val type = if (device.hasCapability(CastDevice.CAPABILITY_VIDEO_OUT)) CastTargetType.VIDEO else CastTargetType.AUDIO
            val description = route.description ?: ""
            // A missing description gives an empty status, as does one equal to the model name.
            val status = if (description != device.modelName) description else ""

            return CastTarget(
                id = id,
                modelName = modelName,
                label = label,
                type = type,
                available = true,
                status = status
            )
        }
    }

    /**
     * Type takes precedence: an audio target compared with a video one gives -1 whatever the
     * labels. Same-type targets fall back to String.compareTo, which is case sensitive, so "Zoo"
     * sorts before "apple".
     */
    override fun compareTo(other: CastTarget): Int {
        return if (other.type != this.type) {
            if (this.type == CastTargetType.AUDIO) -1 else +1
        } else {
            this.label.compareTo(other.label)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastTarget) return false

        if (id != other.id) return false
        if (modelName != other.modelName) return false
        if (label != other.label) return false
        if (type != other.type) return false
        if (available != other.available) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + modelName.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "CastTarget(id=$id, modelName=$modelName, label=$label, type=$type, available=$available, status=$status)"
    }


}
