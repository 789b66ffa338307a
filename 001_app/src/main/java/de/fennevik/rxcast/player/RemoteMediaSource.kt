/*
 * Turns a RemoteMediaClient's callbacks and progress ticks into MediaSource listener events,
 * passing on only changes. Progress is forwarded when it differs from the last value. Queue and
 * status updates re-read the current item, or failing that the loading item, and report it when it
 * differs from the last one. Status updates also hand the client to the listener. The
 * VisibleForTesting setters push values straight to the listener without any change check.
 */
package de.fennevik.rxcast.player

import androidx.annotation.VisibleForTesting
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient

open class RemoteMediaSource : RemoteMediaClient.Callback(), MediaSource, RemoteMediaClient.ProgressListener {

    @VisibleForTesting
    fun setProgress(progress: Long, duration: Long = 1000000L){
        statusListener?.onProgressChanged(progress, duration)
    }

    @VisibleForTesting
    fun setMedia(media: MediaQueueItem){
        statusListener?.onMediaChanged(media)
    }

    override fun setOnStatusChangeListener(listener: MediaSource.OnStatusChangeListener?) {
        statusListener = listener
    }

    private var statusListener: MediaSource.OnStatusChangeListener? = null
    private var currentMedia: MediaQueueItem? = null
    private var currentProgress: Long = 0
    private var remoteMediaClient: RemoteMediaClient? = null

    override fun onProgressUpdated(progress: Long, duration: Long) {
        // Equal consecutive values are swallowed, but the stored value is refreshed either way.
        if(currentProgress != progress) {
            statusListener?.onProgressChanged(progress, duration)
        }
        currentProgress = progress
    }

    override fun setRemoteMediaClient(client: RemoteMediaClient?) {
        // Detaching from the old client first stops an earlier session from reaching the listener.
        remoteMediaClient?.removeProgressListener(this)
        remoteMediaClient?.unregisterCallback(this)
        // Removing before adding keeps a client that is set twice from calling this object twice;
        // 1000 is the progress interval in milliseconds.
        client?.removeProgressListener(this)
        client?.addProgressListener(this, 1000)
        client?.unregisterCallback(this)
        client?.registerCallback(this)
        this.remoteMediaClient = client
    }


    override fun onQueueStatusUpdated() {
            updateMedia()
    }

    override fun onStatusUpdated() {
        updateMedia()
        remoteMediaClient?.let { remoteMediaClient ->
            statusListener?.onPlayerStatusChanged(remoteMediaClient)
        }
    }

    private fun updateMedia(){
        // The loading item lets a requested load be reported before it becomes current.
        val mediaQueueItem = remoteMediaClient?.currentItem ?: remoteMediaClient?.loadingItem
        if(mediaQueueItem != currentMedia) {
            statusListener?.onMediaChanged(mediaQueueItem)
        }
        currentMedia = mediaQueueItem
    }
}
