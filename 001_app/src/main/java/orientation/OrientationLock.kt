package orientation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo

/** Fixes an activity's orientation, or frees it again; a null activity is left alone. */
object OrientationLock {
    @SuppressLint("SourceLockedOrientationActivity")
    fun lockPortrait(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun lockLandscape(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /** Follows the user's rotation setting again. */
    fun unlockOrientation(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** Follows the sensor, whatever the rotation setting. */
    fun allowSensorOrientation(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
