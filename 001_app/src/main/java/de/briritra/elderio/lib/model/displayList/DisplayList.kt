/*
 * Holds a tree of display nodes decoded from JSON and produces updated copies of it as updates
 * arrive. decodeFromString parses a DisplayListEvent, attaches a weak player reference and sets
 * each child's parent links. Each of the three apply methods finds the target node by id, builds
 * its replacement and passes it to replaceNode, which copies every ancestor up to a new list. An
 * update for another list id, or for a node that is not found, returns this unchanged. back, close
 * and dispatchEvent send payload strings to the player while it is still reachable.
 */
package de.briritra.elderio.lib.model.displayList

import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.model.format
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.lang.ref.WeakReference

@Serializable
data class DisplayList(
    val id: String,
    val title: String,
    val showBack: Boolean,
    override val children: List<DisplayNodeBase>,
    val focusRequest: String? = null,

    @Transient
    internal var player: WeakReference<EldeRioView>? = null
) : DisplayNodeHolder {

    /**
     * Checks all direct children of holder before descending into nested holders in order, so a
     * shallower match wins; returns null when no interactive node has the id.
     */
    private fun findInteractiveNode(holder: DisplayNodeHolder, id: String): DisplayNodeInteractive? =
        holder.children.firstOrNull { it is DisplayNodeInteractive && it.id == id }
            ?.let { it as? DisplayNodeInteractive }
            ?: holder.children.firstNotNullOfOrNull { node ->
                if (node is DisplayNodeHolder) {
                    findInteractiveNode(node, id)
                } else null
            }

    // Replaces prev by next and copies every ancestor up to the list with the new children
    private fun replaceNode(
        prev: DisplayNodeInteractive,
        next: DisplayNodeInteractive
    ): DisplayList {
        // Each pass copies one parent with the rebuilt child swapped in, and that copy becomes the
        // child to swap in at the next level up.
        var old: DisplayNodeBase = prev
        var new: DisplayNodeBase = next
        do {
            // A node with no parent link ends the walk and leaves the list unchanged.
            val parent = old.parentNode ?: return this
            val newChildren = parent.children.map {
                // Uses ==, so any child that equals old is replaced, not only the same instance.
                if (it == old) {
                    new
                } else it
            }
            if (parent is DisplayList) {
                // The new list clears focusRequest, and its children get parent links to the new
                // list, because the copied nodes still point at the old parents.
                val list = parent.copy(children = newChildren, focusRequest = null)
                list.children.forEach {
                    it.setParents(list, list)
                }
                return list
            } else {
                new = when (parent) {
                    is DisplayContainerNode -> when (parent) {
                        is DisplayNodeHContainer -> parent.copy(children = newChildren)
                        is DisplayNodeScrollingHContainer -> parent.copy(children = newChildren)
                        is DisplayNodeVContainer -> parent.copy(children = newChildren)
                        is DisplayNodeSelectGroup -> parent.copy(children = newChildren.filterIsInstance<DisplayNodeSelect>())
                    }

                    is DisplayNodeDeltaUpdating -> when (parent) {
                        is DisplayNodeUpdatingVContainer -> parent.copyWithChildren(newChildren)
                        is DisplayNodeRadioShow -> parent.copyWithChildren(newChildren)
                    }

                    is DisplayContainerNodeInput -> when (parent) {
                        is DisplayNodeSlider -> parent.copy(children = newChildren)
                    }

                    else -> {
                        // An unknown parent type abandons the whole update, so the list comes back
                        // unchanged.
                        Logger2.error(TAG, "UNHANDLED UPDATE - unclassified parent")
                        return this
                    }
                }
                old = parent as DisplayNodeBase
            }
        } while (true)
    }

    fun applyChildDeltaUpdate(update: DisplayNodeChildDeltaUpdate): DisplayList =
        if (id == update.listId) {
            (findInteractiveNode(
                this as DisplayNodeHolder,
                update.nodeId
            ) as? DisplayNodeDeltaUpdating)?.let { prev ->
                val newChildren = update.delta.childOrder.mapNotNull { uid ->
                    update.delta.addedChildren.firstOrNull { added -> added.id == uid }
                        ?: prev.children.firstOrNull { child -> child is DisplayNodeInteractive && child.id == uid }
                }
                val copy = prev.copyWithChildren(newChildren)
                replaceNode(prev, copy)
            } ?: this
        } else {
            this
        }

    fun applyDeltaUpdate(update: DisplayNodeDeltaUpdate) : DisplayList =
        if (id == update.listId) {
            (findInteractiveNode(
                this as DisplayNodeHolder,
                update.delta.id
            ) as? DisplayNodeDeltaUpdating)?.let { prev ->
                val copy = update.delta.copyWithChildren(prev.children)
                copy.children.forEach { child ->
                    child.setParents(this@DisplayList, copy)
                }
                replaceNode(prev, copy)
            } ?: this
        } else {
            this
        }

    fun applyUpdate(
        update: DisplayNodeUpdate
    ): DisplayList = if (this.id == update.listId) {
        // The node with the matching id is swapped out whole for update.update.
        findInteractiveNode(this, update.update.id)
            ?.let { prev ->
                replaceNode(prev, update.update)
            }
            ?: this
    } else {
        this
    }

    fun back() {
        dispatchEvent("{type: 'BSNative.DisplayList.back'}")
    }

    fun close() {
        dispatchEvent("{type: 'BSNative.DisplayList.close'}")
    }

    fun dispatchEvent(payload: String) {
        Logger2.verbose(TAG, "dispatchEvent $payload")

        // If the player was never set or has been collected, the payload is only logged.
        player?.get()?.sendPayload(payload)
    }

    companion object {
        const val TAG = "[DisplayList]"

        @JvmStatic
        fun decodeFromString(value: String? = null, forPlayer: EldeRioView?): DisplayList? {
            return value?.let {
                // A null value returns null, and any decoding failure is rethrown as an
                // IllegalArgumentException that wraps the cause.
                try {
                    format.decodeFromString(
                        DisplayListEvent.serializer(),
                        it
                    ).data
                        .apply {
                            // A WeakReference does not keep the view from being garbage collected.
                            player = forPlayer?.let {
                                WeakReference(forPlayer)
                            }
                            children.forEach {
                                it.setParents(this, this)
                            }
                        }
                } catch (e: Throwable) {
                    throw IllegalArgumentException(e)
                }
            }
        }
    }
}
