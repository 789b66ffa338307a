/*
 * Validates a digit field's length against optional bounds, then parses it and applies the value,
 * negated when reverse is set, through the given setter.
 */
package app.input.format

class LengthRangeField(
    private val minLength: Int?,
    private val maxLength: Int?,
    private val setter: FieldSetter,
    name: String,
    private val reverse: Boolean,
) : NumberField(
    exactLength = if (minLength == maxLength) {
        minLength
    } else {
        null
    },
    fieldName = name
) {

    init {
        // Exact lengths outside 1..9 are rejected when the object is built.
        if (exactLength != null && exactLength !in 1..9) {
            throw IllegalArgumentException("Invalid length for field $name: $exactLength")
        }
    }

    override fun a(
        target: Any?,
        input: CharSequence,
        start: Int,
        end: Int
    ): TableCellTokens {
        // The length is checked before parsing, so a too-long or too-short span is reported
        // without being parsed.
        if (maxLength != null && end - start > maxLength) {
            return TableCellTokens.TooLong(maxLength)
        } else if (minLength != null && end - start < minLength) {
            return TableCellTokens.TooShort(minLength)
        }

        val value = LocalDimensionsHolder.parseDigits(input, start, end)
            ?: return TableCellTokens.Missing

        return LocalDimensionsHolder.applyOperation(setter, target, factor = if (reverse) -value else value)
    }
}
