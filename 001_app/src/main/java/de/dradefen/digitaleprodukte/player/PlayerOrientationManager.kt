/*
 * Drives the player activity's requested screen orientation from raw sensor angles while system
 * auto-rotate is on. onOrientationChanged snaps each angle to one of four Surface rotations and
 * works out the device's natural orientation. It then requests the matching fixed orientation
 * unless a lock flag forbids it. lockLandscape and restoreLock set those flags, and
 * saveState/restoreState carry the flags, the enabled state and the last rotation across activity
 * recreation.
 */
package de.dradefen.digitaleprodukte.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import kotlin.math.abs

class PlayerOrientationManager(private val activity: Activity) :
    OrientationEventListener(activity) {

    companion object {
        /**
         * Half-width in degrees of the window around 0, 90, 180 and 270. For example, 80 snaps to
         * ROTATION_90 because |80-90| = 10 < 15, while 60 falls in no window.
         */
        const val THRESHOLD = 15
        const val ARG_ENABLED = "arg_enabled"
        const val ARG_PORTRAIT_LOCKED = "arg_portrait"
        const val ARG_LANDSCAPE_LOCKED = "arg_landscape"
        const val ARG_ROTATION = "arg_rotation"
    }

    /**
     * Mirrors whether the listener is registered, so saveState can record it and restoreState can
     * re-register it.
     */
    private var enabled = false
    /**
     * Last snapped rotation, or -1 for none. Because -1 matches no window value, the first reading
     * inside a window is always acted on.
     */
    private var currentRotation = -1

    /**
     * landscapeLocked blocks sensor-driven portrait requests, and portraitLocked blocks landscape
     * requests. Any accepted request clears the other flag, so afterwards both are false.
     */
    private var landscapeLocked = false
    private var portraitLocked = false

    override fun onOrientationChanged(orientation: Int) {
        // Check is auto rotation enabled
        if (Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 0 || orientation == OrientationEventListener.ORIENTATION_UNKNOWN
        ) {
            // With auto-rotate off or an unknown angle, everything is reset and nothing is
            // requested.
            currentRotation = -1
            landscapeLocked = false
            portraitLocked = false
            return
        }

        // Get device natural orientation
        val rotation = try {
            activity.windowManager.defaultDisplay!!.rotation
        } catch (e: SecurityException) {
            Surface.ROTATION_0
        }

        val resources = activity.resources
        val configuration = resources.configuration
        // Rotation 0/180 with a landscape configuration, or 90/270 with a portrait one, means the
        // natural orientation is landscape. Otherwise it is portrait.
        val orientationNatural: Int = if (((rotation == Surface.ROTATION_0
                    || rotation == Surface.ROTATION_180)
                    && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            || ((rotation == Surface.ROTATION_90
                    || rotation == Surface.ROTATION_270)
                    && configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        ) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }

        // The angle 350 gives |350-360| = 10, so it maps to ROTATION_0. A reading between windows
        // keeps currentRotation, and the check below then returns early.
        val newRotationNumber = when {
            abs(orientation) < THRESHOLD || abs(orientation - 360) < THRESHOLD -> Surface.ROTATION_0
            abs(orientation - 90) < THRESHOLD -> Surface.ROTATION_90
            abs(orientation - 180) < THRESHOLD -> Surface.ROTATION_180
            abs(orientation - 270) < THRESHOLD -> Surface.ROTATION_270
            else -> currentRotation
        }

        // Only a change of snapped rotation leads to a request, so jitter inside one window never
        // re-sets requestedOrientation.
        if (currentRotation == newRotationNumber) {
            return
        }

        // On a natural-portrait device, 90 maps to reverse landscape and 270 to landscape; on a
        // natural-landscape device, the same angles map to the portrait variants. Portrait targets
        // need !landscapeLocked and landscape targets need !portraitLocked. A landscape lock
        // therefore lasts until the device is actually turned to landscape.
        when (newRotationNumber) {
            Surface.ROTATION_90 -> {
                if (orientationNatural == Configuration.ORIENTATION_PORTRAIT && !portraitLocked) {
                    // Rotate to reverse landscape
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    landscapeLocked = false
                } else if (orientationNatural == Configuration.ORIENTATION_LANDSCAPE && !landscapeLocked) {
                    // Rotate to normal portrait
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    portraitLocked = false
                }
            }
            Surface.ROTATION_270 -> {
                if (orientationNatural == Configuration.ORIENTATION_PORTRAIT && !portraitLocked) {
                    // Rotate to normal landscape
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    landscapeLocked = false
                } else if (orientationNatural == Configuration.ORIENTATION_LANDSCAPE && !landscapeLocked) {
                    // Rotate to reverse portrait
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    portraitLocked = false
                }
            }
            Surface.ROTATION_0 -> {
                if (orientationNatural == Configuration.ORIENTATION_PORTRAIT && !landscapeLocked) {
                    // Rotate to normal portrait
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    portraitLocked = false
                } else if (orientationNatural == Configuration.ORIENTATION_LANDSCAPE && !portraitLocked) {
                    // Rotate to normal landscape
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    landscapeLocked = false
                }
            }
            Surface.ROTATION_180 -> {
                if (orientationNatural == Configuration.ORIENTATION_PORTRAIT && !landscapeLocked) {
                    // Rotate to reverse portrait
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    portraitLocked = false
                } else if (orientationNatural == Configuration.ORIENTATION_LANDSCAPE && !portraitLocked) {
                    // Rotate to reverse landscape
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    landscapeLocked = false
                }
            }
        }

        // This is stored even when a lock blocked the request, so the same rotation is not retried
        // until the angle moves into another window.
        currentRotation = newRotationNumber
    }

    /**
     * Both overrides keep enabled in step with the listener's registration.
     */
    override fun enable() {
        super.enable()
        enabled = true
    }

    override fun disable() {
        super.disable()
        enabled = false
    }

    /**
     * A null bundle is ignored.
     */
    fun saveState(outState: Bundle?) {
        outState?.let {
            it.putBoolean(ARG_ENABLED, enabled)
            it.putBoolean(ARG_PORTRAIT_LOCKED, portraitLocked)
            it.putBoolean(ARG_LANDSCAPE_LOCKED, landscapeLocked)
            it.putInt(ARG_ROTATION, currentRotation)
        }
    }

    /**
     * Missing keys read as false and 0, which is ROTATION_0. The listener is re-registered only if
     * it was enabled when saved.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            landscapeLocked = it.getBoolean(ARG_LANDSCAPE_LOCKED)
            portraitLocked = it.getBoolean(ARG_PORTRAIT_LOCKED)
            enabled = it.getBoolean(ARG_ENABLED)
            currentRotation = it.getInt(ARG_ROTATION)
            if (enabled) {
                enable()
            }
        }
    }

    /**
     * Clears both locks first. With auto-rotate off, a user rotation of 0 or 180 requests sensor
     * portrait and sets portraitLocked, while other rotations request nothing. With auto-rotate
     * on, it only enables the listener.
     */
    fun restoreLock() {
        landscapeLocked = false
        portraitLocked = false

        if (Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 0
        ) {

            when (Settings.System.getInt(activity.contentResolver, Settings.System.USER_ROTATION, 0)) {
                Surface.ROTATION_0, Surface.ROTATION_180 -> {
                    landscapeLocked = false
                    portraitLocked = true
                    requestPortrait()
                }
            }

        } else {
            enable()
        }
    }

    /**
     * The sensor variant still lets the system flip between normal and reverse portrait.
     */
    fun requestPortrait() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    fun requestLandscape() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Enables the listener, then locks landscape so sensor-driven portrait requests are ignored
     * until a landscape reading clears the lock.
     */
    fun lockLandscape() {
        enable()
        portraitLocked = false
        landscapeLocked = true


        requestLandscape()
    }
}
