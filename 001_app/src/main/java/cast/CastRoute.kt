/*
 * Bundles a media router route with the descriptor, cast device and cast target read from that
 * route's extras. Defaults are evaluated in declaration order, so the target default sees the
 * device already parsed from the same extras.
 */
package cast

import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.google.android.gms.cast.CastDevice

/***
 * class for base information about a cast device
 */
class CastRoute(
    val route: RouteInfo,
    val routeDescriptor: MediaRouteDescriptor? = MediaRouteDescriptor.fromBundle(route.extras),
    val device: CastDevice? = CastDevice.getFromBundle(route.extras),
    val target: CastTarget? = CastTarget.create(route, device),
) {
    /**
     * Two routes are equal only when the route and all three derived values match; a null on one
     * side matches only a null on the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastRoute) return false

        if (route != other.route) return false
        if (routeDescriptor != other.routeDescriptor) return false
        if (device != other.device) return false
        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + (routeDescriptor?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CastRoute(route=$route, routeDescriptor=$routeDescriptor, device=$device, target=$target)"
    }


}
