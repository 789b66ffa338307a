/*
 * Wraps one formatter together with a minimum length, as a Formatter.
 */
package app.format

class PaddedFormatter(
    private val formatter: Formatter,
    private val minLength: Int,
) : Formatter
