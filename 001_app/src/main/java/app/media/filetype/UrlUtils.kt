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

object UrlUtils {
    /** Trims [url] and gives protocol-relative and http URLs the https scheme; other URLs stay as they are. */
    fun normalizeUrl(url: String): String = url.trim().normalizeUrl()
}
