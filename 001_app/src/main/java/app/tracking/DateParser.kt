/*
 * Parses ISO 8601 date text into epoch milliseconds, and returns null when the text cannot be
 * parsed.
 */
package app.tracking

import com.google.gson.internal.bind.util.ISO8601Utils as DateFormats
import java.text.ParseException
import java.text.ParsePosition

object DateParser {
    fun parseDate(dateText: String): Long? =
        try {
            DateFormats.parse(dateText, ParsePosition(0)).time
        } catch (e: ParseException) {
            null
        }
}
