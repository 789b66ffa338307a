/*
 * Mirrors a RemoteMediaClient's MediaQueue into a local item list and id set, and publishes each
 * new list through a BehaviorSubject so that new subscribers get the latest one. Setting client
 * moves the callback from the old MediaQueue to the new one. Every callback event runs sync, which
 * rebuilds both collections from the device queue. remove only asks the remote client to act, and
 * local state changes when the resulting callback triggers sync. clear instead empties the list
 * and emits at once.
 */
package de.fennevik.rxcast.queue

import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArrayList

class RxCastQueue : CastQueue {

    override var client: RemoteMediaClient?
        get() = remoteMediaClient
        set(client) {
            // The callback is unregistered before the swap so the old queue stops driving sync.
            this.mediaQueue?.unregisterCallback(callback)
            this.remoteMediaClient = client
            this.mediaQueue = this.client?.mediaQueue
            this.mediaQueue?.registerCallback(callback)
            // reset data when client removed
            if (client == null) {
                // Only a null client resets the state. A new non-null client keeps the old list
                // until a callback or an explicit sync rebuilds it.
                itemList = CopyOnWriteArrayList()
                itemIdSet = LinkedHashSet()
                itemSubject.onNext(itemList)
            }
        }
    override val itemsObservable: Observable<List<MediaQueueItem>>
        get() = itemSubject
    override val items: List<MediaQueueItem>
        get() = itemList
    override val itemIds: Set<Int>
        get() = itemIdSet
    /**
     * Counts ids rather than loaded items, so it can exceed items.size while some items are not
     * yet fetched.
     */
    override val size: Int
        get() = itemIdSet.size

    private var mediaQueue: MediaQueue? = null
    private var remoteMediaClient: RemoteMediaClient? = null
    private var itemIdSet: LinkedHashSet<Int> = LinkedHashSet()
    private var itemList: CopyOnWriteArrayList<MediaQueueItem> = CopyOnWriteArrayList()
    private val itemSubject = BehaviorSubject.create<List<MediaQueueItem>>()

    /**
     * Every queue event, whatever indexes it names, leads to the same full resync.
     */
    private val callback: MediaQueue.Callback = object : MediaQueue.Callback() {
        override fun itemsRemovedAtIndexes(ints: IntArray) = sync()
        override fun mediaQueueChanged() = sync()
        override fun itemsInsertedInRange(startIndex: Int, insertCount: Int) = sync()
        override fun itemsReloaded() = sync()
        override fun itemsUpdatedAtIndexes(ints: IntArray) = sync()
    }

    /**
     * Retrieve the media item ID at the specified index in the queue.
     */
    override fun getItemIdAt(index: Int): Int {
        // The local copy allows a smart cast. With no queue attached the result is 0.
        val mediaQueue = this.mediaQueue
        return if (mediaQueue != null) {
            mediaQueue.itemIdAtIndex(index)
        } else 0
    }

    /**
     * Remove a queue item from cast.
     *
     * @param item the item to remove
     */
    override fun remove(item: MediaQueueItem) {
        remoteMediaClient?.queueRemoveItem(item.itemId, null)
    }

    /**
     * Remove a list of queue items from cast.
     *
     * @param items the item list to remove
     */
    override fun remove(items: List<MediaQueueItem>) {
        if (items.isNotEmpty()) {
            // For example, items with ids 5 and 9 become [5, 9] and are removed in a single remote
            // call.
            val ids = IntArray(items.size)
            var i = 0

            items.forEach {
                ids[i] = it.itemId
                i++
            }

            remoteMediaClient?.queueRemoveItems(ids, null)
        }
    }

    /**
     * Clear queue.
     */
    override fun clear() {
        // delete queue only when not empty
        if (itemIdSet.isNotEmpty()) {
            // The ids are copied before the request is sent. itemIdSet is left as it is, so ids
            // and size keep their old values until the next sync rebuilds them.
            val removedIds = itemIdSet.toIntArray()
            itemList = CopyOnWriteArrayList()
            itemSubject.onNext(itemList)
            remoteMediaClient?.queueRemoveItems(removedIds, null)
        }
    }

    /**
     * Synchronize the queue with ChromeCast device.
     */
    @Suppress("LiftReturnOrAssignment")
    override fun sync() {
        // Each sync builds a new list instance, so lists already emitted to subscribers are not
        // altered.
        val list = CopyOnWriteArrayList<MediaQueueItem>()

        // The id set is emptied first. Without a media queue it stays empty and an empty list is
        // emitted.
        itemIdSet.clear()

        val mediaQueue: MediaQueue? = remoteMediaClient?.mediaQueue

        mediaQueue?.let { mq ->
            val idList: IntArray = mq.itemIds
            val length = idList.size

            for (i in 0 until length) {
                val itemId = idList[i]
                itemIdSet.add(itemId)

                // Passing true asks the queue to fetch items it has not cached yet. Those calls
                // return null and are skipped, so items can hold fewer entries than itemIdSet
                // until a later callback triggers another sync.
                val item = mq.getItemAtIndex(i, true)
                item?.let { list.add(it) }
            }
        }

        itemList = list
        itemSubject.onNext(itemList)
    }
}
