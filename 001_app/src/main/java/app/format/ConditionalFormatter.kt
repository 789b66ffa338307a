/*
 * Wraps one formatter with a String predicate and a negative flag.
 */
package app.format

class ConditionalFormatter(
    private val formatter: Formatter,
    private val allSubFormatsNegative: (String) -> Boolean,
    private val isNegative: Boolean,
) : Formatter
