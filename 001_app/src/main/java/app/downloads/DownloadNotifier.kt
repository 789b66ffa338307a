/*
 * Posts and clears download notifications on the "download_channel" channel in three fixed slots:
 * 5001 completed, 5002 failed and 5003 in progress. Each show method first cancels the slots that
 * conflict with it, posts through a permission and enabled check, then records in
 * notificationDownloadIds which download request id owns the slot. Events from
 * DownloadStateManager read that map to clear the matching slot when a download is removed, and
 * clear every slot when one is started. Glide loads the large icon asynchronously into shared
 * state, so a notification built before the image arrives has no icon.
 */
package app.downloads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.exoplayer.R
import androidx.media3.exoplayer.offline.Download
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.downloads.DownloadBroadcastReceiver
import de.dradefen.dalletec.ui.main.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.model.playlist.VideoModel
import app.permission.NotificationPermission
import app.res.StateLabels
import app.res.ViewIds
import kotlin.math.roundToInt

class DownloadNotifier(
    private val context: Context,
    private val downloadStateManager: DownloadStateManager
) {

    companion object {
        /**
         * FLAG_IMMUTABLE only exists from API 23, so older versions add no flag; every
         * PendingIntent here combines this with FLAG_UPDATE_CURRENT.
         */
        private val PENDING_INTENT_FLAGS =
            PendingIntent.FLAG_IMMUTABLE.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.M } ?: 0
    }

    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Id of the video whose image was last requested, so repeated progress builds for the same
     * video don't start another load.
     */
    private var currentImageKey: String = ""
    /**
     * Latest bitmap delivered by imageTarget and read by every notification build; it is reset to
     * null when the video changes or is unknown.
     */
    private var largeIcon: Bitmap? = null
    /**
     * Maps a notification id (5001, 5002 or 5003) to the download request id shown in that slot;
     * the show methods fill it and cancelNotification empties one slot.
     */
    private val notificationDownloadIds = mutableMapOf<Int, String>()

    init {
        observeDownloads()
    }

    /**
     * The target only stores the bitmap and does not repost anything, so the icon first appears on
     * the next build; onLoadCleared keeps the stored bitmap.
     */
    private val imageTarget = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            largeIcon = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Intents that differ only in extras share one PendingIntent at request code 0, and
     * FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
     */
    private fun createIntentActivity(intent: Intent, requestCode: Int = 0): PendingIntent =
        PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PENDING_INTENT_FLAGS
        )

    private fun createIntentBroadcastReceiver(
        clazz: Class<*>,
        action: String,
        extras: Bundle = bundleOf()
    ): PendingIntent {
        val intent = Intent(action)
            .setClass(context, clazz)
            .putExtras(extras)

        // The request code is the action's hash, so pause, resume and cancel each get their own
        // PendingIntent; cancel intents for different downloads share one, and FLAG_UPDATE_CURRENT
        // keeps only the latest download_id extra.
        return PendingIntent.getBroadcast(
            context, action.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PENDING_INTENT_FLAGS
        )
    }

    /**
     * Targets DownloadBroadcastReceiver with the CANCEL action and passes the request id in the
     * download_id extra.
     */
    private fun createIntentCancel(downloadId: String): PendingIntent =
        createIntentBroadcastReceiver(
            clazz = DownloadBroadcastReceiver::class.java,
            action = "de.dradefen.dalletec.offline.download.CANCEL",
            extras = bundleOf("download_id" to downloadId)
        )

    /**
     * Unlike cancel, resume and pause carry no download id.
     */
    private fun createIntentResume(): PendingIntent =
        createIntentBroadcastReceiver(
            clazz = DownloadBroadcastReceiver::class.java,
            action = "de.dradefen.dalletec.offline.download.RESUME"
        )

    private fun createIntentPause(): PendingIntent =
        createIntentBroadcastReceiver(
            clazz = DownloadBroadcastReceiver::class.java,
            action = "de.dradefen.dalletec.offline.download.PAUSE"
        )

    /**
     * Content intent of the progress notification: opens MainActivity with extras selecting a
     * screen and tab position 4.
     */
    private fun createIntentAppMyArd(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("arg_open_screen", "my_ard")
            .putExtra("selected_tab_position", 4)

        return createIntentActivity(intent)
    }

    /**
     * The video id sits in the data URI path, so intents for different videos are distinct
     * PendingIntents even at the same request code.
     */
    private fun createIntentVideo(context: Context, videoId: String) =
        Intent(context, MainActivity::class.java).apply {
            putExtra("arg_id", ViewIds.videoScreenId)
            data = Uri.parse("https://www.videos.example/video/$videoId/")
        }

    private fun createIntentStartVideo(videoId: String): PendingIntent =
        createIntentActivity(createIntentVideo(context, videoId = videoId))

    private fun loadLargeIcon(url: String) {
        Glide.with(context).asBitmap().load(url).into(imageTarget)
    }

    /**
     * Below Android 13 there is no runtime permission to check, so only the app-level enabled
     * switch is tested. If either check fails, the notification is dropped without error, and
     * callers still record the slot's id.
     */
    private fun notifyIfAllowed(notificationId: Int, notification: Notification) {
        val atLeastAndroid13 = NotificationPermission.isAndroid13OrLater()
        if (!atLeastAndroid13 || NotificationPermission.hasPermission(context)) {
            val enabled = notificationManager.areNotificationsEnabled()
            if (enabled) {
                notificationManager.notify(notificationId, notification)
            }
        }
    }

    // Notification ids: 5001 completed, 5002 failed, 5003 in progress
    private fun observeDownloads() {
        // Map values may be null, so a removed id only matches slots recorded for it. `when` stops
        // at the first match, so if one id owns several slots, only the failed slot is cleared,
        // else the completed one, else the in-progress one.
        downloadStateManager.removedEvents.subscribe { downloadId: String ->
            when (downloadId) {
                notificationDownloadIds[5002] -> cancelNotification(
                    5002
                )

                notificationDownloadIds[5001] -> cancelNotification(
                    5001
                )

                notificationDownloadIds[5003] -> cancelNotification(
                    5003
                )
            }
        }
        // Any started download clears all three slots and their recorded ids, whatever value is
        // emitted.
        downloadStateManager.startedEvents.subscribe {
            cancelNotification(5001)
            cancelNotification(5002)
            cancelNotification(5003)
        }
    }

    /**
     * Must run before posting on API 26+, where a notification on a missing channel isn't shown;
     * low importance and no vibration keep progress updates quiet.
     */
    fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channelName = context.getString(StateLabels.channelName)
        val channelDescription = context.getString(StateLabels.channelDescription)
        val channel = NotificationChannel(
            "download_channel",
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.enableVibration(false)
        channel.description = channelDescription

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Also forgets the slot's download id, so later removed events no longer match it.
     */
    fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
        notificationDownloadIds.remove(notificationId)
    }

    /**
     * Minimal notification with an empty title and the done icon, with no progress and no actions.
     */
    fun createBaseNotification(): Notification {
        return NotificationCompat.Builder(context, "download_channel")
            .setContentTitle("")
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .build()
    }

    /**
     * Builds without posting, but may start an image load and changes largeIcon and
     * currentImageKey. success picks the done icon, a dismissible notification and a resume
     * action; otherwise it picks the downloading icon, ongoing and pause. Actions are added only
     * when download has a request id.
     */
    fun buildProgressNotification(
        videoModel: VideoModel?,
        download: Download?,
        downloadedMB: Long,
        totalMB: Long,
        success: Boolean
    ): Notification {
        val downloadId = download?.request?.id

        val builder = NotificationCompat.Builder(context, "download_channel").apply {
            if (success) {
                setSmallIcon(android.R.drawable.stat_sys_download_done)
            } else {
                setSmallIcon(android.R.drawable.stat_sys_download)
            }

            // Example: percentDownloaded 42.6 rounds to 43 and gives a determinate bar; a null
            // download yields PERCENTAGE_UNSET and an indeterminate bar.
            val percentInt = download?.percentDownloaded?.roundToInt() ?: C.PERCENTAGE_UNSET
            if (percentInt != C.PERCENTAGE_UNSET) {
                // Bestimmter Downloadfortschritt
                setProgress(100, percentInt, false)
            } else {
                // Unbestimmter Downloadfortschritt
                setProgress(100, 0, true)
            }

            // Collects the expanded text: the short title when showName is used as the title, then
            // the percentage line.
            val builder = StringBuilder()
            if (videoModel != null) {
                if (videoModel.showName.isNotEmpty()) {
                    setContentTitle(videoModel.showName)
                    builder.append(videoModel.shortTitle)
                    builder.appendLine()
                } else {
                    setContentTitle(videoModel.shortTitle)
                }
                // Clears the old bitmap before loading, so the previous video's image isn't shown
                // while the new one is fetched.
                if (currentImageKey != videoModel.id) {
                    largeIcon = null
                    loadLargeIcon(
                        videoModel.images.getImageUrl(
                            ImageType.ASPECT_RATIO_16x9,
                            200
                        )
                    )
                    currentImageKey = videoModel.id
                }
            } else {
                // Without a video there is no icon and the title is the generic downloading
                // string.
                largeIcon = null
                setContentTitle(context.getString(R.string.exo_download_downloading))
            }

            // This line is skipped when the percentage is unknown or exactly 0; for example, 43
            // with 120 and 280 renders "43 % (120 MB/280 MB)", with the MB values shown as passed.
            if (download?.percentDownloaded != null && download.percentDownloaded != C.PERCENTAGE_UNSET.toFloat() && download.percentDownloaded != 0f) {
                builder.append("$percentInt % (${downloadedMB} MB/${totalMB} MB)")
                builder.appendLine()
            }
            val style = NotificationCompat.BigTextStyle().bigText(builder.toString())
            setStyle(style)

            setContentIntent(createIntentAppMyArd())
            setLargeIcon(largeIcon)
            setOngoing(!success)
            setShowWhen(false)

            downloadId?.let {
                if (!success) {
                    addAction(
                        0,
                        context.getString(StateLabels.pauseLabel),
                        createIntentPause()
                    )
                } else {
                    addAction(
                        0,
                        context.getString(StateLabels.resumeLabel),
                        createIntentResume()
                    )
                }

                // Cancel is added next to pause or resume, bound to this download's request id.
                addAction(
                    0,
                    context.getString(StateLabels.cancelLabel),
                    createIntentCancel(it)
                )
            }
        }
        return builder.build()
    }

    /**
     * Clears the in-progress slot and posts a tap-to-dismiss notification in 5001; tapping opens
     * the video intent built from the request id, and the icon is whatever largeIcon holds now.
     */
    fun showCompleted(video: VideoModel?, download: Download) {
        cancelNotification(5003)
        val notification =
            NotificationCompat.Builder(context, "download_channel").apply {
                setSmallIcon(android.R.drawable.stat_sys_download_done)
                setLargeIcon(largeIcon)
                setContentIntent(createIntentStartVideo(videoId = download.request.id))
                setContentTitle(context.getString(R.string.exo_download_completed))
                setContentText(video?.shortTitle ?: "")
                setAutoCancel(true)
            }.build()

        notifyIfAllowed(5001, notification)
        notificationDownloadIds[5001] = download.request.id
    }

    /**
     * Same flow as showCompleted but for slot 5002 with the failed title; it also uses the done
     * icon.
     */
    fun showFailed(video: VideoModel?, download: Download) {
        cancelNotification(5003)
        val notification =
            NotificationCompat.Builder(context, "download_channel").apply {
                setSmallIcon(android.R.drawable.stat_sys_download_done)
                setContentIntent(createIntentStartVideo(videoId = download.request.id))
                setContentTitle(context.getString(R.string.exo_download_failed))
                setContentText(video?.shortTitle ?: "")
                setLargeIcon(largeIcon)
                setAutoCancel(true)
            }.build()

        notifyIfAllowed(5002, notification)
        notificationDownloadIds[5002] = download.request.id
    }

    /**
     * Clears the completed and failed slots, then posts to 5003 with success = true, so the
     * notification is dismissible, shows the done icon and offers resume and cancel.
     */
    fun showInProgress(
        video: VideoModel?,
        download: Download,
        downloadedMB: Long,
        totalMB: Long
    ) {
        cancelNotification(5001)
        cancelNotification(5002)
        val notification =
            buildProgressNotification(
                video,
                download,
                downloadedMB,
                totalMB,
                true
            )
        notifyIfAllowed(5003, notification)
        notificationDownloadIds[5003] = download.request.id
    }
}
