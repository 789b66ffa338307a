/*
 * Waits for the device to reach a requested portrait or landscape orientation, runs the stored
 * callback once on the first matching reading, then stops listening until setLock is called again.
 */
package orientation

import android.content.Context
import android.content.res.Configuration
import res.OrientationListener

class OrientationLockListener(context: Context) : OrientationListener(context) {
    private var orientationLock: Int = Configuration.ORIENTATION_UNDEFINED
    private var onMatch: () -> Unit = {}

    fun setLock(orientation: Int, onMatch: () -> Unit) {
        disable()
        orientationLock = orientation
        this.onMatch = onMatch
        // Any other value, such as ORIENTATION_UNDEFINED, leaves the listener disabled, so the new
        // callback is stored but never runs.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enable()
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        if ((orientationLock == Configuration.ORIENTATION_LANDSCAPE && isLandscapeAngle(orientation)) ||
            (orientationLock == Configuration.ORIENTATION_PORTRAIT && isPortraitAngle(orientation))
        ) {
            onMatch()
            // One-shot: disables after the first matching reading; other readings keep it listening.
            disable()
        }
    }
}
