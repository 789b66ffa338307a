/*
 * Exposes device-form checks on Context: tablet and wide-layout flags come from boolean resources,
 * while the leanback feature check runs once and is cached for the whole process.
 */
package res

import android.content.Context

val Context.isTablet get() = resources.getBoolean(BoolResources.isTablet)
val Context.isWideLayout get() = resources.getBoolean(BoolResources.isWideLayout)

private var leanbackCache: Boolean? = null

val Context.isTelevision: Boolean
    get() {
        if (leanbackCache == null) {
            leanbackCache = packageManager.hasSystemFeature(
                android.content.pm.PackageManager.FEATURE_LEANBACK
            )
        }
        return leanbackCache!!
    }
