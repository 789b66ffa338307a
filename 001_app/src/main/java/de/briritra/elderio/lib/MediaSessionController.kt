/*
 * Connects a player to Android's media session framework and to a media-style notification with
 * transport buttons. Playback state, titles, duration, EPG data and artwork reach the class
 * through its public setters, which store the values and then call showNotification to rebuild
 * session metadata and the notification. Control flows back in two ways. Session controllers call
 * the MediaSessionCompat callback, and notification buttons send broadcasts that
 * MediaControlReceiver turns into the same callback calls or into direct seeks. Artwork is
 * downloaded on the IO dispatcher and kept only if its URL is still the current one. Construction
 * registers the receiver and the notification channel, and showNotification does nothing until
 * setActive has made the session active. release must come last: it deactivates the session,
 * unregisters the receiver and releases the session.
 */
package de.briritra.elderio.lib

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.mediarouter.media.MediaRouter
import app.elderio.util.weakReferenceDelegate
import de.briritra.elderio.lib.model.EPGData
import de.briritra.elderio.lib.model.Playlist
import de.briritra.elderio.lib.model.get
import de.briritra.elderio.lib.model.indexForId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import kotlin.math.max

/**
 * owner supplies the context and is reachable later only through the nullable player property, so
 * every call to the player is dropped when that property yields null.
 */
