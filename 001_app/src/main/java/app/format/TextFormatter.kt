/*
 * Formatter built from a String-to-String transform given as a receiver lambda.
 */
package app.format

class TextFormatter(
    private val string: String.() -> String,
) : Formatter
