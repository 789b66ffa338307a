/*
 * Formats an Int-derived number with optional maxDigits; construction throws
 * IllegalArgumentException unless minDigits lies in 0..9.
 */
package app.format

class SignedNumberFormatter(
    private val number: Int.() -> Int,
    private val minDigits: Int,
    private val maxDigits: Int?,
) : Formatter {
    init {
        require(minDigits >= 0) { "The minimum number of digits ($minDigits) is negative" }
        require(minDigits <= 9) { "The minimum number of digits ($minDigits) exceeds the length of an Int" }
    }
}
