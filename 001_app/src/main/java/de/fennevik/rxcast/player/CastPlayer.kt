/*
 * The playback contract for a cast session. It offers streams of player status, current media and
 * progress, and read-only state such as duration, position and the playing, live, loading and
 * buffering flags. It also offers commands to seek, play, pause, select tracks and work with the
 * receiver's queue.
 */
package de.fennevik.rxcast.player

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import de.fennevik.rxcast.CastMedia
import io.reactivex.Observable

interface CastPlayer {

    val statusObservable: Observable<RemoteMediaClient>

    val currentMediaObservable: Observable<CastMedia>

    /**
     * Settable, so one player can be moved between sessions or detached by setting null.
     */
    var client: RemoteMediaClient?

    val videoDuration: Long

    val videoProgressObservable: Observable<Long>

    val currentPosition: Long

    val currentMedia: MediaQueueItem?

    val isPlaying: Boolean

    val isLiveStream: Boolean

    val isLoading: Boolean

    val isBuffering: Boolean

    fun seekTo(progress: Long): Boolean

    fun play(): Boolean

    fun play(mediaInfo: MediaInfo): Boolean

    fun play(mediaInfo: MediaInfo, position: Long): Boolean

    fun play(mediaInfo: MediaInfo, position: Long, autoPlay: Boolean): Boolean

    /**
     * Unlike the other play overloads, this one reports no result.
     */
    fun play(item: MediaQueueItem)

    fun pause(): Boolean

    fun playTracks(vararg ids: Long): Boolean

    fun isPlayingTrack(id: Long): Boolean

    fun addToQueue(item: MediaQueueItem)
    fun addToQueueAndPlay(item: MediaQueueItem)
    fun addToQueueAndPlay(item: MediaQueueItem, position: Long)
}
