package de.fennevik.rxcast

import android.content.Context
import android.view.Menu

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class CastUtils {
    companion object {
        /**
         * Connects the given menu item with a cast button.
         *
         * @param context the context
         * @param menu the menu containing the cast button
         * @param id the resource id of the cast button in the menu
         */
        fun setupButton(context: Context, menu: Menu, id: Int) {
            // When cast is unavailable the menu item is left untouched.
            if (isCastAvailable(context)) {
                CastButtonFactory.setUpMediaRouteButton(context, menu, id)
            }
        }

        /**
         * Checks if cast can be used on this device. In order for the cast framework to be
         * accessible, the device must have Google Play Services available and be able to access
         * the CastContext.
         *
         * @param context the context
         * @return `true` if cast can be called
         */
        @JvmStatic
        fun isCastAvailable(context: Context): Boolean {
            // Play Services are checked first because the cast framework depends on them.
            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            if (status != ConnectionResult.SUCCESS) {
                return false
            }

            // Any RuntimeException from getting the shared CastContext is treated as cast being
            // unavailable.
            return try {
                CastContext.getSharedInstance(context) != null
            } catch (ignore: RuntimeException) {
                false
            }
        }
    }
}
