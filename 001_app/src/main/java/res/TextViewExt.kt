/*
 * Sets TextView text from timestamps, durations and format resources, and leaves the text
 * unchanged for non-positive durations or countdown targets already in the past.
 */
package res

import android.widget.TextView
import androidx.annotation.StringRes

fun TextView.setDateText(timestamp: Long) {
    val res = resources
    text = TimeFormatter.formatDateAndTime(timestamp, res)
}

fun TextView.setDurationText(minutes: Long) {
    if (minutes <= 0) return
    text = TimeFormatter.formatDuration(minutes, context)
}

fun TextView.setFormattedText(@StringRes resId: Int, vararg text: String) {
    this.text = resources.getString(resId, *text)
}

fun TextView.setCountdownText(timestamp: Long) {
    // The unit comes from the whole seconds left: under a minute shows one minute, and 5,400,000
    // ms gives 90 minutes and so 1 hour. From 24 hours on, the PluralResources.animator quantity
    // string with the day count is used.
    val remainingTime = timestamp - System.currentTimeMillis()
    if (remainingTime <= 0L) return
    val seconds = (remainingTime / 1000).toInt()
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
    val unitString: String
    when {
        seconds < 60 -> unitString = resources.getString(
            StringResources.countdownMinutes,
            1
        )
        minutes < 60 -> unitString = resources.getString(
            StringResources.countdownMinutes,
            minutes
        )
        hours < 24 -> unitString = resources.getString(
            StringResources.countdownHours,
            hours
        )
        else -> unitString = resources.getQuantityString(
            PluralResources.animator,
            days, days
        )
    }

    setFormattedText(
        StringResources.countdownText,
        unitString
    )
}
