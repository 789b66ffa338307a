package comparisons

import java.util.Comparator

/**
 * Function that takes a sequence of functions and returns a comparator which compares its arguments
 * by these functions one after another until the first non-zero result. Each function should return
 * [Comparable] object used to compare values.
 */
fun <T> compareBy(vararg selectors: (T) -> Comparable<Any?>?): Comparator<T> {
    // At least one selector is required. Passing none throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b -> compareWithSelectors(selectors, a, b) }
}

private fun <T> compareWithSelectors(selectors: Array<out (T) -> Comparable<Any?>?>, a: T, b: T) =
        compareBySelectorList(a, b, selectors)

/**
 * Compares two nullable values; `null` is ordered before any non-null value.
 */
fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
    // The identity check also makes two nulls compare equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    return a.compareTo(b)
}

/**
 * Compares [a] and [b] by each selector in turn until the first non-zero result.
 */
private fun <T> compareBySelectorList(a: T, b: T, selectors: Array<out (T) -> Comparable<Any?>?>): Int {
    for (selector in selectors) {
        // Each selector runs once per argument on every comparison. A null result sorts before any
        // non-null one.
        val result = compareNullable(selector(a), selector(b))
        if (result != 0) return result
    }
    return 0
}

/**
 * Returns a comparator that compares [Comparable] objects in natural order.
 *
 * @see compareBy
 */
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
