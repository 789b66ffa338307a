/*
 * Lets LinearDecoration leave an item without offsets when this returns false for its adapter
 * position.
 */
package de.fennevik.core.recyclerview.decorators

interface DecorationLookup {

    fun shouldApplyDecoration(position: Int): Boolean
}
