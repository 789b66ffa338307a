/*
 * Joins pieces of text: a spannable is appended after two spaces only when it is non-null, and
 * string lists drop null or blank entries before joining.
 */
package res

import android.text.SpannableStringBuilder

fun SpannableStringBuilder.appendSpannable(spannable: SpannableStringBuilder?): SpannableStringBuilder {
    spannable?.let { append("  ").append(it) }
    return this
}
fun String.appendToString(spannable: SpannableStringBuilder?): SpannableStringBuilder {
    return SpannableStringBuilder(this).appendSpannable(spannable)
}

/**
 * For example, listOf("a", null, " ", "b") gives "a · b".
 */
fun List<String?>.joinNonBlank(
    separator: String = " · ",
    prefix: String = "",
    postfix: String = ""
): String = filter { !it.isNullOrBlank() }.joinToString(separator, prefix, postfix)
