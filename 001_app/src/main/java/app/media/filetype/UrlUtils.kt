package app.media.filetype

object UrlUtils {
    /** Trims [url] and gives protocol-relative and http URLs the https scheme; other URLs stay as they are. */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        return when {
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.startsWith("http://") -> "https://" + trimmed.removePrefix("http://")
            else -> trimmed
        }
    }
}
