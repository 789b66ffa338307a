/*
 * Formats epoch milliseconds as day.month.year dates and 24-hour times, using the device's default
 * locale and time zone.
 */
package de.dradefen.dalletec.styling

import android.annotation.SuppressLint

import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
class DateFormatUtils {

	companion object {
		/**
		 * Both formatters are single shared instances that are created once and reused by every
		 * call.
		 */
		private val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy")
		private val HOUR_FORMAT = SimpleDateFormat("HH:mm")

		fun getDate(date: Long): String = DATE_FORMAT.format(date)
		fun getHour(date: Long): String = HOUR_FORMAT.format(date)
	}
}
