/*
 * Puts the activity into picture-in-picture and keeps its window parameters current for the
 * player. Support is checked once at construction from the API level, the system feature and the
 * app-ops mode, and each public entry point returns early without it. buildPipParams derives the
 * source-rect hint and aspect ratio from the player's visible container, adds rewind,
 * play-or-pause and forward buttons, and sets auto-enter on API 31 and later. Each button sends a
 * "media_control" broadcast whose action_type extra tells which button was pressed.
 */
package app.player3

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Process
import android.util.Rational
import androidx.annotation.RequiresApi
import com.google.android.gms.cast.framework.R
import logging.Logs
import logging.extensions.logException
import res.DrawableRes

class PipController(private val activity: Activity) {
    fun interface PipActionListener {
        fun onMediaControlIntent(intent: Intent)
    }

    companion object {
        /**
         * Bounds within which the cropped-mode aspect ratio is clamped.
         */
        private val WIDE_RATIO = Rational(16, 9)
        private val ULTRAWIDE_RATIO = Rational(21, 9)

        private fun createAction(activity: Activity, iconResId: Int, labelResId: Int, actionCode: Int) = RemoteAction(
            Icon.createWithResource(activity, iconResId),
            activity.getString(labelResId),
            activity.getString(labelResId),
            createPendingIntent(activity, actionCode)
        )

        /**
         * The action code doubles as the request code. PendingIntent matching ignores extras, so
         * equal codes would make the buttons share one PendingIntent and one extra.
         */
        private fun createPendingIntent(activity: Activity, actionCode: Int) = PendingIntent.getBroadcast(
            activity, actionCode, Intent("media_control").putExtra("action_type", actionCode), PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * Codes are 0 play, 1 pause, 2 rewind and 3 forward. The middle button shows pause while
         * playing and play otherwise, so its slot is always filled.
         */
        fun buildActions(activity: Activity, isPlaying: Boolean): List<RemoteAction> {
            val rewindAction = createAction(activity, DrawableRes.rewindIcon, R.string.cast_rewind, 2)
            val forwardAction = createAction(activity, DrawableRes.forwardIcon, R.string.cast_forward, 3)
            return listOf(
                rewindAction,
                if (isPlaying) createAction(activity, DrawableRes.pauseIcon, R.string.cast_pause, 1)
                else createAction(activity, DrawableRes.playIcon, R.string.cast_play, 0),
                forwardAction
            )
        }

        fun isPipSupported(activity: Activity?): Boolean {
            if (activity == null) return false
            // Below API 24 the picture-in-picture call does not exist. On API 26 and later the
            // app-ops mode must be MODE_ALLOWED, with Q and later using unsafeCheckOpNoThrow for
            // the same check, while API 24–25 skip the check and count as supported.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
            if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
            val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), activity.packageName) == AppOpsManager.MODE_ALLOWED
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                    appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), activity.packageName) == AppOpsManager.MODE_ALLOWED
                else -> true
            }
        }
    }

    private val pipSupported = isPipSupported(activity)
    fun enterPip(player: PlayerController? = null) {
        if (!pipSupported) return
        try {
            when {
                // Parameters need API 26 and a player; otherwise the parameterless call is used.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && player != null -> activity.enterPictureInPictureMode(buildPipParams(player))

                else -> activity.enterPictureInPictureMode()
            }
        } catch (e: Exception) {
            Logs.compositeLogger.logException(e, "enterPip: ", showToast = true)
        }
    }

    fun updatePipParamsAsync(player: PlayerController) {
        if (!pipSupported || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it.
        activity.runOnUiThread { applyPipParams(player) }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun buildPipParams(player: PlayerController): PictureInPictureParams {
        val sourceRect = Rect()
        // The visible part of the player's container in screen coordinates, used as the hint for
        // the enter animation.
        player.getContainerView().getGlobalVisibleRect(sourceRect)
        val aspectRatio = when {
            // Cropped mode keeps the rect and clamps its ratio into 16:9..21:9; for example, a
            // 1080x1920 rect (0.5625) becomes 16:9.
            player.isCroppedMode() -> Rational(sourceRect.width(), sourceRect.height()).coerceIn(WIDE_RATIO, ULTRAWIDE_RATIO)

            else -> {
                // Center a 16:9 area inside the visible rect
                val width16_9 = sourceRect.height() * 16 / 9
                // For a 2400x1080 rect, width16_9 = 1920 and the offset is 240, so the hint spans
                // x 240..2160. A rect narrower than 16:9 gives a negative offset and a hint wider
                // than the view.
                val widthOffset = (sourceRect.width() - width16_9) / 2
                sourceRect.left += widthOffset
                sourceRect.right = sourceRect.left + width16_9
                WIDE_RATIO
            }
        }
        val params = PictureInPictureParams.Builder()
            .setSourceRectHint(sourceRect)
            .setAspectRatio(aspectRatio)
            .setActions(buildActions(activity, player.isPlaying()))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // PlayerController used as a value refers to its companion object.
            val store = PlayerController
            // Auto-enter is enabled only while the player is connected and playing and no cast
            // picker can be shown.
            params.setAutoEnterEnabled(store.playerConnected && player.isPlaying() && !store.player.canShowCastPicker())
        }
        return params.build()
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun applyPipParams(player: PlayerController) {
        try {
            activity.setPictureInPictureParams(buildPipParams(player))
        } catch (e: Exception) {
            Logs.compositeLogger.logException(e, "setPipParams: ", showToast = true)
        }
    }
}
