/*
 * Stand-in for the content backend that the app's Retrofit services call (ard.api.*, app.api2.RemoteContentApi,
 * app.epg.EpgApiService, app.auth.TokenService): the page gateway (home, editorial, compilation, grouping, item and
 * A-Z pages, widgets, teasers, livestreams, recommendations), the search system (vods, shows, suggestions), the
 * now/next and programme guide APIs, the site's legal pages, and the users/token endpoints of the sign-in service.
 * It is a small local HTTP server (plain ServerSocket, one thread per request) that answers from the made-up
 * catalogue in catalogue.json beside this file, computing each answer from the request (paging, search text,
 * filters, channel, day, letter) in the JSON shape the app's models read. An unknown id gets HTTP 404, a request that
 * is not plain HTTP or whose path does not decode gets 400. Image URLs point at solid-colour pictures that it generates
 * itself. Each item has two streams, as a media collection lists them: an HLS playlist (one 640x360 variant, one
 * segment) and an MP4 file, both the file clip.mp4 beside this file: forty-eight seconds of a plain blue picture (H.264),
 * long enough to be kept in the history (from 40 s of play) and within Media3's 50 s buffer (the player loads no further
 * ahead, so with a longer clip it never learns that the audio ends and waits where the tone ends),
 * the first two with a soft 440 Hz tone (PCM, 16 KB a second, so the file stays small), fragmented as HLS takes it,
 * made once with ffmpeg from its colour and sine sources (mov muxer, as the mp4 muxer takes no PCM):
 *   ffmpeg -f lavfi -i color=c=0x1e5aa0:s=640x360:r=5:d=48 -f lavfi -i sine=frequency=440:sample_rate=8000:duration=2
 *     -c:v libx264 -profile:v baseline -pix_fmt yuv420p -c:a pcm_s16le -ac 1 -f mov -brand isom
 *     -movflags frag_keyframe+empty_moov+default_base_moof -map_metadata -1 -fflags +bitexact -flags:v +bitexact
 *     -flags:a +bitexact clip.mp4
 * Start it with ContentBackend().start() on a free localhost port; baseUrl is then the URL to point the app at; stop() ends it.
 */
package backend

import com.squareup.moshi.Moshi
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.concurrent.thread

class ContentBackend(catalogueJson: String = defaultCatalogue()) {

    class Reply(val status: Int, val type: String, val body: ByteArray)

    private class NotFound(what: String) : Exception(what)

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val catalogue = whole(json.fromJson(catalogueJson)) as Map<String, Any?>
    private val channels = list(catalogue["channels"])
    private val shows = list(catalogue["shows"])
    private val videos = list(catalogue["videos"])
    private val widgets = list(catalogue["widgets"])
    private val pages = list(catalogue["pages"])
    private val users = list(catalogue["users"])
    private val legal = map(catalogue["legal"])

