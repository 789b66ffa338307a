package textutils

/** True for null, empty or whitespace-only text. */
fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()
