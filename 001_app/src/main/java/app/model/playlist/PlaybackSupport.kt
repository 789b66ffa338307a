package app.model.playlist

import javax.net.ssl.SSLContext

/**
 * Whether this device can open the media hosts' https stream URLs itself (TLS 1.2); PlayerVideo
 * asks only below API 24.
 */
class PlaybackSupport {
    fun check(): Boolean =
        runCatching { SSLContext.getDefault().supportedSSLParameters.protocols.contains("TLSv1.2") }.getOrDefault(false)

    companion object {
        val instance = PlaybackSupport()
    }
}
