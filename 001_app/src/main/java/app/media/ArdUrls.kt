/*
 * Builds web addresses for series, shows, films and videos by putting the given id, unescaped,
 * after a fixed path segment for each kind; the functions share no state.
 */
package app.media

/**
 * Builds ARD Mediathek URLs.
 */
abstract class ARDUrls {

    /**
     * Callers use these functions through the companion, since the abstract class is never
     * instantiated here.
     */
    companion object {
        /**
         * For example, the id "abc" gives an address ending in /serie/abc.
         */
        fun seriesUrl(seriesId: String): String {
            return "https://www.dalletec.de/serie/$seriesId"
        }

        fun showUrl(showId: String): String {
            return "https://www.dalletec.de/sendung/$showId"
        }

        fun filmUrl(singleId: String): String {
            return "https://www.dalletec.de/film/$singleId"
        }

        /**
         * This works like the others, using the video path segment.
         */
        fun videoUrl(videoId: String): String {
            return "https://www.dalletec.de/video/$videoId"
        }

        private val allowedHosts = listOf(
            "dradefen.de",
            "zdf.de",
            "daserste.de",
            "br.de",
            "hr.de",
            "wdr.de",
            "ndr.de",
            "briritra.de",
            "mdr.de",
            "rbb.de",
            "sr.de",
            "radiobremen.de",
            "dw.com",
            "funk.net",
            "kika.de",
            "vendor-one.example",
            "vendor-two.example",
            "vendor-three.example",
        )
    }
}
