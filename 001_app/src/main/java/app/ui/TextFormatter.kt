/*
 * Turns HTML, or Android Spanned text, into a Compose AnnotatedString, and formats numbers and
 * durations for display. Colour, underline and bold or italic spans become SpanStyles at the same
 * offsets, and other spans are dropped. padNumber zero-pads, and formatElapsedTime uses it to
 * build German-labelled times.
 */
package app.ui

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.BOLD_ITALIC
import android.graphics.Typeface.ITALIC
import android.text.ParcelableSpan
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import kotlin.math.pow
import kotlin.time.Duration

fun String.htmlToAnnotatedString(transformer: (String) -> String): AnnotatedString {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).spannedToAnnotatedString(transformer)
}

fun Spanned.spannedToAnnotatedString(transformer: (String) -> String): AnnotatedString {
    val builder = AnnotatedString.Builder()
    // Styles keep the offsets of the untransformed text, so the transformer has to keep character
    // positions, or the styles land on the wrong characters.
    builder.append(transformer.invoke(toString()))
    getSpans(0, length, ParcelableSpan::class.java).forEach { span ->
        val spanStart = getSpanStart(span)
        val spanEnd = getSpanEnd(span)
        when (span) {
            is ForegroundColorSpan ->
                builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), spanStart, spanEnd)

            is BackgroundColorSpan ->
                builder.addStyle(SpanStyle(background = Color(span.backgroundColor)), spanStart, spanEnd)

            is UnderlineSpan ->
                builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), spanStart, spanEnd)

            is StyleSpan -> when (span.style) {
                // A StyleSpan with any other style, such as NORMAL, adds nothing.
                BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), spanStart, spanEnd)
                ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), spanStart, spanEnd)
                BOLD_ITALIC -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), spanStart, spanEnd)
            }
        }
    }
    return builder.toAnnotatedString()
}

// Left-pads the number with zeros up to the given number of digits
fun Long.padNumber(digits: Int = 2): String {
    return when {
        digits == 2 && this < 10 -> "0$this"
        // Each step adds one zero and recurses with one digit fewer. For 5 with 3 digits, 5 is
        // below 100, which gives "0" plus "05", so "005", and 42 gives "042".
        digits > 1 && this.toFloat() < 10f.pow(digits - 1) -> "0${this.padNumber(digits - 1)}"
        else -> "$this"
    }
}

fun formatElapsedTime(elapsed: Duration): String {
    val duration = elapsed.absoluteValue
    val hours = duration.inWholeHours
    // These are the remainders within the hour and the minute, so 3930 seconds gives 1, 5 and 30.
    val minutes = duration.inWholeMinutes - duration.inWholeHours * 60
    val seconds = duration.inWholeSeconds - duration.inWholeMinutes * 60
    return buildString {
        if (elapsed.isNegative()) append("In ") else append("Seit ")
        if (hours > 0) {
            append(hours.padNumber())
            append(":")
        }
        append(minutes.padNumber())
        // With hours the result shows hours and minutes, as in "Seit 01:05 Std.". Under an hour it
        // shows minutes and seconds, so 5 min 7 s gives "Seit 05:07 Min.".
        if (hours > 0) {
            append(" Std.")
        } else {
            append(":")
            append(seconds.padNumber())
            append(" Min.")
        }
    }
}
