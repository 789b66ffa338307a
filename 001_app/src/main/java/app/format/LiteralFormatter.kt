package app.format

/**
 * LiteralFormatter - constant string chunk.
 */
class LiteralFormatter(
    private val string: String,
) : Formatter
