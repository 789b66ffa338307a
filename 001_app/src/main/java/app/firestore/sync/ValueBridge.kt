package app.firestore.sync

/**
 * Keeps a local value and a remote field equal: a remote value present at start wins, otherwise the local
 * one is written; after that each side's changes are written to the other.
 */
class ValueBridge(
    private val local: PreferencesValueSource.Field,
    private val remote: FirestoreValueStore.Field,
) {
    fun bridgeValues() {
        val remoteValue = remote.get()
        if (remoteValue != null) local.set(remoteValue) else local.get()?.let(remote::set)
        local.listen { value -> if (value != remote.get()) remote.set(value) }
        remote.listen { value -> if (value != local.get()) local.set(value) }
    }

    fun stopAll() {
        local.listen(null)
        remote.listen(null)
    }
}
