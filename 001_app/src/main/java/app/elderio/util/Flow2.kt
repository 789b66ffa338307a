package app.elderio.util

/**
 * Split a sequence into sublists whenever two elements in the
 * sequence satisfy some predicate.
 * ```
 * listOf(1, 2, 3, 4, 5, 6, 7, 8)
 *     .asSequence()
 *     .splitWhen { a, _ ->
 *         a % 3 == 0
 *     }
 *     .toList()
 *     .mapLazy { it.toList() }
 *     .toList() == listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8))
 * // true
 * ```
 */
fun <T> Sequence<T>.splitWhen(predicate: (T, T) -> Boolean): Sequence<List<T>> = sequence {
    val buffer: MutableList<T> = mutableListOf()

    var prev: T? = null
    for (x in this@splitWhen) {
        prev.let {
            // The first element has no predecessor, so it never starts a split. An element that is
            // null also never triggers one.
            if (it != null && predicate(it, x)) {
                // The group is copied before the buffer is cleared and reused.
                yield(buffer.toList())
                buffer.clear()
            }
        }

        prev = x
        buffer.add(x)
    }

    // Empty input yields no groups.
    if (buffer.isNotEmpty())
        yield(buffer)
}
