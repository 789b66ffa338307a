/*
 * Holds an ordered list of formatters and is itself a Formatter.
 */
package app.format

class ListFormatter(
    private val formatters: List<Formatter>,
) : Formatter
