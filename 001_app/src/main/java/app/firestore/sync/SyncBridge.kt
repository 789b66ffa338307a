package app.firestore.sync

/**
 * Keeps a local collection and its Firestore collection in step: the remote items, at start and as they
 * change, are written locally, and each local change is written to the remote collection.
 */
class SyncBridge(
    private val channel: SyncChannel,
    private val remote: FirestoreListRepository,
) : SyncChannel.ItemListener {

    fun startSync() {
        channel.setListener(this)
        remote.listen(channel::store, channel::remove)
    }

    override fun onStored(entity: Any) = remote.put(entity)

    override fun onRemoved(id: String) = remote.delete(id)

    fun stopAll() {
        remote.stopListening()
        channel.stop()
    }
}
