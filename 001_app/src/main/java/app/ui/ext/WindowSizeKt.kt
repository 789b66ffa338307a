package app.ui.ext

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import kotlin.math.min

fun Activity.isSmallScreen(): Boolean =
    window.decorView.isSmallWidth(minWidthDp = 600.0f)

/**
 * Helper function to check if the UI is displayed in a small width.
 *
 * @param [minWidthDp] the minimum dp value to consider the width small. Defaults to 360.0f.
 */
fun View.isSmallWidth(minWidthDp: Float = 360.0f): Boolean {
    // The shorter side is used, so rotation does not change the result.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Current window bounds also reflect multi-window sizes.
        val windowMetrics = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .currentWindowMetrics
        val bounds = windowMetrics.bounds

        val smallestWidth = min(bounds.width(), bounds.height())
        // For example, 1080 px at density 3.0 is 360 dp, which is not below 360.
        smallestWidth.pixelsToDp(context) < minWidthDp
    } else {
        val dm = context.resources.displayMetrics
        val smallestWidth = min(dm.widthPixels, dm.heightPixels)
        smallestWidth.pixelsToDp(context) < minWidthDp
    }
}

private fun Int.pixelsToDp(context: Context): Float =
    this / context.resources.displayMetrics.density
