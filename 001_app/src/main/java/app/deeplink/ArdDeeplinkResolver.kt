package app.deeplink

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import android.content.Intent
import android.net.InetAddresses
import android.os.Build
import app.data3.ChannelRegistry
import app.destinations.Destinations
import app.destinations.NavTarget
import logging.Logs
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Resolves deeplink URLs and Android Intents to [NavTarget] values.
 *
 * It understands the URL structure of the ARD Mediathek website and maps each
 * path pattern to the appropriate navigation target.
 *
 * Supported URL formats include:
 * - `https://www.dalletec.de/video/{slug}/{id}` — video by slug/ID
 * - `https://www.dalletec.de/sendung/{slug}/{id}` — series
 * - `https://www.dalletec.de/film/{slug}/{id}` — film
 * - `https://www.dalletec.de/live/{slug}/{id}` — live stream
 * - `https://www.dalletec.de/sendungen-a-bis-z` — A-Z listing
 * - `https://www.dalletec.de/programm/{day}` — programme schedule
 *
 * @property deeplinkNavTargetProvider the destinations factory used to produce [NavTarget] values
 */
class ArdDeeplinkResolver(private val deeplinkNavTargetProvider: Destinations) {

    companion object {
        /** Domains from which debug video links are accepted. */
        private val ardDomains = listOf(
            "dradefen.de", "zdf.de", "daserste.de", "br.de", "hr.de", "wdr.de",
            "ndr.de", "briritra.de", "mdr.de", "rbb.de", "sr.de", "radiobremen.de",
            "dw.com", "funk.net", "kika.de",
            "studio-one.example", "agency-two.example", "partner-three.example",
        )

        private fun countPathSegments(list: List<String>): Int =
            list.size - list.count { it.isEmpty() || it.startsWith("?") }

        /**
         * Checks whether [parts] starts with [term] and has at most [maxSegs] segments
         * (empty segments and segments starting with "?" are not counted).
         * With [fuzzy], a leading known channel segment is allowed before [term];
         * with [exact], the segment count must equal [maxSegs].
         */
        fun matchesPathShape(
            term: String,
            parts: List<String>,
            maxSegs: Int,
            fuzzy: Boolean = false,
            exact: Boolean = false,
        ): Boolean {
            val segs = countPathSegments(parts)
            return when {
                exact && segs != maxSegs -> false
                // parts must be non-empty, or first() throws. When fuzzy is set and the first
                // element is a known channel, parts also needs a second element.
                segs <= maxSegs && parts.first().equals(term, true) -> true
                else -> fuzzy &&
                        segs <= maxSegs + 1 &&
                        ChannelRegistry.isKnownChannel(parts.first()) &&
                        parts[1].equals(term, true)
            }
        }
    }

    /**
     * Resolves an [Intent] with `data` URI to a [NavTarget].
     *
     * Extracts the data string from the intent and delegates to the URL-based
     * [resolve] overload. Returns `null` if the intent carries no data URI.
     *
     * @param intent the Android intent potentially containing a deeplink URL
     * @return resolved [NavTarget] or `null` if unmappable
     */
    fun resolveIntent(intent: Intent): NavTarget? {
        // An intent without a data string returns null without logging.
        return intent.dataString?.let { resolve(it) }
    }

