/*
 * Adds TextView helpers that set HTML from resources, dates, durations and remaining time from raw
 * numbers. Date helpers take epoch milliseconds, and the duration helpers take different units.
 */
package de.dradefen.dalletec.styling

import android.os.Build
import android.text.Html
import android.widget.TextView

import de.dradefen.dalletec.R

fun TextView.setHtml(resourceId: Int) {
	// Html.FROM_HTML_MODE_LEGACY exists only from API 24; older devices use the deprecated
	// single-argument overload.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		text = Html.fromHtml(context.resources.getString(resourceId), Html.FROM_HTML_MODE_LEGACY)
	else
		text = Html.fromHtml(context.resources.getString(resourceId))
}

fun TextView.setDate(date: Long) {
	text = DateFormatUtils.getDate(date)
}

fun TextView.setDateAndHour(date: Long) {
	text = resources.getString(R.string.entry_subtitle_title_time, DateFormatUtils.getDate(date), DateFormatUtils.getHour(date))
}

fun TextView.setHour(date: Long) {
	text = DateFormatUtils.getHour(date)
}

fun TextView.setDuration(duration: Long) {
	// Zero or negative input returns early and leaves the current text unchanged.
	if (duration <= 0) return

	// This value is taken as seconds, unlike setTimeRemaining, which divides by 1000: for 90,
	// seconds is 90 and minutes is 1, so the minutes string is shown.
	val seconds: Int = duration.toInt()
	val minutes = seconds / 60

	text = if (seconds < 60) {
		resources.getString(R.string.video_duration_seconds, seconds)
	} else {
		resources.getString(R.string.video_duration_minutes, minutes)
	}
}

/**
 * The input is milliseconds: 7,200,000 gives 7,200 seconds, 120 minutes and 2 hours, so the hours
 * plural is chosen.
 */
fun TextView.setTimeRemaining(duration: Long) {
	if (duration <= 0) return

	val seconds: Int = (duration / 1000).toInt()
	val minutes = seconds / 60
	val hours = minutes / 60
	val days = hours / 24

	// Each unit is used only while the smaller units cannot express the value, and integer
	// division truncates, so 119 minutes shows as 1 hour.
	val text = if (seconds < 60) {
		resources.getQuantityString(R.plurals.entry_remaining_seconds, seconds, seconds)
	} else if (minutes < 60) {
		resources.getQuantityString(R.plurals.entry_remaining_minutes, minutes, minutes)
	} else if (hours < 24) {
		resources.getQuantityString(R.plurals.entry_remaining_hours, hours, hours)
	} else {
		resources.getQuantityString(R.plurals.entry_remaining_days, days, days)
	}

	// The plural string is placed into the entry_expiration template as its only argument.
	setTextResource(R.string.entry_expiration, text)
}

fun TextView.setTextResource(resourceId: Int, vararg text: String) {
	this.text = resources.getString(resourceId, *text)
}
