/*
 * Timestamp helpers: parseTimestamp reads an ISO 8601 string into epoch milliseconds. It returns
 * -1 for null or unparseable input, a value that isPositive reports as false.
 */
package app.util

import com.google.gson.internal.bind.util.ISO8601Utils as DateFormats
import java.text.ParsePosition

abstract class DateUtils {
    companion object {
        fun isPositive(timestamp: Long): Boolean {
            return timestamp > 0
        }

        fun parseTimestamp(timestamp: String?): Long {
            var result: Long = -1
            if (timestamp != null) {
                try {
                    result = DateFormats.parse(timestamp, ParsePosition(0)).time
                } catch (e: Exception) {
                    // ignore error
                }
            }
            return result
        }
    }
}
