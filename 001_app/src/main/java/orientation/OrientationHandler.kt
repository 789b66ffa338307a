package orientation

import android.app.Activity

/**
 * What a fullscreen player does when the device turns: turned away from the orientation it was
 * locked to, the lock is released so the screen follows; back in it, the lock is set again.
 */
object OrientationHandler {
    fun onOppositeOrientation(activity: Activity) = OrientationLock.unlockOrientation(activity)

    fun onTargetOrientation(activity: Activity) = OrientationLock.lockLandscape(activity)
}
