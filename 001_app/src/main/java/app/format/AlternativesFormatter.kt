/*
 * Holds an ordered list of other formatters and is itself a Formatter.
 */
package app.format

class AlternativesFormatter(
    private val formatters: List<Formatter>,
) : Formatter
