/*
 * Converts between epoch milliseconds and date strings using two shared SimpleDateFormat
 * instances.
 */
package de.dradefen.dalletec.api.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Utility for date actions.
 */
class DateApiUtils {
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val GUIDE_DATE_PATTERN = "yyyy-MM-dd"
        const val TIME_ZONE = "UTC"
        @SuppressLint("SimpleDateFormat")
        val dateFormatter = SimpleDateFormat(DATE_PATTERN).apply {
            timeZone = TimeZone.getTimeZone(TIME_ZONE)
        }

        @SuppressLint("SimpleDateFormat")
        val guideDateFormatter = SimpleDateFormat(GUIDE_DATE_PATTERN)

        fun toGuideDateString(date: Long): String {
            return guideDateFormatter.format(Date(date))
        }

        /**
         * Returns -1 for null or unparsable text; "1970-01-01T00:00:01Z" yields 1000.
         */
        fun parseDate(text: String?): Long {
            text ?: return -1
            return try {
                dateFormatter.parse(text)!!.time
            } catch (ignore: Exception) {
                -1
            }
        }
    }
}
