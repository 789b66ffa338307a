/*
 * Rewrites German titles, date strings, label codes and subtitle text into descriptive wording,
 * using strings from a ResourceProvider. For a title, a known trailing suffix is split off, and
 * then the day of a trailing date and any trailing counter are rewritten. The suffix is then put
 * back unchanged. Label codes share one table: describeLabel looks up a whole code, and
 * describeSubtitle replaces codes as whole words.
 */
package app.titles

import app.resources.ResourceProvider
import app.strings.ArrayIds
import app.strings.StringIds

class ResourceTitleFormatter(
        private val resourceProvider: ResourceProvider,
) : AccessibilityDataSource {
    /**
     * Built eagerly, so these four strings are fetched once, at construction.
     */
    private val labels: Map<String, String> = mapOf(
            "UT" to resourceProvider.getString(StringIds.subtitled),
            "AD" to resourceProvider.getString(StringIds.audioDescription),
            "OV" to resourceProvider.getString(StringIds.originalVersion),
            "DGS" to resourceProvider.getString(StringIds.signLanguage),
    )

    // Counters like " (5)", " (S1/E2)" or " (2/10)" are replaced with words,
    //   and the day in " vom 5. April 2017" with its written-out form ending in "n".

    private val monthNames: Array<String> by lazy { resourceProvider.getStringArray(ArrayIds.ordinals) }

    /**
     * For " vom 5. April 2017" the year 2017 passes the range check and group 1 is "5.", giving
     * day 5. The "5." is then replaced by monthNames[4] minus its last character plus "n".
     */
    private fun String.normalizeDate(): String {
        if (isBlank()) return this
        val yearStr = takeLast(5).trim()
        if (yearStr.isEmpty()) return this
        val year = yearStr.toIntOrNull()
        if (year == null || year !in 1990..2038) return this
        return germanDatePattern.find(this)?.let {
            val dayString = it.groups[1]!!.value.dropLast(1)
            // The pattern allows 0 to 99, and the coercion keeps the array index within 0..30.
            val day = dayString.toInt().coerceIn(1..31)
            replaceRange(it.groups[1]!!.range, day.dativeMonth())
        } ?: this
    }

    private fun Int.dativeMonth() = monthNames[this - 1].dropLast(1) + "n"

    /**
     * The title keeps the space before the first "(", because each pattern begins with that space,
     * so "Show (5)" becomes "Show " plus the episodeCount string for 5.
     */
    private fun String.localizeCounter(): String {
        if (!endsWith(")") || "(" !in this) {
            return this
        }
        val title = substring(0, indexOf("("))
        val count = episodeNumberPattern.find(this)?.groupValues?.get(1)
        if (count != null) {
            return title + resourceProvider.getQuantityString(StringIds.episodeCount, count.toInt())
        }

        val seasonEpisode = seasonEpisodePattern.find(this)?.groupValues?.drop(1)?.map { it.toInt() }
        if (seasonEpisode != null) {
            val (season, episode) = seasonEpisode
            return title + resourceProvider.getQuantityString(StringIds.seasonEpisode, season, episode)
        }

        val partOfTotal = partPattern.find(this)?.groupValues?.drop(1)?.map { it.toInt() }
        if (partOfTotal != null) {
            val (part, total) = partOfTotal
            return title + resourceProvider.getQuantityString(StringIds.partOfTotal, part, total)
        }

        return this
    }

    /**
     * The first matching suffix in list order wins, and no match gives (this, "").
     */
    private fun String.splitSuffix(): Pair<String, String> = suffixes.find { endsWith(it) }?.let {
        substring(0, length - it.length) to it
    } ?: (this to "")

    /**
     * Index i builds (i+1) plus a space, zero-padded to three characters, so "05 " anywhere in the
     * string becomes monthNames[4] and a space.
     */
    override fun contentDescriptionFor(dateString: String): String {
        var result = dateString
        monthNames.forEachIndexed { index, month -> result = result.replace("${index + 1} "
                .padStart(3, '0'), "$month ") }

        return result
    }
    override fun describeTitle(title: String): String {
        if (title.isEmpty()) return title
        // The patterns are anchored at the end, so the suffix is removed first to let a date or
        // counter before it match.
        val (main, suffix) = title.splitSuffix()
        return main.normalizeDate().localizeCounter() + suffix
    }

    override fun describeLabel(label: String): String {
        // Unknown codes come back unchanged.
        return labels[label] ?: return label
    }

    override fun describeSubtitle(subtitle: String): String {
        var result = subtitle
        // Word boundaries stop "UT" inside "OUTPUT" from being replaced.
        labels.forEach { (code, localizedLabel) ->
            result = result.replace("\\b$code\\b".toRegex(), localizedLabel)
        }
        return result
    }

    companion object {
        private val episodeNumberPattern = Regex(" \\((\\d+)\\)$")
        private val seasonEpisodePattern = Regex(" \\(S(\\d+)/E(\\d+)\\)$")
        private val partPattern = Regex(" \\((\\d+)/(\\d+)\\)$")
        private val germanDatePattern = Regex(" vom (\\d{1,2}\\.) (Januar|Jänner|Februar|März|April|Mai|Juni|Juli|August|September|Oktober|November|Dezember) (\\d{4})$")
        private val suffixes = listOf(" - Hörfassung", " - (Originalversion)", " (mit Gebärdensprache)", " - Englische Untertitel")
    }
}
