package orientation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo

/** Fixes an activity's orientation. */
object OrientationLock {
    @SuppressLint("SourceLockedOrientationActivity")
    fun lockPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
