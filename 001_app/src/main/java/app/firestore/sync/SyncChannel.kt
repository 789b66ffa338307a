package app.firestore.sync

/**
 * The local side of a synced collection: remote changes are written through [store] and [remove], and local
 * changes reach the [ItemListener] that is set.
 */
interface SyncChannel {
    fun store(item: Any?)

    fun remove(id: String)

    fun setListener(listener: ItemListener)

    fun getListener(): ItemListener?

    /** Stops the events; writes still reach the local side. */
    fun stop()

    /** Local changes: an item added or changed, or the id of an item removed. */
    interface ItemListener {
        fun onStored(entity: Any)

        fun onRemoved(id: String)
    }
}