    /**
     * Top-level deeplink resolver.
     *
     * @param url raw deeplink string or URI
     * @return [NavTarget] describing the desired destination, or `null` if unmappable
     */
    fun resolve(url: String): NavTarget? {
        return try {
            // ── Fast paths ──
            if (url == "https://accounts.dradefen.de/datenschutz") {
                return deeplinkNavTargetProvider.getDataProtectionDestination(true)
            }
            if (!isArdUrl(url)) return null

            // Special: bare ARD homepage without trailing slash
            if (url == "https://www.dalletec.de/".removeSuffix("/")) {
                return deeplinkNavTargetProvider.getStartDestination()
            }

            // A null result ends resolution with null, and nothing is logged.
            val httpUrl = (if (url.startsWith("https://")) url else "https://www.dalletec.de/" + stripArdPrefixes(url))
                .toHttpUrlOrNull() ?: return null
            val pathWithPrefixes = stripArdPrefixes(url)
            val pathSegs: List<String> = httpUrl.pathSegments.filter { it.isNotEmpty() }
            val isExtern = httpUrl.queryParameterNames.contains("isChildContent") &&
                    httpUrl.queryParameter("isChildContent") != "false"
            val startTime = httpUrl.queryParameter("startTime")?.let { parseStartTime(it) }
            val letterHint = httpUrl.fragment

            // pathSegs holds only non-empty strings, so this branch is taken only when the URL has
            // no path segments at all.
            val firstSeg = pathSegs.firstOrNull()
            if (firstSeg.isNullOrEmpty()) {
                return deeplinkNavTargetProvider.getStartDestination()
            }

            // ── Single path segment ──
            if (pathSegs.size == 1) {
                // "kika" is tested before the registry lookups, and playable before merely known.
                // The first match decides.
                val segment = firstSeg.lowercase()
                return when {
                    segment == "kika" -> deeplinkNavTargetProvider.getKidsDestination()
                    ChannelRegistry.isPlayable(segment) -> resolveProgrammeByChannel(pathSegs)
                    ChannelRegistry.isKnownChannel(segment) -> deeplinkNavTargetProvider.getStartDestination()
                    segment == "programm" -> resolveProgramme(pathSegs)
                    segment == "impressum" -> deeplinkNavTargetProvider.getImprintDestination()
                    segment == "sendungen-a-bis-z" -> resolveAtoZ(pathSegs, letterHint)
                    segment == "meins" -> deeplinkNavTargetProvider.getProfilesDestination()
                    segment == "suche" -> resolveSearch(pathSegs)
                    segment == "nutzungsbedingungen" -> deeplinkNavTargetProvider.getTermsOfUseDestination()
                    segment == "einstellungen" -> deeplinkNavTargetProvider.getSettingsDestination()
                    segment == "datenschutz" -> deeplinkNavTargetProvider.getDataProtectionDestination(false)
                    // Fallback: treat as a slug on the "ard" channel
                    else -> deeplinkNavTargetProvider.getEditorialDestination("ard", firstSeg, isExtern)
                }
            }

            // ── Dispatch on URL category ──
            return when {
                hasLinkShape("video", pathSegs, 5) -> resolveVideoFromList(pathSegs, isExtern, startTime)
                hasLinkShape("embed", pathSegs, 5) -> resolveVideoFromList(pathSegs, isExtern, startTime)
                hasLinkShape("tv-programm", pathSegs, 2, fuzzy = false, exact = true) ->
                    resolveTvProgramme(pathSegs.last())
                hasLinkShape("sendung", pathSegs, 6) -> resolveSendung(pathSegs, isExtern)
                hasLinkShape("serie", pathSegs, 6) -> resolveSeries(pathSegs, isExtern)
                hasLinkShape("film", pathSegs, 3) -> resolveFilm(pathSegs, isExtern)
                // The fuzzy form accepts [channel, "programm", day].
                hasLinkShape("programm", pathSegs, 2, fuzzy = true) -> resolveProgramme(pathSegs)
                hasLinkShape("live", pathSegs, 3, fuzzy = true) -> resolveLive(pathSegs, isExtern)
                hasLinkShape("sammlung", pathSegs, 3, fuzzy = true) -> resolveCollection(pathSegs, isExtern)
                // ── Legacy deep-link handling via pathWithPrefixes ──
                pathWithPrefixes.contains("/player/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/player/")
                    resolvePlayerPath(pathWithPrefixes, startTime)
                }
                pathWithPrefixes.contains("/video/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/video/")
                    resolvePlayerPath(pathWithPrefixes, startTime)
                }
                pathWithPrefixes.contains("/live/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/live/")
                    resolveLive(pathSegs, isExtern)
                }
                pathWithPrefixes.contains("/more/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/more/")
                    resolveMoreOrCollection(pathWithPrefixes)
                }
                pathWithPrefixes.contains("/sammlung/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/sammlung/")
                    resolveMoreOrCollection(pathWithPrefixes)
                }
                pathWithPrefixes.contains("/shows/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/shows/")
                    resolveShow(pathWithPrefixes)
                }
                pathWithPrefixes.contains("/sendung/") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/sendung/")
                    resolveShow(pathWithPrefixes)
                }
                pathWithPrefixes.contains("/editorial") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/editorial")
                    resolveEditorial(pathSegs, isExtern)
                }
                pathWithPrefixes.contains("/datenschutz") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/datenschutz")
                    deeplinkNavTargetProvider.getDataProtectionDestination(false)
                }
                pathWithPrefixes.contains("/privacy") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/privacy")
                    deeplinkNavTargetProvider.getDataProtectionDestination(false)
                }
                pathWithPrefixes.contains("/impressum") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/impressum")
                    deeplinkNavTargetProvider.getImprintDestination()
                }
                pathWithPrefixes.contains("/imprint") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/imprint")
                    deeplinkNavTargetProvider.getImprintDestination()
                }
                // There is no leading slash, so this matches the term anywhere in the string. This
                // branch does not log.
                pathWithPrefixes.contains("sendungen-a-bis-z") -> resolveAtoZ(pathSegs, letterHint)
                // The second segment is URL-decoded as UTF-8. A malformed percent sequence throws
                // IllegalArgumentException, which ends in the catch block.
                matchesPathShape("d3bugv0d", pathSegs, 2) && isKnownArdHost(httpUrl) ->
                    deeplinkNavTargetProvider.getVideoDestination(
                        URLDecoder.decode(pathSegs[1], StandardCharsets.UTF_8.name()),
                        isExtern,
                        startTime,
                    )
                matchesPathShape("d3bugl1ve", pathSegs, 2) -> deeplinkNavTargetProvider.getDebugLiveDestination(pathSegs)
                // Any path containing "/programm" also contains "/program" and is handled here
                // first.
                pathWithPrefixes.contains("/program") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/program")
                    resolveProgramme(pathSegs)
                }
                pathWithPrefixes.contains("/programm") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/programm")
                    resolveProgramme(pathSegs)
                }
                pathWithPrefixes.contains("/nutzungsbedingungen") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/nutzungsbedingungen")
                    deeplinkNavTargetProvider.getTermsOfUseDestination()
                }
                pathWithPrefixes.contains("/einstellungen") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/einstellungen")
                    deeplinkNavTargetProvider.getSettingsDestination()
                }
                pathWithPrefixes.contains("/settings") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/settings")
                    deeplinkNavTargetProvider.getSettingsDestination()
                }
                // The exact shape "suche/query" is handled before the substring match below.
                matchesPathShape("suche", pathSegs, 2) -> resolveSearch(pathSegs)
                pathWithPrefixes.contains("/suche") -> {
                    Logs.getInstance().logLegacyDeeplink(url, "/suche")
                    deeplinkNavTargetProvider.getSearchDestination(pathSegs.last())
                }
                // Exactly two segments are required here, for example ["ard", slug].
                matchesPathShape("ard", pathSegs, 2, fuzzy = false, exact = true) ->
                    deeplinkNavTargetProvider.getEditorialDestination("ard", pathSegs[1], isExtern)
                // A playable channel followed by exactly one more segment plays that segment on
                // the channel.
                ChannelRegistry.isPlayable(pathSegs[0]) && pathSegs.size == 2 ->
                    deeplinkNavTargetProvider.getEditorialDestination(pathSegs[0], pathSegs.last(), isExtern)
                else -> {
                    Logs.getInstance().logUnresolvedDeeplink(url)
                    null
                }
            }
        } catch (_: Exception) {
            Logs.getInstance().logUnresolvedDeeplink(url)
            return null
        }
    }

    // ── A-Z listing ─────────────────────────────────────────────────────

    /**
     * Resolves a `sendungen-a-bis-z` deeplink to the A-Z programme list.
     *
     * The channel is taken from the first path segment (the default channel if
     * it is unknown). The letter filter comes from [letterHint]: "0-9" selects
     * "#", otherwise the hint without "#" is used; without a hint "a" is used.
     *
     * @param pathSegs non-empty path segments of the URL
     * @param letterHint optional letter filter from the URL
     */
    private fun resolveAtoZ(
        pathSegs: List<String>,
        letterHint: String?,
    ): NavTarget? {
        if (pathSegs.isEmpty()) return null

        val channelSlug = pathSegs[0]
        val channelEntry = ChannelRegistry.findChannel(channelSlug)
            ?: ChannelRegistry.defaultChannel

        // null gives "a" and any hint containing "0-9" gives "#"; otherwise every "#" is removed.
        // After uppercasing, "#b" becomes "B", and an empty hint stays empty.
        val letter = when {
            letterHint == null -> "a"
            letterHint.contains("0-9") -> "#"
            else -> letterHint.replace("#", "")
        }

        return deeplinkNavTargetProvider.getAlphabetDestination(channelEntry.channelId, letter.uppercase())
    }

    // ── Programme schedule by channel ───────────────────────────────────

    /**
     * Resolves a link consisting of a single channel segment to that channel's
     * detail destination, or `null` if the channel is unknown.
     */
    private fun resolveProgrammeByChannel(pathSegs: List<String>): NavTarget? {
        val channelEntry = ChannelRegistry.findChannel(pathSegs[0])
            ?: return null

        return deeplinkNavTargetProvider.getChannelDetailsDestination(channelEntry.channelId)
    }

    /**
     * Parses a day word ("gestern", "heute", "morgen") into a day offset;
     * any other value yields 0.
     */
    private fun dayOffsetFromWord(word: String): Int {
        // Unknown words yield 0, the same as "heute".
        return when (word) {
            "gestern" -> -1
            "heute" -> 0
            "morgen" -> 1
            else -> 0
        }
    }

    // ── Video ───────────────────────────────────────────────────────────

    private fun resolveVideoFromList(
        parts: List<String>,
        isExternHint: Boolean,
        startTimeHint: Long?,
    ): NavTarget? {
        val slug = pickSlug(parts) ?: return null
        return deeplinkNavTargetProvider.getVideoDestination(slug, isExternHint, startTimeHint)
    }

    private fun resolvePlayerPath(url: String, startTimeHint: Long?): NavTarget? {
        val slug = extractIdFromPath(url) ?: return null
        return deeplinkNavTargetProvider.getVideoDestination(slug, false, startTimeHint)
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    /**
     * Strips known ARD deeplink prefixes (https://www.dalletec.de/,
     * https://beta.dalletec.de/, ard://mediathek/, dalletec://)
     * and returns the remaining path.
     */
    private fun stripArdPrefixes(url: String): String = url
        .removePrefix("https://www.dalletec.de/")
        .removePrefix("https://beta.dalletec.de/")
        .removePrefix("ard://mediathek/")
        .removePrefix("dalletec://")

    private fun extractIdFromPath(url: String, list: List<String>? = null): String? {
        // ID formats:
        //  1. URL with "/player/" in the path  -> segment after "/player/"
        //  2. URL with "/video/" in the path    -> last element of list, else slug of the path
        return when {
            url.contains("/player/") -> {
                // Takes the text between the first "/player/" and the next "/", "?" or "#". "a/player/abc/def"
                // gives "abc". If nothing follows the marker, the result is an empty string, not
                // null.
                val afterPlayer = url.substring(url.indexOf("/player/") + "/player/".length)
                afterPlayer.split("/", "?", "#").firstOrNull()
            }
            url.contains("/video/") -> list?.last()
                ?: extractSlugFromPath(url)
            else -> null
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun isPrivateNetworkHost(host: String): Boolean {
        // android.net.InetAddresses exists only from API 29, so this is always false on older
        // releases. isNumericAddress is checked first so parseNumericAddress is only given literal
        // addresses. Site-local covers the IPv4 ranges 10/8, 172.16/12 and 192.168/16, plus IPv6
        // fec0::/10.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && InetAddresses.isNumericAddress(host)
                && InetAddresses.parseNumericAddress(host).isSiteLocalAddress
    }

    private fun isParsableInt(value: String): Boolean {
        // A leading sign is accepted, as in "-1". Digit strings outside the Int range are
        // rejected.
        return value.toIntOrNull() != null
    }

    private inline fun isArdUrl(url: String): Boolean {
        // Prefix checks are case-sensitive, so upper-case schemes are rejected.
        return url.startsWith("https://www.dalletec.de/")
                || url.startsWith("ard://mediathek/")
                || url.startsWith("https://beta.dalletec.de/")
                || url.startsWith("dalletec://")
                // Homepage without trailing slash
                || url == "https://www.dalletec.de/".removeSuffix("/")
    }

    private fun isKnownArdHost(httpUrl: HttpUrl): Boolean {
        // The host must equal a listed entry exactly. Subdomains of a listed domain do not match
        // this list.
        return ardDomains.contains(httpUrl.host) || isPrivateNetworkHost(httpUrl.host)
    }

    /**
     * Dots are dropped before parsing, so "1.234" becomes 1234. A non-numeric value gives null.
     */
    private fun parseStartTime(value: String): Long? =
        value.replace(".", "").toLongOrNull()

    // ── URL segment extraction helpers ───────────────────────────────────

    private fun extractSlugFromPath(url: String): String? {
        val parts = url.split("/")
        return pickSlug(parts)
    }

    private fun pickSlug(parts: List<String>): String? {
        // parts must be non-empty, or last() throws. A trailing empty part falls back to the one
        // before it: ["live", "abc", ""] gives "abc".
        return parts.last().takeIf { it.isNotEmpty() }
            ?: parts.getOrNull(parts.size - 2)
    }

    private fun selectByPattern(
        url: String,
        selector: (Int, List<String>) -> String?
    ): String? {
        val parts = url.split("/")
        return when {
            // "/sammlung/" takes the last part and "/more/" takes the second-to-last. "more/slug/"
            // splits to ["more", "slug", ""], so index 1 gives "slug".
            url.contains("/sammlung/") -> selector(parts.size - 1, parts)
            url.contains("/more/") && parts.size > 2 -> selector(parts.size - 2, parts)
            else -> null
        }
    }

    private fun selectSegment(i: Int, parts: List<String>): String? {
        return when {
            i >= parts.size -> null
            // An empty part falls back to the previous part, which may itself be empty. An index
            // at or past the end gives null.
            parts[i].isNotEmpty() -> parts[i]
            i - 1 >= 0 -> parts[i - 1]
            else -> null
        }
    }

    private fun countNonEmptySegments(list: List<String>): Int =
        list.size - list.count { it.isEmpty() || it.startsWith("?") }

    // ── Legacy / fallback resolvers ─────────────────────────────────────

    private fun resolveCollection(pathSegs: List<String>, isExternHint: Boolean): NavTarget? {
        val slug = pathSegs.last()
        return deeplinkNavTargetProvider.getCompilationDestination(slug, isExternHint)
    }

    private fun resolveMoreOrCollection(url: String): NavTarget? {
        val slug = selectByPattern(url) { i, parts -> selectSegment(i, parts) } ?: return null
        return deeplinkNavTargetProvider.getCompilationDestination(slug, false)
    }

    private fun resolveEditorial(pathSegs: List<String>, isExternHint: Boolean): NavTarget? {
        // resolve passes only non-empty segments, so here last() is never empty and offsets 3 and
        // 2 apply. For [x, ch, slug, y], the channel is "ch" and the slug is "slug". Fewer than 3
        // segments throws, and resolve catches it.
        val isEpisode = pathSegs.last().isEmpty()
        val channel = pathSegs[pathSegs.size - if (isEpisode) 4 else 3]
        val baseSlug = pathSegs[pathSegs.size - if (isEpisode) 3 else 2]
        val channelEntry = ChannelRegistry.findChannel(channel) ?: ChannelRegistry.defaultChannel
        return deeplinkNavTargetProvider.getEditorialDestination(channelEntry.channelId, baseSlug, isExternHint)
    }

    private fun resolveProgramme(pathSegs: List<String>): NavTarget? {
        val channelEntry = ChannelRegistry.findChannel(pathSegs[0]) ?: ChannelRegistry.defaultChannel
        // The day word is read from the last segment, so "programm/morgen" gives 1.
        val dateHint = dayOffsetFromWord(pathSegs.last())
        return deeplinkNavTargetProvider.getScheduleDestination(dateHint, channelEntry.channelId)
    }

    private fun resolveTvProgramme(slug: String): NavTarget? {
        return deeplinkNavTargetProvider.getTeaserScheduleDestination(slug)
    }

    private fun resolveShow(url: String): NavTarget? {
        val (slug, title) = parseShowInfo(url) { i, parts -> selectSegment(i, parts) }
        return slug?.let {
            deeplinkNavTargetProvider.getSeriesDestination(
                it,
                false,
                false,
                title,
                null,
                null,
            )
        }
    }

    private fun parseShowInfo(url: String, segmentSelector: (Int, List<String>) -> String?): Pair<String?, String?> {
        val parts = url.split("/")
        return if (url.contains("/sendung/")) {
            // With more than 5 parts, index 4 is the slug and index 3 is the title with dashes
            // turned into spaces. "a/sendung/x/my-show/id/z" gives "id" and "my show".
            if (parts.size > 5) {
                val slug = segmentSelector(4, parts)
                val title = segmentSelector(3, parts)
                slug to title?.replace("-", " ")
            } else {
                val slug = segmentSelector(parts.size - 1, parts)
                slug to null
            }
        } else if (url.contains("/shows/") && parts.size > 2) {
            val slug = segmentSelector(parts.size - 2, parts)
            slug to null
        } else {
            null to null
        }
    }

    private fun resolveSendung(pathSegs: List<String>, isExternHint: Boolean): NavTarget? {
        val (slug, title) = pathSegs.parseSeriesInfo()
        return deeplinkNavTargetProvider.getSeriesDestination(
            slug,
            false,
            isExternHint,
            title,
            null,
            null,
        )
    }

    private fun resolveSeries(pathSegs: List<String>, isExternHint: Boolean): NavTarget? {
        var seriesTitle: String? = null
        var season: String? = null
        var variant: String? = null
        val seriesId: String

        // One segment never reaches this point, because single segments are resolved earlier.
        // hasLinkShape allows at most 6 counted segments, so the else branch covers exactly 6.
        when (pathSegs.size) {
            2 -> seriesId = pathSegs[1]
            3 -> when {
                // A numeric third segment is a season number, and a listed variant tag is a
                // variant. Anything else is taken as the series id.
                isParsableInt(pathSegs[2]) -> {
                    seriesId = pathSegs[1]
                    season = pathSegs[2]
                }

                // The tag comparison is case-sensitive, so "ad" is treated as an id.
                listOf("AD", "OV", "DGS", "UT").contains(pathSegs[2]) -> {
                    seriesId = pathSegs[1]
                    variant = pathSegs[2]
                }

                else -> seriesId = pathSegs[2]
            }

            4 -> {
                seriesId = pathSegs[1]
                season = pathSegs[2]
                variant = pathSegs[3]
            }

            5 -> {
                seriesTitle = pathSegs[2]
                seriesId = pathSegs[3]
                season = pathSegs[4]
            }

            else -> {
                seriesTitle = pathSegs[2]
                seriesId = pathSegs[3]
                season = pathSegs[4]
                variant = pathSegs[5]
            }
        }

        return deeplinkNavTargetProvider.getSeriesDestination(
            seriesId,
            false,
            isExternHint,
            seriesTitle,
            season,
            variant,
        )
    }

    private fun resolveFilm(pathSegs: List<String>, isExternHint: Boolean): NavTarget? {
        // With two segments the id is second. Otherwise it is third, as in [film, title, id].
        val filmId = if (pathSegs.size == 2) pathSegs[1] else pathSegs[2]
        return deeplinkNavTargetProvider.getSeriesDestination(
            filmId,
            true,
            isExternHint,
            null,
            null,
            null,
        )
    }

    private fun resolveLive(pathSegs: List<String>, isExternHint: Boolean): NavTarget? {
        val slug = pickSlug(pathSegs) ?: return null
        // If no channel matches the stream id, "ard" is used.
        val channelName = ChannelRegistry.findChannelNameByStreamId(slug) ?: "ard"
        return deeplinkNavTargetProvider.getLiveDestination(slug, channelName, isExternHint)
    }

    /**
     * Parses series info from URL path parts.
     * - 4 or more parts: the second-to-last part is the slug; the title is the
     *   third part with "-" replaced by spaces (5 or more parts) or "staffel"
     *   followed by the last part (exactly 4 parts)
     * - fewer parts: the last part is the slug and there is no title
     */
    private fun List<String>.parseSeriesInfo(): Pair<String, String?> = when {
        // [sendung, my-show, id, 2] gives "id" with title "staffel 2". [sendung, x, my-show, id,
        // z] gives "id" with title "my show".
        size >= 4 -> this[size - 2] to
                (if (size >= 5) this[2].replace("-", " ") else "staffel ${this.last()}")

        else -> last() to null
    }

    /**
     * Resolves a search URL to the search destination.
     * - Navigates to the search screen with the query pre-filled when the
     *   second path segment holds a non-empty query
     */
    private fun resolveSearch(pathSegs: List<String>): NavTarget? {
        // The query is the second segment. A path with only one segment opens search without a
        // query.
        val query = pathSegs.take(2).takeIf { it.size == 2 }?.last()
        if (query == null || query.isEmpty()) return deeplinkNavTargetProvider.getSearchDestination(null)
        return deeplinkNavTargetProvider.getSearchDestination(query)
    }

    private fun hasLinkShape(
        prefix: String,
        pathSegs: List<String>,
        maxSegs: Int,
        fuzzy: Boolean = false,
        exact: Boolean = false,
    ): Boolean {
        val segs = countNonEmptySegments(pathSegs)
        return when {
            exact && segs != maxSegs -> false
            // pathSegs must be non-empty. The fuzzy clause also reads pathSegs[1], which resolve
            // guarantees by returning earlier for single-segment paths. Example: "live" with
            // maxSegs 3 and fuzzy accepts [channel, "live", slug, id], because 4 segments is at
            // most maxSegs + 1.
            segs <= maxSegs && pathSegs.first().equals(prefix, true) -> true
            fuzzy &&
                    segs <= maxSegs + 1 &&
                    ChannelRegistry.isKnownChannel(pathSegs.first()) &&
                    pathSegs[1].equals(prefix, true) -> true

            else -> false
        }
    }
}
