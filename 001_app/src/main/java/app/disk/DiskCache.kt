package app.disk

import coroutines.CoroutineContext
import io.ByteString
import io.FileSystem
import io.Path

/**
 * A [CacheStore] backed by a [DiskLruCache] that lives in [directory] on [fileSystem] and holds
 * at most [maxSize] bytes.
 *
 * Keys are hashed before they are passed to the underlying cache. Each entry holds two files:
 * its metadata and its data.
 */
internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    context: CoroutineContext,
) : CacheStore {
    /**
     * Each entry carries VALUE_COUNT files, read and written through the FILE_TYPE_* indices
     * below.
     */
    private val diskLruCache = DiskLruCache(
        appVersion = APP_VERSION,
        valueCount = VALUE_COUNT,
        fileSystem = fileSystem,
        directory = directory,
        context = context,
        maxSize = maxSize,
    )

    /**
     * Keys are hashed here and in openEditor, so a snapshot is found only for the same raw key
     * string that was used to write it. A null from the cache is passed straight through.
     */
    override fun openSnapshot(key: String): CacheStore.SnapshotView? =
        diskLruCache.get(key.hashKey())?.let(::SnapshotImpl)

    /**
     * Returns null whenever the cache gives no editor for the hashed key.
     */
    override fun openEditor(key: String): CacheStore.EditorView? =
        diskLruCache.edit(key.hashKey())?.let(::EditorImpl)

    private class SnapshotImpl(
        private val snapshot: DiskLruCache.Snapshot,
    ) : CacheStore.SnapshotView {
        override val data: Path get() = snapshot.file(FILE_TYPE_DATA)

        override val metadata: Path get() = snapshot.file(FILE_TYPE_METADATA)

        override fun close2() {
            snapshot.close()
        }

        override fun edit(): CacheStore.EditorView? =
            snapshot.edit()?.let(::EditorImpl)
    }

    private class EditorImpl(
        private val editor: DiskLruCache.Editor,
    ) : CacheStore.EditorView {
        override val data: Path get() = editor.file(FILE_TYPE_DATA)

        override val metadata: Path get() = editor.file(FILE_TYPE_METADATA)

        override fun close() = editor.close()

        override val snapshot: CacheStore.SnapshotView?
            get() = editor.snapshot()?.let(::SnapshotImpl)
    }

    /** Hashes the key and returns the hash as a hex string. */
    private fun String.hashKey(): String = ByteString.encodeUtf8(this).hash().hex()

    companion object {
        // Index of each file within an entry.
        private const val FILE_TYPE_DATA: Int = 1
        // VALUE_COUNT has to stay equal to the number of these indices, 0 and 1.
        private const val FILE_TYPE_METADATA: Int = 0
        private const val VALUE_COUNT = 2
        private const val APP_VERSION = 3
    }
}