class MediaSessionController(
    owner: AbstractEldeRio,
) : EldeRioMediaSession {
    companion object {
        private const val LOG_TAG = "[MediaSession]"
        /**
         * The same id is used for notify, cancel and startForeground, so all three address the one
         * notification.
         */
        private const val NOTIFICATION_ID = 12345
        /**
         * This id names the channel created in init on API 26 and later, and every
         * NotificationCompat.Builder in showNotification uses it too.
         */
        private const val CHANNEL_ID = "EldeRioService"

        /** The delegate's change handler as [PlayerInvokeAdapter] calls it: publishes the actions at once. */
        @JvmStatic
        fun updateActionsFrom(controller: MediaSessionController, old: Any?, new: Any?): Any {
            // old and new are ignored; passing true makes applyActions publish a freshly built
            // PlaybackState at once.
            controller.applyActions(true)
            return Unit
        }
    }

    /**
     * setPlaybackState passes code to PlaybackStateCompat.Builder.setState. NONE also serves as
     * the "nothing shown yet" case that showNotification skips.
     */
    enum class PlaybackState(val code: Int) {
        NONE(PlaybackStateCompat.STATE_NONE),
        STOPPED(PlaybackStateCompat.STATE_STOPPED),
        PLAYING(PlaybackStateCompat.STATE_PLAYING),
        PAUSED(PlaybackStateCompat.STATE_PAUSED),
        FAST_FORWARDING(PlaybackStateCompat.STATE_FAST_FORWARDING),
        REWINDING(PlaybackStateCompat.STATE_REWINDING),
        BUFFERING(PlaybackStateCompat.STATE_BUFFERING),
        ERROR(PlaybackStateCompat.STATE_ERROR),
        CONNECTING(PlaybackStateCompat.STATE_CONNECTING),
        SKIPPING_TO_PREVIOUS(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS),
        SKIPPING_TO_NEXT(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT),
        SKIPPING_TO_QUEUE_ITEM(PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM),
    }

    /**
     * An inner class, so onReceive can reach the enclosing controller's callback and player. Every
     * notification button and the MediaStyle cancel button send their broadcasts here.
     */
    inner class MediaControlReceiver : BroadcastReceiver() {
        private val tag = "[MediaControlReceiver]"
        val actionName = "MediaControlAction"
        private val extraKey = "ACTION"

        /**
         * Every button uses the same Intent action, and extras are not part of PendingIntent
         * matching. The request code, which is action.toInt(), is what keeps each button's
         * PendingIntent separate. PAUSE and PLAY, for example, get different codes and so don't
         * overwrite each other.
         */
        fun createPendingIntent(context: Context, action: Long): PendingIntent {
            return PendingIntent.getBroadcast(context,
                action.toInt(),
                Intent(actionName).putExtra(extraKey, action),
                PendingIntent.FLAG_IMMUTABLE)
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored without logging.
            intent ?: return

            // A missing extra gives 0, which matches no branch and is logged as unknown.
            val action = intent.getLongExtra(extraKey, 0)

            Logger2.verbose(tag, "received media control broadcast, action: $action")

            when (action) {
                PlaybackStateCompat.ACTION_PLAY -> callback.onPlay()
                PlaybackStateCompat.ACTION_PAUSE -> callback.onPause()
                // STOP goes through callback.onStop, so the notification is also cancelled. The
                // MediaStyle cancel button sends this action.
                PlaybackStateCompat.ACTION_STOP -> callback.onStop()
                PlaybackStateCompat.ACTION_REWIND -> {
                    // Rewinds 10 seconds, clamped at zero. With currentTime 4.5 the seek goes to
                    // max(0, -5.5) = 0. With no currentTime it seeks to 0.
                    player?.seekTo(max(0.0, player?.currentTime?.minus(10) ?: 0.0))
                }
                PlaybackStateCompat.ACTION_FAST_FORWARD -> {
                    // Moves forward 10 seconds with no upper bound here. A null currentTime gives
                    // a seek to 0.0.
                    player?.seekTo(player?.currentTime?.plus(10) ?: 0.0)
                }
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT -> callback.onSkipToNext()
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS -> callback.onSkipToPrevious()
                else -> Logger2.warn(tag, "unknown action received: $action")
            }
        }
    }

    private val player by weakReferenceDelegate(owner)
    private val context = owner.context
    /**
     * The Main dispatcher means downloaded artwork is assigned, and showNotification runs, on the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The session is given to this router here, again in setActive, and removed in deactivate and
     * release.
     */
    private val mediaRouter = MediaRouter.getInstance(context)

    // Media Session related
    private val mediaSession = MediaSessionCompat(context, "[ARDP][MediaSession]")
    /**
     * The style is bound to the session token once. The compact-view button indices are set again
     * on every showNotification.
     */
    private val mediaStyle = MediaStyle().setMediaSession(mediaSession.sessionToken)
    /**
     * Created before init runs, so init can build its cancel PendingIntent and register it.
     */
    private val mediaControlReceiver = MediaControlReceiver()

    // Notification related
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Receives commands from media controllers and also gets direct calls from
     * MediaControlReceiver. Only play, pause, stop, seek, captions, speed and the skip commands
     * reach the player; every other override only logs.
     */
    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            Logger2.verbose(LOG_TAG, "callback: onPlay")
            player?.play()
        }

        override fun onPause() {
            Logger2.verbose(LOG_TAG, "callback: onPause")
            player?.pause()
        }

        override fun onStop() {
            Logger2.verbose(LOG_TAG, "callback: onStop")
            player?.stop()
            // Clears notification after cancelling it. Once playbackState is NONE,
            // showNotification then skips; otherwise the next notification counts as the first and
            // pushes the playback state again.
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            notification = null
        }

        override fun onSeekTo(pos: Long) {
            Logger2.verbose(LOG_TAG, "callback: onSeekTo")
            // The session gives milliseconds and the player takes seconds, so 90500 becomes 90.5.
            player?.seekTo(pos / 1000.0)
        }

        override fun onSetCaptioningEnabled(enabled: Boolean) {
            Logger2.verbose(LOG_TAG, "callback: onSetCaptioningEnabled")
            // The caption flag becomes one of two player events, with no separate setter.
            player?.dispatchEvent(if (enabled) ExternalEldeRioEvent.ShowSubtitles() else ExternalEldeRioEvent.HideSubtitles())
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            Logger2.verbose(LOG_TAG, "callback: onSetPlaybackSpeed")
            player?.setPlaybackRate(speed)
        }

        override fun onSkipToNext() {
            Logger2.verbose(LOG_TAG, "callback: onSkipToNext")
            // true means skip forward and false means skip back, as in onSkipToPrevious.
            player?.sendEvent(Playlist.Skip(true))
        }

        override fun onSkipToPrevious() {
            Logger2.verbose(LOG_TAG, "callback: onSkipToPrevious")
            player?.sendEvent(Playlist.Skip(false))
        }

        override fun onSkipToQueueItem(id: Long) {
            Logger2.verbose(LOG_TAG, "callback: onSkipToQueueItem")

            // Queue ids come from mapIndexed in setQueue. The lookup uses the imported get
            // extension, and a SkipToItem with the item's own id is sent only when an item is
            // found.
            val item = player?.playlist?.get(id)
            if (item != null) {
                player?.sendEvent(Playlist.SkipToItem(item.id))
            }
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?) {
            Logger2.verbose(LOG_TAG, "no delegate for onAddQueueItem(description)")
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
            Logger2.verbose(LOG_TAG, "no delegate for onAddQueueItem(description, index)")
        }

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            Logger2.verbose(LOG_TAG, "no delegate for onCommand(command, extras, cb)")
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onCustomAction(action, extras) - $action $extras")
        }

        override fun onFastForward() {
            Logger2.verbose(LOG_TAG, "no delegate for onFastForward()")
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            // The base handling turns media button key presses into the callbacks above, such as
            // onPlay and onPause.
            return super.onMediaButtonEvent(mediaButtonEvent)
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onPlayFromMediaId(mediaId, extras)")
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onPlayFromSearch(query, extras)")
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onPlayFromUri(uri, extras)")
        }

        override fun onPrepare() {
            Logger2.verbose(LOG_TAG, "no delegate for onPrepare()")
        }

        override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onPrepareFromMediaId(mediaId, extras)")
        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onPrepareFromSearch(query, extras)")
        }

        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onPrepareFromUri(uri, extras)")
        }

        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            Logger2.verbose(LOG_TAG, "no delegate for onRemoveQueueItem(description)")
        }

        override fun onRewind() {
            Logger2.verbose(LOG_TAG, "no delegate for onRewind()")
        }

        override fun onSetRating(rating: RatingCompat?) {
            Logger2.verbose(LOG_TAG, "no delegate for onSetRating(rating)")
        }

        override fun onSetRating(rating: RatingCompat?, extras: Bundle?) {
            Logger2.verbose(LOG_TAG, "no delegate for onSetRating(rating, extras)")
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            Logger2.verbose(LOG_TAG, "no delegate for onSetRepeatMode(repeatMode)")
        }

        override fun onSetShuffleMode(shuffleMode: Int) {
            Logger2.verbose(LOG_TAG, "no delegate for onSetShuffleMode(shuffleMode)")
        }
    }

    init {
        // The callback is attached before anything else, so commands that arrive right after setup
        // are handled.
        mediaSession.setCallback(callback)
        mediaRouter.setMediaSessionCompat(mediaSession)

        Logger2.verbose(LOG_TAG, "local session token: ${mediaSession.sessionToken}")

        mediaStyle.setShowCancelButton(true)

        // The cancel button sends ACTION_STOP through the receiver, which ends in callback.onStop.
        mediaStyle.setCancelButtonIntent(mediaControlReceiver.createPendingIntent(context,
            PlaybackStateCompat.ACTION_STOP))

        // RECEIVER_NOT_EXPORTED keeps the receiver from taking broadcasts sent by other apps.
        // release unregisters it.
        ContextCompat.registerReceiver(context,
            mediaControlReceiver,
            IntentFilter(mediaControlReceiver.actionName),
            ContextCompat.RECEIVER_NOT_EXPORTED)

        // Notification channels exist only from API 26. Below that, the builder's channel id is
        // not used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = context.getString(R.string.elderio_notification_channel_name)
            val description = context.getString(R.string.elderio_notification_channel_description)
            // LOW importance, together with setSilent(true) on the builder, keeps playback updates
            // from making sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(CHANNEL_ID, name, importance)

            channel.description = description

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(channel)
        }
    }

    private var title = ""
    private var subtitle = ""
    /**
     * -1 stands for an unknown duration until setDuration is called, and it is written into the
     * metadata as it is.
     */
    private var duration: Long = -1
    private var bitmap: Bitmap? = null
    /**
     * imageUrl is the key that decides whether a finished download still belongs in bitmap.
     */
    private var imageUrl: String? = null
    /**
     * When set, the EPG image takes precedence over bitmap in showNotification.
     */
    private var epgBitmap: Bitmap? = null
    private var epgImageUrl: String? = null
    /**
     * null means no notification has been built since the start, onStop or deactivate.
     * showNotification uses this to decide whether to push the playback state.
     */
    private var notification: Notification? = null
    /**
     * When present, its titles override title and subtitle in showNotification.
     */
    private var epgData: EPGData? = null

    // State & Actions
    private val playbackStateBuilder: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder()
    /**
     * The last state given to setPlaybackState. showNotification reads it to choose the buttons,
     * the ongoing flag and whether to skip or cancel.
     */
    private var playbackState: PlaybackState = PlaybackState.NONE
    /**
     * Always advertised. applyActions adds the skip actions whenever a playlist exists.
     */
    private val baseActions = PlaybackStateCompat.ACTION_PLAY or
                              PlaybackStateCompat.ACTION_PAUSE or
                              PlaybackStateCompat.ACTION_STOP or
                              PlaybackStateCompat.ACTION_SEEK_TO

    // callbacks that it does not handle are logged
    override var delegate: EldeRioMediaSession.Delegate? by weakReferenceDelegate<EldeRioMediaSession.Delegate>(null,
        onChange = { _, _ -> applyActions(true) })
    private val queueItems = listOf<MediaSessionCompat.QueueItem>()

    /**
     * Matched as substrings of the lowercased Build.MANUFACTURER.
     */
    private val unsupportedManufacturers = arrayOf("huawei", "symphony teleca")

    @Suppress("DEPRECATION")
    private val isLegacyManufacturer: Boolean
        get() {
            // From API 23 the check is always false. Below that, a manufacturer string that
            // contains a listed name in any case gives true, and MediaStyle is then left off.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                return false
            }

            for (name in unsupportedManufacturers) {
                if (Build.MANUFACTURER.lowercase().contains(name)) {
                    return true
                }
            }
            return false
        }

    /**
     * Read again on each access, so the advertised skip actions follow the player's current
     * playlist.
     */
    private val playlistActions: Long
        get() {
            if (player?.playlist != null) {
                return PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                       PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                       PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
            }
            else {
                return 0
            }
        }

    private val actions: Long
        get() {
            return baseActions or playlistActions
        }

    /**
     * Always stores the actions in the shared builder, but publishes only when doUpdate is true.
     * setPlaybackState passes false because it builds and publishes straight after.
     */
    private fun applyActions(doUpdate: Boolean) {
        val actions = this.actions
        playbackStateBuilder.setActions(actions)
        if (doUpdate) {
            mediaSession.setPlaybackState(playbackStateBuilder.build())
        }
    }

    private fun updateImage(url: String?, isEpg: Boolean) {
        // Only a new URL for that slot, EPG or regular, starts work. A repeated URL keeps the
        // cached bitmap and starts no download.
        if ((!isEpg && url != imageUrl) || (isEpg && url != epgImageUrl)) {
            Logger2.verbose(LOG_TAG, "set new image $url $isEpg")

            // The old bitmap is dropped at once, so the notification never pairs the previous
            // image with the new URL while the download runs.
            if (isEpg) {
                epgBitmap = null
                epgImageUrl = url
            } else {
                bitmap = null
                imageUrl = url
            }

            scope.launch {
                val image = withContext(Dispatchers.IO) {
                    var image: Bitmap? = null
                    // A null or blank URL skips the request, so image stays null and clears the
                    // slot below.
                    if (!url.isNullOrBlank()) {
                        try {
                            val okHttpClient = EldeRioHttpConfig.getOrCreateOkHttpClient()

                            val response =
                                okHttpClient.newCall(Request.Builder().url(url)
                                    .header("origin", "https://appassets.androidplatform.net")
                                    .header("User-Agent", EldeRioHttpConfig.getUserAgent())
                                    .build()).execute()

                            // decodeStream returns null for a body it can't decode, so a non-image
                            // response also clears the slot.
                            val decoded = BitmapFactory.decodeStream(response.body?.byteStream())
                            response.close()
                            image = decoded

                            Logger2.verbose(LOG_TAG, "got image $url: $image")
                        } catch (e: Throwable) {
                            Logger2.error(LOG_TAG, "failed to get image $url", e)
                        }
                    }
                    image
                }

                if (isEpg) {
                    // Applies the result only if the URL is still current. If A and then B are
                    // requested and A finishes last, A is dropped because epgImageUrl is B.
                    if (epgImageUrl == url) {
                        epgBitmap = image
                        showNotification()
                    }
                } else {
                    if (imageUrl == url) {
                        bitmap = image
                        showNotification()
                    }
                }
            }
        }
    }

    private fun showNotification() {
        // Skips when the session is inactive, or when nothing has been reported and no
        // notification exists yet.
        if ((playbackState == PlaybackState.NONE && notification == null) || !mediaSession.isActive) {
            Logger2.info(LOG_TAG,
                "no reasonable state to notify, skipping - $playbackState $notification ${!mediaSession.isActive}")
            return
        }

        Logger2.info(LOG_TAG, "notify $playbackState")

        // STOPPED removes the notification but leaves notification set, so a later state shows it
        // again without pushing the playback state.
        if (playbackState == PlaybackState.STOPPED) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            return
        }

        val metaBuilder = MediaMetadataCompat.Builder()
        var title = this.title
        var subtitle = this.subtitle

        // A clip title wins, and the EPG titles move into the subtitle. Clip "X" with EPG
        // "News"/"Late" gives title X and subtitle "News | Late". With no clip title, EPG
        // "News"/"Late" gives title News and subtitle Late. Otherwise the stored titles stay.
        val epgData = this.epgData
        if (epgData != null) {
            val clipTitle = epgData.clip?.title
            val epg = epgData.epg

            if (!clipTitle.isNullOrBlank()) {
                title = clipTitle
                if (epg != null && epg.title.isNotBlank()) {
                    if (epg.subtitle.isNotBlank()) {
                        subtitle = "${epg.title} | ${epg.subtitle}"
                    } else {
                        subtitle = epg.title
                    }
                }
            } else if (epg != null && epg.title.isNotBlank()) {
                title = epg.title
                subtitle = epg.subtitle
            }

            Logger2.verbose(LOG_TAG, "notify with epg data: $title $subtitle")
        }

        metaBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        metaBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
        metaBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.elderio_ic_notification).setSilent(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setCategory(NotificationCompat.CATEGORY_TRANSPORT)

        // The style is left off only for the manufacturers matched in isLegacyManufacturer.
        if (!isLegacyManufacturer) {
            notificationBuilder.setStyle(mediaStyle)
        }

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(subtitle)

        // define actions

        // do we have a playlist?
        if (player?.playlist != null) {
            // check if we can go back in playlist
            val previousIntent = if ((player?.playlist?.currentIndex ?: 0) > 0)
                // An index of 0, or a missing index, gives no intent.
                mediaControlReceiver.createPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) else null


            // With a playlist the previous action is always added, even without an intent, so the
            // button positions used for the compact view stay fixed.
            notificationBuilder.addAction(NotificationCompat.Action(R.drawable.elderio_ic_skip_previous,
                context.getString(R.string.elderio_previous_action),
                previousIntent))
        }

        // add rewind
        notificationBuilder.addAction(NotificationCompat.Action(R.drawable.elderio_ic_fast_rewind,
            context.getString(R.string.elderio_rewind_action),
            mediaControlReceiver.createPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)))

        // add play/pause
        if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING) {
            notificationBuilder.addAction(NotificationCompat.Action(R.drawable.elderio_ic_pause,
                context.getString(R.string.elderio_pause_action),
                mediaControlReceiver.createPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)))
        } else {
            notificationBuilder.addAction(NotificationCompat.Action(R.drawable.elderio_ic_play,
                context.getString(R.string.elderio_play_action),
                mediaControlReceiver.createPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)))
        }

        // add fast forward
        notificationBuilder.addAction(NotificationCompat.Action(R.drawable.elderio_ic_fast_forward,
            context.getString(R.string.elderio_forward_action),
            mediaControlReceiver.createPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)))

        // add next in playlist
        if (player?.playlist != null) {
            // check if we can go forward in playlist
            val nextIntent = if ((player?.playlist?.currentIndex ?: Int.MAX_VALUE) < (player?.playlist?.items?.size ?: 0) - 1)
                // Next gets an intent only before the last item. Index 2 of 4 passes because 2 <
                // 3, and index 3 does not. A missing index becomes Int.MAX_VALUE and never passes.
                mediaControlReceiver.createPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT) else null

            notificationBuilder.addAction(NotificationCompat.Action(R.drawable.elderio_ic_skip_next,
                context.getString(R.string.elderio_next_action),
                nextIntent))
        }

        if (player?.playlist == null) {
            // The action order is [previous], rewind, play/pause, forward, [next]. Indices 0–2
            // without a playlist, and 1–3 with one, both pick rewind, play/pause and forward.
            mediaStyle.setShowActionsInCompactView(0, 1, 2)
        } else {
            mediaStyle.setShowActionsInCompactView(1, 2, 3)
        }

        // The EPG image is preferred, and bitmap is used only when no EPG image is held.
        val image = this.epgBitmap ?: bitmap

        if (image != null) {
            Logger2.info(LOG_TAG, "notify with image $image")
            notificationBuilder.setLargeIcon(image)
            metaBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, image)
        }

        // Only PLAYING and BUFFERING make the notification ongoing.
        val ongoing = (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING)
        notificationBuilder.setOngoing(ongoing)

        mediaSession.setMetadata(metaBuilder.build())

        // The same intent, which may be null, opens the app from both the session and the
        // notification.
        val contentIntent = player?.playerContextHandler?.getPendingIntent()
        mediaSession.setSessionActivity(contentIntent)
        notificationBuilder.setContentIntent(contentIntent)

        try {
            // Read before notification is replaced below, so it is true only for the first
            // notification after a reset.
            val updateNotification = notification == null
            val newNotification = notificationBuilder.build()

            // the playback state is only pushed when the first notification is shown
            if (updateNotification) {
                // The builder already holds the state and actions from setPlaybackState or
                // applyActions.
                mediaSession.setPlaybackState(playbackStateBuilder.build())
            }

            // Stored before startForeground, so a SecurityException below leaves notification set
            // and the next call won't push the playback state again.
            notification = newNotification

            // startForeground and notify use the same id and notification, so they update one
            // entry.
            player?.startForeground(NOTIFICATION_ID, newNotification)
            notificationManager.notify(NOTIFICATION_ID, newNotification)
        } catch (e: SecurityException) {
            Logger2.error(LOG_TAG, "failed to notify without permission, did not start foreground playback", e)
        }
    }

    override fun updateTitles(title: String, subtitle: String) = setTitles(title, subtitle)

    override fun updateArtwork(imageUrl: String?) = setImage(imageUrl)

    override fun setPoster(imageUrl: String?) = setImage(imageUrl)

    /**
     * Activates the session and shows the notification in one step.
     */
    override fun updateState() = setActive(true)

    /**
     * Titles are stored even when showNotification then skips, and they are used on the next shown
     * notification.
     */
    fun setTitles(title: String, subtitle: String) {
        this.title = title
        this.subtitle = subtitle

        showNotification()
    }

    fun setQueue(playlist: Playlist?) {
        var queue: List<MediaSessionCompat.QueueItem>? = null

        // The queue title is always cleared, whether or not a playlist is given.
        mediaSession.setQueueTitle(null)

        if (playlist != null) {
            // items and moreOf form one queue whose ids are positions. Three items and two moreOf
            // give ids 0–4. An item's own metadata description is used when present.
            queue = (playlist.items + playlist.moreOf)
                .mapIndexed { index, item ->
                    MediaSessionCompat.QueueItem(item.mediaMetadata?.description ?:
                    MediaDescriptionCompat.Builder().setMediaId(item.id)
                        .setTitle(item.title)
                        .setSubtitle(item.subtitle)
                        .build()
                    , index.toLong())
                }
                .toList()
        }

        // A null playlist passes null here, which clears the session queue.
        mediaSession.setQueue(queue)
    }

    fun setPlaybackState(state: PlaybackState, position: Long, speed: Float, force: Boolean) {
        val stateChanged = playbackState != state
        if (stateChanged) {
            playbackState = state
            Logger2.debug(LOG_TAG, "setState -> $state")
        }

        // Refreshes the actions in the shared builder without publishing, because the build below
        // publishes state and actions together.
        applyActions(false)

        // Stays -1 when there is no id or the playlist has no matching index.
        var activeQueueItemId: Long = -1
        player?.mc?.id?.let {
            player?.playlist?.indexForId(it)?.let {
                activeQueueItemId = it.toLong()
            }
        }

        // Any negative position becomes -1, so -5 is sent as -1. The shared builder keeps this
        // state for later builds in showNotification and applyActions.
        mediaSession.setPlaybackState(
            playbackStateBuilder.setState(state.code, if (position < 0) -1 else position, speed)
                .setActiveQueueItemId(activeQueueItemId).build()
        )

        // Position or speed updates alone don't rebuild the notification; only a state change or
        // force does.
        if (force || stateChanged) {
            showNotification()
        }
    }

    fun setDuration(duration: Long) {
        // An unchanged duration causes no work.
        if (duration != this.duration) {
            this.duration = duration
            showNotification()
        }
    }

    fun setEpgData(epgData: EPGData?) {
        this.epgData = epgData

        Logger2.verbose(LOG_TAG, "set epgData $epgData")

        // The clip image is preferred over the EPG image. A null epgData gives null, which clears
        // the EPG slot so bitmap shows again.
        val imageUrl = epgData?.clip?.image ?: epgData?.epg?.image

        updateImage(imageUrl, true)
        showNotification()
    }

    fun setImage(imageUrl: String?) {
        updateImage(imageUrl, false)
        showNotification()
    }

    /**
     * doUpdate defaults to false, so the session only becomes active and the router is set again.
     */
    fun setActive(doUpdate: Boolean = false) {
        mediaSession.setActive(true)
        mediaRouter.setMediaSessionCompat(mediaSession)

        if (doUpdate) {
            showNotification()
        }
    }

    fun deactivate(id: Int = -1, notification: Notification? = null) {
        mediaSession.setActive(false)

        // The router is cleared only while it still holds this session's token, so another session
        // set there in the meantime is kept.
        if (mediaRouter.mediaSessionToken == mediaSession.sessionToken) {
            mediaRouter.setMediaSessionCompat(null)
        }

        notificationManager.cancel(NOTIFICATION_ID)
        // notification defaults to null, so the next showNotification counts as the first and
        // pushes the playback state.
        this.notification = notification

        // Moves the foreground state to a notification given by the caller. Both arguments are
        // needed for this.
        if (id != -1 && notification != null) {
            player?.startForeground(id, notification)
        }
    }

    fun release() {
        deactivate()

        try {
            // An IllegalArgumentException, as on a second release, is logged instead of thrown.
            context.unregisterReceiver(mediaControlReceiver)
        } catch (e: IllegalArgumentException) {
            Logger2.error(LOG_TAG, "unregisterReceiver failed", e)
        }

        mediaRouter.setMediaSessionCompat(null)
        // The session is released last, after deactivate and the router no longer refer to it.
        mediaSession.release()
    }
}
