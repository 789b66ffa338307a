package logging

open class DeepLinkLogger : Logger {
    /**
     * Matched URLs are logged as deprecated, and URLs passed to logUnresolvedDeeplink as unhandled.
     */
    override fun logLegacyDeeplink(url: String, matchPath: String) = logBadDeeplink(
        url,
        deprecated = true,
        matchPath = matchPath,
    )

    override fun logUnresolvedDeeplink(url: String) = logBadDeeplink(
        url,
        deprecated = false,
    )

    private fun logBadDeeplink(
        url: String,
        deprecated: Boolean,
        matchPath: String? = null,
    ) {
        val statusText = if (deprecated) {
            "DeepLink is deprecated: "
        } else {
            "DeepLink could not be handled: "
        }

        val redactedUrl = UrlTools.redactUrl(url)
        val logString = StringBuilder().append(statusText).append(redactedUrl).toString()

        with(Logs.compositeLogger) {
            putMetaData("deeplink_url", UrlTools.redactUrl(url))
            // The two flags are always opposite, so each report sets both and neither keeps a
            // stale value.
            putMetaData("deeplink_deprecated", deprecated)
            putMetaData("deeplink_unhandled", !deprecated)
            matchPath?.let { putMetaData("deeplink_match", matchPath) }
            // Only the first three path segments are attached.
            (UrlTools.getPathSegments(redactedUrl))?.takeIf {
                !it.isEmpty()
            }?.take(3)?.forEachIndexed { pathIndex, path ->
                Logs.compositeLogger.putMetaData("deeplink_path$pathIndex", path)
            }
        }

        // Always recorded as fatal, with the status prefix followed by the redacted URL as the message.
        Logs.compositeLogger.logException(Exception(logString), report = true)
    }

    companion object
}
