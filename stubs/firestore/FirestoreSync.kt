/*
 * Stand-in for the Firestore side of the app's user-data sync (firebase-firestore and firebase-auth are served
 * by no registry here and the cloud database can't be had). Each user's documents are kept in memory for the
 * process: lists under "<app>/<collection>" (item id -> DTO) and single fields of a document path. A custom
 * token signs a user in when it is not empty; nothing checks it. A writer is not told of its own writes; a
 * listener gets the changes on its own scope.
 */
package app.firestore.sync

import app.dto.DtoConverter
import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Opens the Firestore session of a user; [clear] signs every user out. */
@Singleton
class FirestoreDataSourceFactory @Inject constructor() {
    fun create(userId: String): FirestoreSource = FirestoreSource(userId)

    fun clear() = FirestoreSource.signedIn.clear()
}

/** The Firestore session of one user. */
class FirestoreSource internal constructor(private val userId: String) {
    private var authenticated = false
    private val lists = documents.getOrPut("$userId/lists") { ConcurrentHashMap() }
    private val fields = documents.getOrPut("$userId/fields") { ConcurrentHashMap() }

    /** Takes over a sign-in of this user that is still kept. */
    fun prepare() {
        authenticated = userId in signedIn
    }

    fun isAuthenticated(): Boolean = authenticated

    /** Signs the user in with [customToken], then calls [onAuthenticated]. */
    fun authenticate(customToken: String, onAuthenticated: () -> Unit) {
        if (customToken.isEmpty()) return
        signedIn.add(userId)
        authenticated = true
        onAuthenticated()
    }

    internal fun read(path: String): Map<String, Any> = node(path).values

    internal fun write(path: String, key: String, value: Any?, writer: Any?) {
        val node = node(path)
        if (value == null) node.values.remove(key) else node.values[key] = value
        node.listeners.filter { it.first !== writer }.forEach { it.second(key, value) }
    }

    internal fun listen(path: String, owner: Any, onChange: (String, Any?) -> Unit) {
        node(path).listeners.add(owner to onChange)
    }

    internal fun stopListening(path: String, owner: Any) {
        node(path).listeners.removeAll { it.first === owner }
    }

    private fun node(path: String): Node = (if (path.startsWith("/")) fields else lists).getOrPut(path) { Node() }

    internal class Node {
        val values = ConcurrentHashMap<String, Any>()
        val listeners = CopyOnWriteArrayList<Pair<Any, (String, Any?) -> Unit>>()
    }

    internal companion object {
        private val documents = ConcurrentHashMap<String, ConcurrentHashMap<String, Node>>()
        val signedIn: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }
}

/** One collection of the user's items, stored as DTOs of [dtoClass] by the ids [converter] gives. */
class FirestoreListRepository(
    private val scope: CoroutineScope,
    private val source: FirestoreSource,
    app: String,
    collection: String,
    converter: DtoConverter<*, *>,
    private val dtoClass: Class<out FirestoreItemDto>,
) {
    @Suppress("UNCHECKED_CAST")
    private val converter = converter as DtoConverter<Any, FirestoreItemDto>
    private val path = "$app/$collection"

    fun put(item: Any) = source.write(path, converter.toId(item), converter.toDto(item), this)

    fun delete(id: String) = source.write(path, id, null, this)

    private var changes: Channel<Pair<String, Any?>>? = null

    /** Hands every stored item to [onChanged], then each change as it comes, in order, on the repository's scope. */
    fun listen(onChanged: (Any) -> Unit, onRemoved: (String) -> Unit) {
        val queue = Channel<Pair<String, Any?>>(Channel.UNLIMITED).also { changes = it }
        source.listen(path, this) { id, dto -> queue.trySend(id to dto) }
        source.read(path).forEach { (id, dto) -> queue.trySend(id to dto) }
        scope.launch {
            for ((id, dto) in queue) {
                if (dto == null) onRemoved(id) else onChanged(converter.fromDto(id, dtoClass.cast(dto)))
            }
        }
    }

    fun stopListening() {
        source.stopListening(path, this)
        changes?.close()
    }
}

/** Single fields of the user's documents. */
class FirestoreValueStore(private val source: FirestoreSource) {
    fun createField(document: String, name: String): Field = Field(document, name)

    inner class Field(private val document: String, private val name: String) {
        fun get(): Any? = source.read(document)[name]

        fun set(value: Any?) = source.write(document, name, value, this)

        /** Calls [onChange] with each value another writer sets; null stops. */
        fun listen(onChange: ((Any?) -> Unit)?) {
            source.stopListening(document, this)
            if (onChange != null) source.listen(document, this) { key, value -> if (key == name) onChange(value) }
        }
    }
}
