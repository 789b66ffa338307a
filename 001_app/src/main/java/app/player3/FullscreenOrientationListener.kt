/*
 * Reacts to device rotation only after the device has first reached the orientation that fits the
 * current mode: portrait while locked is false, landscape while it is true. Every setLocked call
 * clears armed and enables the listener, restarting that wait. Once armed, an angle in the other
 * orientation calls onOppositeOrientation, and a landscape angle while locked calls
 * onTargetOrientation.
 */
package app.player3

import android.app.Activity
import orientation.OrientationHandler
import res.OrientationListener

class FullscreenOrientationListener(private val activity: Activity) : OrientationListener(activity) {
    private var locked = false
    private var armed = false
    private fun setLocked(locked: Boolean) {
        this.locked = locked
        armed = false
        enable()
    }

    private fun isUnlocked() = !locked
    fun lockOrientation() {
        setLocked(false)
    }

    fun unlockOrientation() {
        setLocked(true)
    }

    override fun onOrientationChanged(angle: Int) {
        val matchesAllowedOrientation = (isUnlocked() && isPortraitAngle(angle)) || (locked && isLandscapeAngle(angle))
        when {
            // Only react once the device has actually reached the expected orientation
            !armed -> when {
                matchesAllowedOrientation -> armed = true
            }

            else -> {
                val matchesOppositeOrientation = (locked && isPortraitAngle(angle)) || (isUnlocked() && isLandscapeAngle(angle))
                if (matchesOppositeOrientation) {
                    OrientationHandler.onOppositeOrientation(activity)
                }
                if (matchesAllowedOrientation && locked) {
                    OrientationHandler.onTargetOrientation(activity)
                }
            }
        }
    }
}
