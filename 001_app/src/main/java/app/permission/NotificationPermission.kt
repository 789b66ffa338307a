/*
 * Checks whether the app holds the POST_NOTIFICATIONS runtime permission. requestIfNeeded shows
 * the system request dialog only on Android 13 (API 33) or later, and only while the permission is
 * still missing.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object NotificationPermission {

    /**
     * The activity gets this code back in its permission result callback, which tells this request
     * apart from others.
     */
    private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1

    fun isAndroid13OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun hasPermission(context: Context) =
        PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        )

    fun requestIfNeeded(activity: Activity) {
        if (isAndroid13OrLater() && !hasPermission(activity)) {
            activity.requestPermission()
        }
    }

    private fun Activity.requestPermission() =
        requestPermissions(listOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST_CODE)

    private fun Activity.requestPermissions(permissions: List<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
}
