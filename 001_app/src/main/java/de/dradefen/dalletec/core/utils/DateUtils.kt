/*
 * Formats epoch-millisecond timestamps as dd.MM.yyyy dates and 24-hour HH:mm times, using the
 * default locale and time zone of the formatters.
 */
package de.dradefen.dalletec.core.utils

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class DateUtils {

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy")

        private val HOUR_FORMAT = SimpleDateFormat("HH:mm")

        fun getDate(date: Long): String {
            return DATE_FORMAT.format(date)
        }

        fun getHour(date: Long): String {
            return HOUR_FORMAT.format(date)
        }

        fun getDateAndHour(date: Long, locale: Locale): String {

            // Produces the date, a space, then the time. The Uhr suffix is added only when the
            // locale equals Locale.GERMAN exactly, so a locale with a country, such as de-DE, does
            // not get it.
            var dateText: String = getDate(date) + " " + getHour(date)

            if (locale == Locale.GERMAN) {
                dateText += " Uhr"
            }

            return dateText
        }
    }

}
