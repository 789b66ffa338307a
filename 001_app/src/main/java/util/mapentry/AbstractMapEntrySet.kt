package util.mapentry

// Set of map entries whose membership check and removal are left to subclasses.
abstract class AbstractMapEntrySet : AbstractMutableSet<Map.Entry<Any, Any>>() {
    /**
     * Final, so every membership check goes through containsEntry.
     */
    final override fun contains(element: Map.Entry<Any, Any>): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<Any, Any>): Boolean

    /**
     * Subclasses must supply removal themselves.
     */
    abstract override fun remove(element: Map.Entry<Any, Any>): Boolean
}
