/*
 * Orders Comparables descending by swapping the arguments; its reversed() returns
 * NaturalOrderComparator.
 */
package comparisons

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
