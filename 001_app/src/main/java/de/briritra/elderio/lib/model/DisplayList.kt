/*
 * Holds a decoded display tree for a Player and rebuilds it, without changing it in place, when
 * one node changes. decodeFromString parses an event wrapper, attaches a weak Player reference and
 * wires parent links through setParents. applyUpdate relies on those links to climb from the
 * changed node to the root, copying each ancestor with a new children array. back, close and other
 * events go to the Player through dispatchEvent, which only logs when the Player was never set or
 * is gone.
 */
package de.briritra.elderio.lib.model

import de.briritra.elderio.lib.Player
import de.briritra.elderio.lib.PlayerLogger
import java.lang.ref.WeakReference
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DisplayList(
    val id: String,
    val title: String,
    val showBack: Boolean,
    override val children: Array<DisplayNodeBase>,
    val focusRequest: String? = null,
    @Transient
    internal var player: WeakReference<Player>? = null,
) : DisplayNodeHolder {
    companion object {
        const val TAG = "[DisplayList]"

        @JvmStatic
        fun decodeFromString(value: String? = null, forPlayer: Player?): DisplayList? {
            return value?.let {
                val decoded = try {
                    format.decodeFromString(DisplayListEvent.serializer(), it).data.apply {
                        player = forPlayer?.let { player -> WeakReference(player) }
                        // Top-level children get the list itself as parent, so upward walks in
                        // applyUpdate end at this DisplayList.
                        children.forEach { interactive -> interactive.setParents(this, this) }
                    }
                } catch (err: Throwable) {
                    throw IllegalArgumentException(err)
                }
                decoded
            }
        }
    }

    /**
     * Checks this holder's direct children first, then recurses into child holders in order,
     * returning the first interactive match or null.
     */
    fun findNodeById(holder: DisplayNodeHolder, id: String): DisplayNodeInteractive? {
        val interactive = holder.children.find { it is DisplayNodeInteractive && it.id == id }
        if (interactive != null) return interactive as DisplayNodeInteractive
        return holder.children.firstNotNullOfOrNull { child ->
            if (child is DisplayNodeHolder) findNodeById(child, id) else null
        }
    }

    fun applyUpdate(nodeUpdate: DisplayNodeUpdate): DisplayList {
        // Updates meant for another list leave this one unchanged, as does an id not found in the
        // tree.
        if (id != nodeUpdate.listId) return this

        var targetNode: DisplayNodeBase = findNodeById(this, nodeUpdate.update.id) ?: return this

        var parent: DisplayNodeHolder? = targetNode.parentNode
        var child: DisplayNodeBase = nodeUpdate.update as DisplayNodeBase

        while (parent != null) {
            val tmpParent = parent
            val replacedNode = targetNode
            // create new children array with the replaced node swapped for its updated copy
            val newChildren: Array<DisplayNodeBase> = tmpParent.children.map { item ->
                if (item == replacedNode) child else item
            }.toTypedArray()

            when (tmpParent) {
                is DisplayContainerNode -> {
                    // Example: updating a node two levels deep yields a new inner container, then
                    // a new outer container, then a new DisplayList; untouched siblings are reused
                    // as they are.
                    child = when (tmpParent) {
                        is DisplayNodeHContainer -> tmpParent.copy(children = newChildren)
                        is DisplayNodeScrollingHContainer -> tmpParent.copy(children = newChildren)
                        is DisplayNodeVContainer -> tmpParent.copy(children = newChildren)
                    }
                }
                is DisplayContainerNodeInteractive -> {
                    child = when (tmpParent) {
                        is DisplayNodeUpdatingVContainer -> {
                            tmpParent.copy(children = newChildren)
                        }
                    }
                }
                is DisplayList -> return tmpParent.copy(children = newChildren, focusRequest = null).apply {
                    children.forEach { it.setParents(this, this) }
                }
                else -> {
                    // A parent type with no copy branch aborts the whole update and returns the
                    // list unchanged.
                    PlayerLogger.logError(TAG, "UNHANDLED UPDATE - unclassified parent")
                    return this
                }
            }

            // continue one level up: the parent itself gets replaced by its copy
            targetNode = tmpParent as DisplayNodeBase
            parent = targetNode.parentNode
        }
        // Reached only when a parent chain ends in null before any DisplayList is met.
        return this@DisplayList
    }

    fun back() {
        dispatchEvent("{type: 'BSNative.DisplayList.back'}")
    }

    fun close() {
        dispatchEvent("{type: 'BSNative.DisplayList.close'}")
    }

    fun dispatchEvent(payload: String) {
        PlayerLogger.log(TAG, "dispatchEvent $payload")
        player?.get()?.dispatchEvent(payload)
    }
}
