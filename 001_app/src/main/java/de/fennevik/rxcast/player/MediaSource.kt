/*
 * A source of playback events for a RemoteMediaClient. A consumer sets one listener, or null to
 * stop events, and gets media, progress and status changes for the client that was set.
 */
package de.fennevik.rxcast.player

import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient

interface MediaSource {

    interface OnStatusChangeListener {

        fun onMediaChanged(mediaQueueItem: MediaQueueItem?)
        fun onProgressChanged(progress: Long, duration: Long)
        fun onPlayerStatusChanged(client: RemoteMediaClient)

    }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener?)
    fun setRemoteMediaClient(client: RemoteMediaClient?)

}