    private var server: ServerSocket? = null
    val port: Int get() = server?.localPort ?: -1
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): ContentBackend {
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        thread(isDaemon = true, name = "content-backend") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(client) }
            }
        }
        return this
    }

    fun stop() {
        server?.close()
        server = null
    }

    private fun serve(client: Socket) = client.use {
        try {
            val input = client.getInputStream().buffered()
            val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
            if (head.isEmpty()) return
            val reply = try {
                // A request line is "METHOD target HTTP/version"; anything else (e.g. a TLS hello sent to this plain port) is refused.
                val (method, target) = head[0].split(" ").also { require(it.size == 3) { "not an HTTP request" } }
                val length = head.firstOrNull { it.startsWith("content-length:", true) }?.substringAfter(':')?.trim()?.toInt() ?: 0
                val body = String(ByteArray(length).also { var n = 0; while (n < length) n += input.read(it, n, length - n).also { r -> if (r < 0) throw EOFException() } })
                answer(method, target, body)
            } catch (e: IllegalArgumentException) {
                error(400, e)
            }
            val out = client.getOutputStream()
            out.write(("HTTP/1.1 ${reply.status} ${when (reply.status) { 200 -> "OK"; 404 -> "Not Found"; else -> "Bad Request" }}\r\n" +
                "Content-Type: ${reply.type}\r\nContent-Length: ${reply.body.size}\r\nConnection: close\r\n\r\n").toByteArray())
            out.write(reply.body)
            out.flush()
        } catch (e: IOException) {
            // The app closed the connection before the answer was written (it left a stream or an image it no longer
            // needed): that ends this request only.
        }
    }

    private fun readLine(input: java.io.InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** Answers one request; also callable without the socket. */
    fun answer(method: String, target: String, body: String = ""): Reply {
        return try {
            // A target that does not decode (a '%' without two hex digits) is a bad request.
            val path = target.substringBefore('?').split('/').filter { it.isNotEmpty() }.map { decode(it) }
            val query = target.substringAfter('?', "").split('&').filter { it.contains('=') }
                .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
            when (path.firstOrNull()) {
                "media" -> media(path.drop(1))
                "image" -> Reply(200, "image/png", png(path.getOrElse(1) { "" }))
                else -> Reply(200, "application/json", json.toJson(route(method, path, query, body)).toByteArray())
            }
        } catch (e: Exception) {
            error(if (e is NotFound || e is IndexOutOfBoundsException) 404 else 400, e)
        }
    }

    private fun error(status: Int, e: Exception) =
        Reply(status, "application/json", json.toJson(mapOf("error" to status, "message" to e.message)).toByteArray())

    private fun route(method: String, p: List<String>, q: Map<String, String>, body: String): Any? {
        val at = p.joinToString("/")
        val channel = p.getOrElse(2) { "ard" }
        return when {
            at.startsWith("page-gateway/pages/") && p[3] == "home" -> page("home", channel)
            at.startsWith("page-gateway/pages/") && p[3] == "editorial" -> page(p[4], channel)
            at.startsWith("page-gateway/pages/") && p[3] == "compilation" -> compilationPage(p[4], channel)
            at.startsWith("page-gateway/pages/") && p[3] == "grouping" -> seriesPage(p[4])
            at.startsWith("page-gateway/pages/") && p[3] == "item" -> playerPage(p[4])
            at.startsWith("page-gateway/widgets/") -> widget(p[4], channel, q)
            at.startsWith("page-gateway/teasers/") -> teaser(find(videos, p[4]) ?: find(shows, p[4]) ?: throw NotFound(p[4]))
            at.startsWith("page-gateway/compilations/") -> related(q["contextItemId"].orEmpty(), q)
            at == "page-gateway/static/livestreams" -> widget("livestreams", "ard", q)
            at == "page-gateway/static/personalized-recommendations" -> widget("latest", "ard", q)
            at == "page-gateway/static/frequently-searched-zendenia" -> widget("all-shows", "ard", q)
            at == "search-system/search/suggestions" -> suggestions(q)
            at.startsWith("search-system/search/vods/") -> search("vods", p[3], q)
            at.startsWith("search-system/search/shows/") -> search("shows", p[3], q)
            at == "nownext/api/now" -> mapOf("channels" to channels.associate { str(it, "id") to nowNext(it, 0, 1) })
            at == "nownext/api/channel" -> nowNext(channel(q["channel"]), int(q["pastHours"], 0), int(q["futureEvents"], 1))
            at == "program/api/program" -> guide(q)
            at == "program/api/detail" -> guideDetail(q["teaserId"].orEmpty())
            at.startsWith("site/die-site/") -> legalPage(p[2].substringBefore('~'))
            at == "users" -> users.map { mapOf("uid" to it["uid"], "displayName" to it["displayName"],
                "isSubUser" to it["isSubUser"], "photoURL" to image(str(it, "uid")), "ageRating" to it["ageRating"], "pin" to it["pin"]) }
            at.startsWith("users/change/") -> find(users, p[2], "uid")?.let {
                mapOf("customToken" to "stand-in-token-${p[2]}", "idToken" to idToken(it), "refreshToken" to "stand-in-refresh-${p[2]}",
                    "refreshUrl" to baseUrl + "token")
            } ?: throw NotFound(p[2])
            method == "POST" && at == "token" -> mapOf("token" to "stand-in-token-${body.hashCode().toUInt()}")
            else -> throw NotFound(at)
        }
    }

    // ---- pages and widgets

    private fun tracking(title: String) = mapOf("environmentId" to 0, "aggregationLevelId" to 0, "pageTitle" to title)

    private fun links(href: String, id: String) = mapOf("self" to mapOf("id" to id, "href" to baseUrl + href))

    private fun page(id: String, channel: String): Map<String, Any?> {
        val page = find(pages, id) ?: throw NotFound(id)
        val widgetIds = (page["widgets"] as List<*>).map { it.toString() } + if (page["letters"] == true) letters(channel) else emptyList()
        return mapOf("id" to id, "title" to page["title"], "description" to page["title"], "personalized" to false,
            "links" to links("page-gateway/pages/$channel/editorial/$id", id), "tracking" to tracking(str(page, "title")),
            "trackingPiano" to mapOf("page_id" to id, "page_title" to page["title"], "page_chapter1" to if (id == "home") "Startseite" else "Editorial"),
            "isChildContent" to (page["children"] == true),
            "widgets" to widgetIds.map { widget(it, channel, mapOf("pageSize" to "12")) })
    }

    private fun letters(channel: String) = shows.filter { inChannel(it, channel) }.map { "az-" + str(it, "title").first().uppercaseChar() }.distinct().sorted()

    private fun compilationPage(id: String, channel: String): Map<String, Any?> {
        val def = find(widgets, id) ?: throw NotFound(id)
        return mapOf("id" to id, "title" to def["title"], "description" to def["title"], "personalized" to false,
            "links" to links("page-gateway/pages/$channel/compilation/$id", id), "tracking" to tracking(str(def, "title")),
            "widgets" to listOf(widget(id, channel, emptyMap())))
    }

    /** A widget: from the catalogue's definitions, a show's episodes, one channel's videos or the shows of one letter. */
    private fun widget(id: String, channel: String, q: Map<String, String>): Map<String, Any?> {
        val def = find(widgets, id)
        val (title, items) = when {
            id.startsWith("az-") -> id.removePrefix("az-") to shows.filter { inChannel(it, channel) && str(it, "title").startsWith(id.removePrefix("az-"), true) }
            id.startsWith("show-") -> (find(shows, id.removePrefix("show-")) ?: throw NotFound(id)).let { str(it, "title") to episodes(str(it, "id")) }
            // One season of a show: "season-<show>-<number>".
            id.startsWith("season-") -> id.removePrefix("season-").let { s -> "Staffel ${s.substringAfterLast('-')}" to
                episodes(s.substringBeforeLast('-')).filter { str(it, "season") == s.substringAfterLast('-') }.ifEmpty { throw NotFound(id) } }
            // One region of a regional widget: the videos of the region's partner channel.
            id.startsWith("regional-") -> widgets.firstNotNullOfOrNull { w -> (w["regions"] as List<*>?)?.map { it as Map<String, Any?> }
                ?.let { find(it, id.removePrefix("regional-")) }?.let { w to it } }
                ?.let { (w, region) -> str(w, "title") to videos.filter { inChannel(it, str(region, "partner")) } } ?: throw NotFound(id)
            def == null -> throw NotFound(id)
            else -> str(def, "title") to when (def["select"]) {
                "latest" -> videos.filter { inChannel(it, channel) }.sortedBy { int(it["daysAgo"], 0) }
                "children" -> videos.filter { it["childContent"] == true }
                "all-shows" -> shows.filter { inChannel(it, channel) }
                "live" -> channels.map { it + ("type" to "live") }
                else -> emptyList()
            }
        }
        val widget = paged(id, title, if (def?.get("type") == "stage") "stage" else "gridlist", items, q)
        // A regional widget names its regions and the link template the app fills with the chosen one.
        return if (def?.get("type") != "region_gridlist") widget else widget + mapOf("type" to "region_gridlist",
            "regions" to def["regions"], "links" to links("page-gateway/widgets/ard/editorials/regional-{regionId}", id))
    }

    private fun paged(id: String, title: String, type: String, items: List<Map<String, Any?>>, q: Map<String, String>): Map<String, Any?> {
        val size = int(q["pageSize"], 24)
        val number = int(q["pageNumber"], 0)
        return mapOf("id" to id, "title" to title, "titleVisible" to true, "type" to type,
            "pagination" to mapOf("pageNumber" to number, "pageSize" to size, "totalElements" to items.size),
            "links" to links("page-gateway/widgets/ard/editorials/$id", id),
            "trackingPiano" to mapOf("widget_id" to id, "widget_title" to title),
            "teasers" to items.drop(number * size).take(size).map { teaser(it) })
    }

    private fun teaser(item: Map<String, Any?>): Map<String, Any?> {
        val id = str(item, "id")
        val kind = when { item["type"] == "live" -> "live"; item.containsKey("show") -> "ondemand"; else -> "show" }
        val show = find(shows, item["show"] as String?)
        val href = if (kind == "show") "page-gateway/pages/ard/grouping/$id" else "page-gateway/pages/ard/item/${if (kind == "live") "live-$id" else id}"
        val title = str(item, if (kind == "live") "name" else "title")
        return mapOf("id" to id, "type" to kind, "longTitle" to title, "mediumTitle" to title, "shortTitle" to title, "titleVisible" to true,
            "images" to mapOf("aspect16x9" to mapOf("src" to image(id), "producerName" to "Stand-in")),
            "links" to mapOf("target" to mapOf("id" to id, "urlId" to id, "href" to baseUrl + href)),
            "targetLink" to baseUrl + href, "longDescription" to item["synopsis"], "shortDescription" to item["synopsis"],
            "trackingPiano" to mapOf("teaser_id" to id, "teaser_title" to title),
            "show" to show?.let { mapOf("id" to it["id"], "title" to it["title"]) },
            "duration" to item["duration"], "broadcastedOn" to item["daysAgo"]?.let { airDate(item).toString() },
            "subtitled" to item["subtitled"], "isChildContent" to (item["childContent"] == true),
            "publicationService" to publisher(item))
    }

    private fun publisher(item: Map<String, Any?>): Map<String, Any?>? {
        // A channel (the one item with a schedule) is its own publisher.
        val ch = find(channels, (find(shows, item["show"] as String?) ?: item)["channel"] as String?) ?: item.takeIf { "schedule" in it } ?: return null
        return mapOf("name" to ch["name"], "partner" to ch["id"], "publisherType" to "TV", "id" to ch["id"])
    }

    private fun seriesPage(id: String): Map<String, Any?> {
        val show = find(shows, id) ?: throw NotFound(id)
        val seasons = episodes(id).groupBy { str(it, "season") }
        return mapOf("id" to id, "title" to show["title"], "synopsis" to show["synopsis"], "publicationService" to publisher(show),
            "images" to mapOf("aspect16x9" to mapOf("src" to image(id))), "tracking" to tracking(str(show, "title")),
            "links" to links("page-gateway/pages/ard/grouping/$id", id),
            // Each season's first page of 12, then all the show's episodes.
            "widgets" to seasons.map { (season, list) -> paged("season-$id-$season", "Staffel $season", "gridlist", list, mapOf("pageSize" to "12")) +
                ("seasonNumber" to season) + ("compilationType" to "itemsOfSeason") } + (widget("show-$id", "ard", emptyMap()) + ("compilationType" to "itemsOfShow")),
            "isChildContent" to (show["childContent"] == true), "isFamilyFriendly" to (show["childContent"] == true))
    }

    private fun playerPage(id: String): Map<String, Any?> {
        // A live channel's stream id, as its teaser links and the now-and-next service name it: the channel id.
        val live = find(channels, id.removePrefix("live-")) ?: find(channels, id, "crid")
        val video = live ?: find(videos, id) ?: throw NotFound(id)
        val title = str(video, if (live != null) "name" else "title")
        // An item with an "fsk" age is rated: blocked for the age check, its rating as the app reads it.
        val fsk = video["fsk"]?.let { "FSK$it" }
        val collection = mapOf("id" to id, "streams" to listOf(mapOf("kind" to "main", "media" to listOf(mapOf(
            "url" to baseUrl + "media/$id.m3u8", "mimeType" to HLS,
            "audios" to listOf(mapOf("kind" to "standard", "languageCode" to "deu"))), mapOf(
            "url" to baseUrl + "media/$id.mp4", "mimeType" to "video/mp4",
            "audios" to listOf(mapOf("kind" to "standard", "languageCode" to "deu")))))),
            "meta" to mapOf("title" to title, "synopsis" to video["synopsis"], "durationSeconds" to video["duration"],
                "images" to listOf(mapOf("kind" to "poster", "url" to image(id)))))
        val player = mapOf("type" to if (live != null) "player_live" else "player_ondemand", "id" to id, "title" to title,
            "blockedByFsk" to (fsk != null), "maturityContentRating" to fsk, "synopsis" to video["synopsis"], "image" to mapOf("src" to image(id)),
            "links" to links("page-gateway/pages/ard/item/$id", id), "broadcastedOn" to video["daysAgo"]?.let { airDate(video).toString() },
            "duration" to video["duration"], "publicationService" to publisher(video),
            "show" to find(shows, video["show"] as String?)?.let { mapOf("id" to it["id"], "title" to it["title"]) },
            "targetLink" to baseUrl + "page-gateway/pages/ard/item/$id", "mediaCollection" to mapOf("embedded" to collection))
        val more = if (live != null) emptyList() else listOf(related(id, emptyMap()) + ("type" to "gridlist") + ("compilationType" to "itemsOfShow"))
        return mapOf("id" to id, "title" to title, "fskRating" to (fsk ?: "NONE"), "personalized" to false, "tracking" to tracking(title),
            "links" to links("page-gateway/pages/ard/item/$id", id), "widgets" to listOf(player) + more,
            "isChildContent" to (video["childContent"] == true), "isFamilyFriendly" to (video["childContent"] == true))
    }

    /** The other episodes of the context item's show. */
    private fun related(contextId: String, q: Map<String, String>): Map<String, Any?> {
        val video = find(videos, contextId) ?: throw NotFound(contextId)
        return paged("related-$contextId", "Mehr aus der Sendung", "gridlist", episodes(str(video, "show")).filter { it["id"] != contextId }, q)
    }

    private fun episodes(show: String) = videos.filter { it["show"] == show }.sortedBy { int(it["daysAgo"], 0) }

    // ---- search

    private fun matches(item: Map<String, Any?>, q: Map<String, String>): Boolean {
        val text = q["query"].orEmpty().trim()
        val words = listOf(item["title"], item["synopsis"], find(shows, item["show"] as String?)?.get("title")).joinToString(" ")
        return (text.isEmpty() || words.contains(text, ignoreCase = true)) &&
            listOf("subtitle" to "subtitled", "audioDes" to "audioDes", "signLang" to "signLang", "childCont" to "childContent")
                .all { (param, flag) -> q[param] != "true" || item[flag] == true }
    }

    private fun search(kind: String, channel: String, q: Map<String, String>): Map<String, Any?> {
        val found = (if (kind == "vods") videos else shows).filter { inChannel(it, channel) && matches(it, q) }
        return paged("search-$kind", "Suche: ${q["query"].orEmpty()}", "gridlist", found.sortedBy { int(it["daysAgo"], 0) }, q)
    }

    private fun suggestions(q: Map<String, String>) = (shows + videos).filter { matches(it, q) && q["query"].orEmpty().isNotBlank() }
        .map { mapOf("title" to it["title"]) }.distinct().take(int(q["resultCount"], 20))

    // ---- live and guide

    /** A channel by its id or by its stream id (crid), by which the live page asks for its now-and-next schedule. */
    private fun channel(id: String?) = find(channels, id) ?: find(channels, id, "crid") ?: throw NotFound(id.toString())

    /** The channel's programmes of one day, as (start, end, programme), from its daily schedule. */
    private fun schedule(channel: Map<String, Any?>, day: LocalDate): List<Triple<ZonedDateTime, ZonedDateTime, Map<String, Any?>>> {
        val slots = list(channel["schedule"])
        return slots.mapIndexed { i, slot ->
            val start = day.atTime(LocalTime.parse(str(slot, "time"))).atZone(BERLIN)
            val end = slots.getOrNull(i + 1)?.let { day.atTime(LocalTime.parse(str(it, "time"))).atZone(BERLIN) } ?: day.plusDays(1).atStartOfDay(BERLIN)
            Triple(start, end, slot)
        }
    }

    private fun nowNext(channel: Map<String, Any?>, pastHours: Int, future: Int): Map<String, Any?> {
        val now = ZonedDateTime.now(BERLIN)
        val all = (-1L..1L).flatMap { schedule(channel, now.toLocalDate().plusDays(it)) }
        val current = all.indexOfFirst { now >= it.first && now < it.second }
        val events = all.filterIndexed { i, e -> i in current..current + future || (e.second > now.minusHours(pastHours.toLong()) && i < current) }
        return mapOf("id" to channel["id"], "dvbId" to channel["id"], "name" to channel["name"], "events" to events.map { (start, end, slot) ->
            mapOf("id" to "${channel["id"]}-${start.format(ID_DAY)}-${start.format(ID_TIME)}",
                "title" to mapOf("short" to slot["title"], "long" to slot["title"]), "synopsis" to slot["title"],
                "image" to mapOf("contentUrl" to image(str(slot, "title"))),
                "startDate" to start.toOffsetDateTime().toString(), "endDate" to end.toOffsetDateTime().toString())
        })
    }

    private fun guideTeaser(channel: Map<String, Any?>, day: LocalDate, start: ZonedDateTime, end: ZonedDateTime, slot: Map<String, Any?>): Map<String, Any?> {
        val now = ZonedDateTime.now(BERLIN)
        val minutes = java.time.Duration.between(start, end).toMinutes().toInt()
        val id = "${channel["id"]}-${start.format(ID_DAY)}-${start.format(ID_TIME)}"
        // A programme of a show that has begun links its video (the app plays it): the show's newest episode aired by then.
        val video = (slot["show"] as String?)?.takeIf { start <= now }?.let { show -> episodes(show).firstOrNull { airDate(it) <= start.toOffsetDateTime() } }
        return mapOf("id" to id, "title" to slot["title"], "coreTitle" to slot["title"], "synopsis" to slot["title"],
            "broadcastedOn" to start.toOffsetDateTime().toString(), "broadcastEnd" to end.toOffsetDateTime().toString(),
            "duration" to minutes * 60, "heightUnits" to minutes / 5, "live" to (now >= start && now < end),
            "programDayDate" to day.toString(), "images" to mapOf("aspect16x9" to mapOf("src" to image(str(slot, "title")))),
            "channel" to mapOf("id" to channel["id"], "name" to channel["name"], "main_channel_id" to channel["id"]),
            "links" to video?.let { mapOf("target" to mapOf("partner" to channel["id"], "title" to it["title"], "type" to "item", "urlId" to it["id"])) },
            "binaryFeatures" to emptyList<String>())
    }

    private fun guide(q: Map<String, String>): Map<String, Any?> {
        val day = q["day"]?.let { LocalDate.parse(it) } ?: LocalDate.now(BERLIN)
        val ids = q["channelIds"].orEmpty().split(',').filter { it.isNotBlank() }
        val wanted = if (ids.isEmpty()) channels else ids.map { channel(it) }
        // The guide's day runs from 05:30 to 05:30, as the app counts its days (BerlinDates): the programme running at
        // its start, then those that start before the next day's; each in the slot of its start (minutes after midnight).
        val midnight = day.atStartOfDay(BERLIN)
        val start = midnight.plusMinutes(SLOTS.first().second.toLong())
        fun minutes(time: ZonedDateTime) = java.time.Duration.between(midnight, maxOf(time, start)).toMinutes()
        return mapOf("timeSlots" to SLOTS.map { mapOf("title" to it.first, "heightUnits" to (it.third - it.second) / 5) },
            "channels" to wanted.map { ch ->
                val entries = (schedule(ch, day) + schedule(ch, day.plusDays(1))).filter { it.second > start && it.first < start.plusDays(1) }
                mapOf("id" to ch["id"], "crid" to ch["id"], "timeSlots" to SLOTS.map { (_, from, to) ->
                    entries.filter { minutes(it.first) in from until to }.map { (s, e, slot) -> guideTeaser(ch, day, s, e, slot) }
                })
            })
    }

    /** A guide teaser by its id "channel-yyyyMMdd-HHmm". */
    private fun guideDetail(id: String): Map<String, Any?> {
        val parts = id.split('-')
        val ch = find(channels, parts.dropLast(2).joinToString("-")) ?: throw NotFound(id)
        val day = runCatching { LocalDate.parse(parts[parts.size - 2], ID_DAY) }.getOrNull() ?: throw NotFound(id)
        val entry = schedule(ch, day).firstOrNull { it.first.format(ID_TIME) == parts.last() } ?: throw NotFound(id)
        return mapOf("teaser" to guideTeaser(ch, day, entry.first, entry.second, entry.third), "trackingPiano" to mapOf("page_id" to id))
    }

    private fun legalPage(name: String): Map<String, Any?> {
        val page = map(legal[name.lowercase()]).ifEmpty { throw NotFound(name) }
        return mapOf("id" to name, "externalId" to name, "type" to "site", "headline" to page["headline"],
            "teaserHeadlineLong" to page["headline"], "teaserTextLong" to page["text"],
            "copytext" to listOf(mapOf("type" to "text", "text" to page["text"])))
    }

    // ---- helpers

    private fun inChannel(item: Map<String, Any?>, channel: String): Boolean =
        channel == "ard" || (find(shows, item["show"] as String?) ?: item)["channel"] == channel

    private fun airDate(item: Map<String, Any?>) = LocalDate.now(BERLIN).minusDays(int(item["daysAgo"], 0).toLong())
        .atTime(LocalTime.parse(item["time"] as String? ?: "20:15")).atZone(BERLIN).toOffsetDateTime()

    /** The switched-to profile's token: its claims as the app reads an access token (header.payload.signature). */
    private fun idToken(user: Map<String, Any?>) = "stand-in." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
        json.toJson(mapOf("user_id" to user["uid"], "name" to user["displayName"], "age_rating" to user["ageRating"]?.toString(),
            "pin" to user["pin"], "theme" to user["theme"])).toByteArray()) + ".stand-in"

    private fun image(id: String) = baseUrl + "image/" + id.filter { it.isLetterOrDigit() } + "?w={width}"

    /** An item's stream: its HLS playlist ("<id>.m3u8"), the playlist of its one variant ("<id>/360p.m3u8"), or the clip. */
    private fun media(path: List<String>): Reply = when {
        path.size == 1 && path[0].endsWith(".m3u8") -> Reply(200, HLS, ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=140000,RESOLUTION=640x360\n" +
            path[0].removeSuffix(".m3u8") + "/360p.m3u8\n").toByteArray())
        path.size == 2 && path[1] == "360p.m3u8" -> Reply(200, HLS, ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:48\n" +
            "#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:48.0,\n../${path[0]}.mp4\n#EXT-X-ENDLIST\n").toByteArray())
        else -> Reply(200, "video/mp4", CLIP)
    }

    /** A 16x9 solid-colour PNG whose colour follows the name. */
    private fun png(name: String): ByteArray {
        val (w, h) = 16 to 9
        val rgb = name.hashCode().let { intArrayOf(64 + (it and 0x7f), 64 + (it shr 8 and 0x7f), 64 + (it shr 16 and 0x7f)) }
        val raw = ByteArrayOutputStream().apply { repeat(h) { write(0); repeat(w) { rgb.forEach { c -> write(c) } } } }.toByteArray()
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun chunk(type: String, bytes: ByteArray) {
            data.writeInt(bytes.size); data.write(type.toByteArray()); data.write(bytes)
            data.writeInt(CRC32().apply { update(type.toByteArray()); update(bytes) }.value.toInt())
        }
        data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        val deflater = Deflater().apply { setInput(raw); finish() }
        val buf = ByteArray(raw.size + 64)
        chunk("IDAT", buf.copyOf(deflater.deflate(buf)))
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    companion object {
        private val BERLIN = ZoneId.of("Europe/Berlin")
        private val ID_DAY = DateTimeFormatter.ofPattern("yyyyMMdd")
        private val ID_TIME = DateTimeFormatter.ofPattern("HHmm")
        /**
         * The guide's day parts: title, first minute, end minute after the day's midnight (05:30 to 05:30). They start
         * at the app's jump times (05:30, 14:00, 20:15), each named with its start time, as the app finds a part by it.
         */
        private val SLOTS = listOf(Triple("Ab 05:30 Uhr", 330, 840), Triple("Ab 14:00 Uhr", 840, 1215), Triple("Ab 20:15 Uhr", 1215, 1770))
        private const val HLS = "application/vnd.apple.mpegurl"
        /** Every item's stream (see the top of this file). */
        private val CLIP = ContentBackend::class.java.getResourceAsStream("/backend/clip.mp4")!!.use { it.readBytes() }

        fun defaultCatalogue(): String =
            ContentBackend::class.java.getResourceAsStream("/backend/catalogue.json")!!.bufferedReader().use { it.readText() }

        @Suppress("UNCHECKED_CAST")
        private fun list(value: Any?) = (value as List<Map<String, Any?>>?).orEmpty()

        @Suppress("UNCHECKED_CAST")
        private fun map(value: Any?) = (value as Map<String, Any?>?).orEmpty()

        private fun find(items: List<Map<String, Any?>>, id: String?, key: String = "id") = items.firstOrNull { it[key] == id }

        private fun str(item: Map<String, Any?>, key: String) = item[key].toString()

        private fun int(value: Any?, default: Int) = when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: default
            else -> default
        }

        /** Moshi reads every number as a Double; whole ones are written back without a fraction. */
        private fun whole(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            is Map<*, *> -> value.mapValues { whole(it.value) }
            is List<*> -> value.map { whole(it) }
            else -> value
        }

        private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
    }
}
