package app.media.filetype

/**
 * Rewrites protocol-relative and `http` urls to `https`.
 */
fun String.normalizeUrl(): String {
    if (startsWith("//")) {
        return "https:$this"
    } else if (startsWith("http://")) {
        return "https" + substring(4)
    }

    return this
}
