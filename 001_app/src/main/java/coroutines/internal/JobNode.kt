package coroutines.internal

import linkedlist.LinkedListNode

/**
 * List node attached to a [JobSupport]; disposing it removes it from that job.
 */
internal abstract class JobNode : LinkedListNode(), Incomplete, DisposableHandle {
    /**
     * Must be set before dispose or toString, or the lateinit access throws.
     */
    lateinit var job: JobSupport
    /**
     * A node always reports active and has no list of its own.
     */
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() = job.removeNode(this)
    abstract val isRemovable : Boolean
    abstract fun handleCancel(cause: Throwable)
    override fun toString(): String = "${this.getClassSimpleName()}@${getHexAddress()}[job@${job.getHexAddress()}]"
}
