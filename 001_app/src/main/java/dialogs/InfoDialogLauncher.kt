package dialogs

import android.app.Activity
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/** Shows the build's version and device in a dialog at start, in debug builds only. */
class InfoDialogLauncher(private val activity: Activity, private val isDebug: Boolean) {
    fun show(@StyleRes theme: Int) {
        if (!isDebug) return
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        AlertDialog.Builder(activity, theme)
            .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
            .setMessage("${packageInfo.versionName} (${packageInfo.longVersionCode})\n${android.os.Build.MODEL}, Android ${android.os.Build.VERSION.RELEASE}")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
