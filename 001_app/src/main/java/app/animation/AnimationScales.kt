/*
 * Reads the device-wide animator duration scale from Android global settings.
 */
package app.animation

import android.content.Context
import android.provider.Settings

abstract class AnimationScales {

    companion object {

        fun durationScale(context: Context): Float {

            // Falls back to 1, normal speed, when the setting is not defined.
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            )
        }
    }
}
