/*
 * Base for models holding a list, whose equality compares only the item lists, element by element,
 * ignoring delegateId and the concrete subclass.
 */
package de.dradefen.dalletec.domain.uimodels.lists

abstract class ListDelegateModel<T : DelegateModel>(val items: MutableList<T>) : DelegateModel {
    override fun equals(other: Any?): Boolean {
        if (other !is ListDelegateModel<*>) {
            return false
        }
        if (other.items.size != this.items.size) {
            return false
        }
        // Items are compared pairwise in order, so lists [a, b] and [b, a] are unequal.
        for (i in 0 until items.size) {
            if (items[i] != other.items[i]) {
                return false
            }
        }
        return true
    }

    /**
     * The hash uses the items only, not delegateId.
     */
    override fun hashCode() = items.hashCode()
}
