/*
 * Describes a reactive view of a Cast media queue: the attached client, the current items and
 * their ids, a stream of item lists, and operations to remove, clear and resynchronize.
 */
package de.fennevik.rxcast.queue

import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable

interface CastQueue {
    var client: RemoteMediaClient?
    val itemsObservable: Observable<List<MediaQueueItem>>
    val items: List<MediaQueueItem>
    val itemIds: Set<Int>
    val size: Int
    fun getItemIdAt(index: Int): Int
    fun remove(item: MediaQueueItem)
    fun remove(items: List<MediaQueueItem>)
    fun clear()
    fun sync()
}
