/*
 * Reads the system animator duration, transition and window animation scale factors from global
 * settings through the given context's content resolver. The companion functions share no state
 * and cache nothing, so each call returns the current setting.
 */
package de.fennevik.core.extensions.utils

import android.content.Context
import android.provider.Settings

class AnimationUtils {

    companion object {

        /**
         * Returns 1 when the setting is absent, which matches the system default scale.
         */
        fun getSystemAnimatorDurationScale(context: Context): Float {
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            )
        }

        /**
         * Like the animator scale, this falls back to 1 when the setting is absent.
         */
        fun getSystemTransitionAnimationScale(context: Context): Float {
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE, 1f
            )
        }

        fun getSystemWindowAnimationScale(context: Context): Float {
            return Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.WINDOW_ANIMATION_SCALE, 1f
            )
        }
    }
}
