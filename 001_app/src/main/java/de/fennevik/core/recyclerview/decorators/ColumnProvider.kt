/*
 * Supplies the column count that GridDecoration divides adapter positions by on each offset
 * calculation.
 */
package de.fennevik.core.recyclerview.decorators

interface ColumnProvider {

    fun getNumberOfColumns(): Int
}
