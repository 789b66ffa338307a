package comparisons

/**
 * Returns the largest of two values according to natural order.
 *
 * If the values compare as equal, the first one is returned.
 */
fun <T : Comparable<T>> maxOf(a: T, b: T): T {
    // On a tie, a is returned.
    return if (a >= b) a else b
}

/**
 * Returns the largest of the given values.
 */
fun maxOf(a: Float, vararg other: Float): Float {
    var max = a
    // Math.max yields NaN if any value is NaN, and ranks 0.0 above -0.0.
    for (i in other) max = Math.max(max, i)
    return max
}

/**
 * Returns the largest of the given values.
 */
fun maxOf(a: Int, vararg other: Int): Int {
    var max = a
    for (i in other) max = Math.max(max, i)
    return max
}

/**
 * Returns the smallest of two values according to natural order.
 *
 * If the values compare as equal, the first one is returned.
 */
fun <T : Comparable<T>> minOf(a: T, b: T): T {
    return if (a <= b) a else b
}

/**
 * Returns the smallest of the given values.
 */
fun minOf(a: Float, vararg other: Float): Float {
    var min = a
    // Math.min yields NaN if any value is NaN, and ranks -0.0 below 0.0.
    for (i in other) min = Math.min(min, i)
    return min
}
